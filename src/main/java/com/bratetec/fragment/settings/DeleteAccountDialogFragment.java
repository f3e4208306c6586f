/*
 * Confirms account deletion in a full-screen dialog. Cancel only dismisses the dialog. OK calls
 * deleteMe on userResource, and only when that emits true does it sign out from shared preferences
 * and restart the app process into LoginSignupActivity. The subscription goes to collect from the
 * base class. The window is sized to fill the screen twice: once in onActivityCreated and again on
 * every onStart.
 */
package com.bratetec.fragment.settings;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bratetec.R;
import com.bratetec.activity.onboarding.LoginSignupActivity;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.jakewharton.processphoenix.ProcessPhoenix;

public class DeleteAccountDialogFragment extends BaseSettingsDialogFragment {
    public static final String TAG = DeleteAccountDialogFragment.class.getSimpleName();

    protected Button okButton;
    protected Button cancelButton;

    public static DeleteAccountDialogFragment newInstance() {
        return new DeleteAccountDialogFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(MATCH_PARENT, MATCH_PARENT);
        window.getAttributes().windowAnimations = R.style.AppDialogAnimation_Scale;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // Unlike onActivityCreated, this checks for a missing dialog before touching its window.
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is the layout's own root and the dialog
        // fragment adds it to the dialog itself.
        final View view = inflater.inflate(R.layout.delete_account_dialog, container, false);

        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        okButton = (Button) view.findViewById(R.id.button_ok);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Asks the dialog window to show no title bar above the layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        cancelButton.setOnClickListener(v -> dismiss());
        okButton.setOnClickListener(v -> deleteAccount());
    }

    private void deleteAccount() {
        // The subscription is handed to collect from the base class rather than being kept here.
        collect(userResource.deleteMe().subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean deleted) {
                // A false result leaves the user signed in and the dialog open, with no message
                // shown.
                if (deleted) {
                    // Signing out happens before the restart, so the new process starts without
                    // the old session.
                    sharedPreferences.signOut();
                    restart();
                }
            }
        }));
    }

    // Restarts the whole process into the login screen
    final void restart() {
        // ProcessPhoenix launches the given intent in a fresh process and ends the current one, so
        // no in-memory state survives.
        ProcessPhoenix.triggerRebirth(getContext(), new Intent(getActivity(), LoginSignupActivity.class));
    }
}
