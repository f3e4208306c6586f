/*
 * Supplies the base picker dialog with a title and a two-row adapter, and the base class shows
 * them. Each row's position is its answer, so the order of the string array decides which row is
 * the camera and which is the gallery.
 */
package com.bratetec.fragment.misc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratetec.R;

/**
 * Asks where a photo should come from. The picked position is 0 for the camera and 1 for the
 * gallery.
 */
public class PhotoLauncherDialogFragment extends BasePickerDialogFragment {

    public static final String TAG = PhotoLauncherDialogFragment.class.getSimpleName();

    public static PhotoLauncherDialogFragment newInstance() {
        return new PhotoLauncherDialogFragment();
    }

    @Override
    protected BaseAdapter getBaseAdapter() {
        // The labels come from string resources, so the fragment must be attached when the adapter
        // is built. Swapping these entries would swap what positions 0 and 1 mean.
        final String[] items = {
                getString(R.string.photo_launcher_camera),
                getString(R.string.photo_launcher_gallery)
        };
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public String getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                // The item id is just the position, so id 0 is the camera and id 1 is the gallery.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused and only its text is reset, so a layout is inflated
                // only when the list has none to give.
                if (convertView == null) {
                    // Inflating with the parent but false keeps the parent's layout params without
                    // attaching the row, because the list adds the row itself.
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.row_photo_launcher, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.r_photo_launcher___textview_item))
                        .setText(items[position]);
                return convertView;
            }
        };
    }

    @Override
    protected String getTitle() {
        return getString(R.string.photo_launcher_title);
    }
}
