/*
 * Abstract list-picker dialog. Subclasses supply the title and the adapter, and onViewCreated
 * binds them. Tapping a row reports its position to an optional listener and then closes the
 * dialog. The window gets a transparent background and the app's dialog animation once the
 * activity exists.
 */
package com.bratetec.fragment.misc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetec.R;

public abstract class BasePickerDialogFragment extends DialogFragment {

    OnItemPickListener listener;

    protected TextView titleView;

    protected ListView contentView;

    protected String title;

    protected BaseAdapter adapter;

    public void setOnItemPickListener(OnItemPickListener listener) {
        this.listener = listener;
    }

    /**
     * After this, a tap still closes the dialog but reports nothing.
     */
    public void removeOnItemPickListener() {
        listener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the area the layout draws visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.Animation_App_DialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The two-argument inflate attaches to container when container is non-null and then
        // returns the container; with a null container it returns the inflated layout itself.
        View root = inflater.inflate(R.layout.dialog_fragment_picker, container);
        titleView = (TextView) root.findViewById(R.id.title);
        contentView = (ListView) root.findViewById(R.id.content);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setText(getTitle());
        contentView.setAdapter(getBaseAdapter());
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the 0-based adapter position, and the listener is called before the
                // dialog closes.
                if (listener != null) {
                    listener.onPick(position);
                }

                // Runs on every tap, with or without a listener.
                dismiss();
            }
        });

        // no title for the dialog
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    abstract protected BaseAdapter getBaseAdapter();

    abstract protected String getTitle();

    public interface OnItemPickListener {

        void onPick(int position);
    }

}
