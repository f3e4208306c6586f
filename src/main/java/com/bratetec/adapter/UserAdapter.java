/*
 * List adapter for UserPreferences that shows a display name and a thumbnail in each row, reusing
 * views through a ViewHolder kept in the tag. Image loading and the row entrance animation come
 * from the inherited loadImage and playEnterAnimation helpers.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.UserPreferences;

import java.util.List;

public class UserAdapter extends BaseListAdapter<UserPreferences> {


    public static final String TAG = UserAdapter.class.getSimpleName();

    public UserAdapter(List<UserPreferences> items) {
        super(items);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching to it, so the layout parameters from
            // user_row apply while the list still adds the view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UserPreferences user = items.get(position);
        holder.nameView.setText(user.getDisplayName());
        loadImage(context, holder.photoView, user.getThumbUrl());
        // Runs on every getView call, recycled views included, with the row's position passed
        // along.
        playEnterAnimation(convertView, position);
        return convertView;
    }

    /**
     * Caches the photo and name views so the lookups run once per inflated view.
     */
    static class ViewHolder {
        final ImageView photoView;
        final TextView nameView;
        public ViewHolder(View view) {
            photoView = (ImageView) view.findViewById(R.id.user_photo);
            nameView = (TextView)view.findViewById(R.id.user_name);
        }
    }

}
