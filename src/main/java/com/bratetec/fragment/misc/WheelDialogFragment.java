/*
 * Shows a bottom-sliding dialog with up to two wheel pickers filled from string lists passed as
 * arguments. A null list hides its wheel. A change on either wheel sends the current indices of
 * both to a listener set through setOnWheelChangedListener. Arguments are read in onCreate, views
 * are found in onCreateView, and the wheels are filled and wired in onViewCreated.
 */
package com.bratetec.fragment.misc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.adapter.WheelItemAdapter;
import com.bratetec.utility.ui.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelDialogFragment extends DialogFragment {
    public static final String TAG = WheelDialogFragment.class.getSimpleName();
    /**
     * May be null, which both wheel callbacks check; it is held only on this instance, not in the
     * arguments.
     */
    OnWheelChangedListener listener;
    WheelView primaryWheelView;
    WheelView secondaryWheelView;
    private TextView doneButton;
    private List<String> primaryItems;
    private List<String> secondaryItems;
    private int primaryIndex;
    private int secondaryIndex;

    /**
     * Either list may be null to hide its wheel; each index picks the item its wheel starts on.
     */
    public static WheelDialogFragment newInstance(ArrayList<String> primary, int primaryIndex, ArrayList<String> secondary, int secondaryIndex){
        WheelDialogFragment wheelDialogFragment = new WheelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(Arguments.PRIMARY, primary);
        bundle.putInt(Arguments.PRIMARY_INDEX, primaryIndex);
        bundle.putStringArrayList(Arguments.SECONDARY, secondary);
        bundle.putInt(Arguments.SECONDARY_INDEX, secondaryIndex);
        wheelDialogFragment.setArguments(bundle);
        return wheelDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied into fields here because onViewCreated fills the wheels from them.
        Bundle bundle = getArguments();
        primaryItems = bundle.getStringArrayList(Arguments.PRIMARY);
        primaryIndex = bundle.getInt(Arguments.PRIMARY_INDEX);
        secondaryItems = bundle.getStringArrayList(Arguments.SECONDARY);
        secondaryIndex = bundle.getInt(Arguments.SECONDARY_INDEX);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener){
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent window background lets the layout's own shape show; windowAnimations
        // applies the slide style on open and close.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = R.style.DialogSlideAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_wheel, container, false);

        primaryWheelView = (WheelView) rootView.findViewById(R.id.wheelview_primary);
        secondaryWheelView = (WheelView) rootView.findViewById(R.id.wheelview_secondary);
        doneButton = (TextView) rootView.findViewById(R.id.button_done);

        return  rootView;
    }

    /**
     * Shared by both wheels so they look alike; index is the starting selection from the
     * arguments.
     */
    private void setWheelView(WheelView wheelView, List<String> strings, int index){
        wheelView.setViewAdapter(new WheelItemAdapter(strings));
        wheelView.setVisibleItems(8);
        wheelView.setCyclic(true);
        wheelView.setCurrentItem(index);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setWheelView(primaryWheelView, primaryItems, primaryIndex);
        if(primaryItems != null){
            // The library interface is named in full because this class declares its own
            // OnWheelChangedListener. If the primary wheel moves from 2 to 3 while the secondary
            // wheel is at 5, the listener gets onChanged(3, 5).
            primaryWheelView.addChangingListener(new com.bratetec.utility.ui.view.wheel.OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if(listener != null){
                        listener.onChanged(newValue, secondaryWheelView.getCurrentItem());
                    }
                }
            });
        } else {
            primaryWheelView.setVisibility(View.GONE);
        }

        if(secondaryItems != null) {
            setWheelView(secondaryWheelView, secondaryItems, secondaryIndex);
            // The secondary wheel's callback works the same way: its new index is paired with the
            // primary wheel's current item.
            secondaryWheelView.addChangingListener(new com.bratetec.utility.ui.view.wheel.OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if(listener != null) {
                        listener.onChanged(primaryWheelView.getCurrentItem(), newValue);
                    }
                }
            });
        } else {
            secondaryWheelView.setVisibility(View.GONE);
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener already has the chosen values, so Done only closes;
                // dismissAllowingStateLoss does not throw after the host's state is saved.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Indices into the primary and secondary lists passed to newInstance.
     */
    public interface OnWheelChangedListener {
        void onChanged(int primary, int secondary);
    }

    /**
     * Keys are prefixed with the class name so they do not clash with other bundle entries.
     */
    interface Arguments {
        String PRIMARY = TAG + ".primary";
        String PRIMARY_INDEX = TAG + ".primary_index";
        String SECONDARY = TAG + ".secondary";
        String SECONDARY_INDEX = TAG + ".secondary_index";
    }
}
