/*
 * Dialog that greets the user by name and asks whether to update the app. The name is passed
 * through the fragment arguments, so it survives recreation, and is read back in onCreate. Either
 * button stores the current time as the last prompt time in shared preferences before dismissing;
 * the positive button also opens the app's store page.
 */
package com.bratetec.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bratetec.R;

public class PromptUpdateDialogFragment extends BaseDialogFragment {

    public static final String TAG = PromptUpdateDialogFragment.class.getSimpleName();

    private TextView titleView;
    private Button nahButton, sureButton;

    private String userName;

    public static PromptUpdateDialogFragment newInstance(@NonNull String name) {
        // The @NonNull annotation is not enforced at runtime, so a null name is rejected here
        // instead of producing the title "Hey null!".
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        PromptUpdateDialogFragment dialogFragment = new PromptUpdateDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(Arguments.USER_NAME, name);
        dialogFragment.setArguments(arguments);

        return dialogFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userName = getArguments().getString(Arguments.USER_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prompt_update, container, false);
        titleView = (TextView) view.findViewById(R.id.prompt_update_fragment_title);
        nahButton = (Button) view.findViewById(R.id.prompt_update_fragment_nah_button);
        sureButton = (Button) view.findViewById(R.id.prompt_update_fragment_sure_button);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // For the name Ann the title reads "Hey Ann!".
        titleView.setText("Hey " + userName + "!");
        // Closing the dialog any other way, such as with back, stores no prompt time.
        nahButton.setOnClickListener(v -> {
            // save the time when prompt update has been showed
            sharedPreferences.setLastPromptUpdate(System.currentTimeMillis());
            dismiss();
        });

        sureButton.setOnClickListener(v -> {
            // save the time when prompt update has been showed
            sharedPreferences.setLastPromptUpdate(System.currentTimeMillis());
            launchPlayStore();
            dismiss();
        });
    }

    private void launchPlayStore() {
        final String packageName = getActivity().getPackageName();
        // Tries the market: scheme first; if no installed app handles it, the same details page
        // for the package name is opened on the Play Store website instead. If the web fallback
        // also finds no handler, its exception leaves the click handler before dismiss runs.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public static final class Arguments {
        /**
         * Keys are prefixed with TAG so they do not collide with other classes' argument keys.
         */
        public static final String USER_NAME = TAG + ".USER_NAMe";
    }
}
