/*
 * Shows the account settings screen as a full-screen dialog with a transparent background and a
 * scale animation, and opens the delete-account confirmation when its delete button is tapped.
 * onCreateView inflates the layout and keeps a reference to the delete button. onViewCreated then
 * attaches the click handler to that button, and onActivityCreated styles the dialog window
 * afterwards.
 */
package com.bratetec.fragment.settings;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bratetec.R;

public class AccountSettingsDialogFragment extends BaseSettingsDialogFragment {
    public static final String TAG = AccountSettingsDialogFragment.class.getSimpleName();
    private TextView deleteButton;

    public static AccountSettingsDialogFragment newInstance() {
        return new AccountSettingsDialogFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist by this point because the dialog is built before the
        // activity-created callback; both sizes are MATCH_PARENT so the transparent window covers
        // the whole screen.
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(MATCH_PARENT, MATCH_PARENT);
        window.getAttributes().windowAnimations = R.style.AppDialogAnimation_Scale;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to container when container is non-null,
        // and then returns the container rather than the layout's root.
        final View view = inflater.inflate(R.layout.settings_account, container);
        deleteButton = (TextView) view.findViewById(R.id.settings_account_delete_button);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation opens as a separate dialog, so this screen stays underneath if
                // the user cancels.
                showDialog(DeleteAccountDialogFragment.newInstance(), DeleteAccountDialogFragment.TAG);
            }
        });
    }
}
