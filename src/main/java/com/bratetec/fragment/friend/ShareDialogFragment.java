/*
 * Shows a full-screen share sheet over a transparent window background, offering three choices.
 * The host registers an OnShareClickListener. The Facebook and other buttons dismiss the dialog
 * and then call the matching listener method with the clicked view, while cancel only dismisses.
 * Without a listener, the two share buttons do nothing and the dialog stays open. Dismissal uses
 * dismissAllowingStateLoss, so a tap that comes after the activity has saved its state does not
 * throw.
 */
package com.bratetec.fragment.friend;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.fragment.PromptUpdateDialogFragment;

public class ShareDialogFragment extends DialogFragment
{
    public static final String TAG = PromptUpdateDialogFragment.class.getSimpleName();

    /**
     * Callbacks for the two share choices; cancel has no callback.
     */
    public interface OnShareClickListener
    {
        void onFacebookClick(View view);

        void onOthersClick(View view);
    }


    private TextView facebookButton;
    private TextView otherButton;
    private TextView cancelButton;

    /**
     * Kept neither in arguments nor in saved state, so after recreation it is null until the host
     * sets it again.
     */
    private OnShareClickListener listener;

    public static ShareDialogFragment newInstance() {
        return new ShareDialogFragment();
    }

    public ShareDialogFragment() {
    }

    /**
     * The click handlers read the field at tap time, so setting the listener after the dialog is
     * shown still takes effect.
     */
    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        // The background is fully transparent, so only the layout's own views are drawn over the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.AppTheme_Fragment_Animation_BottomToTop;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog is shown in onStart, so the full-screen size is applied again here; the
            // null check covers a fragment that is not showing as a dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share, container, false);

        facebookButton = (TextView) rootView.findViewById(R.id.facebook);
        otherButton = (TextView) rootView.findViewById(R.id.other);
        cancelButton = (TextView) rootView.findViewById(R.id.cancel);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // remove title
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        facebookButton.setOnClickListener((clickedView) -> {
            if (listener != null) {
                // The dialog is dismissed before the callback runs, so a listener that opens
                // another screen does so with this sheet already closing.
                dismissAllowingStateLoss();
                listener.onFacebookClick(clickedView);
            }
        });

        otherButton.setOnClickListener((clickedView) -> {
            if (listener != null) {
                dismissAllowingStateLoss();
                listener.onOthersClick(clickedView);
            }
        });

        cancelButton.setOnClickListener((clickedView -> {
            dismissAllowingStateLoss();
        }));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
