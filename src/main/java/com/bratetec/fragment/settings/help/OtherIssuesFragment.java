/*
 * Shows a help page whose one link opens the user's mail app with the support address and subject
 * filled in from string resources. When no mail app is installed, a toast is shown instead.
 */
package com.bratetec.fragment.settings.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bratetec.R;

/**
 * Help page for anything the other pages don't cover: a link that opens a mail to support.
 */
public class OtherIssuesFragment extends Fragment {
    public static final String TAG = OtherIssuesFragment.class.getSimpleName();

    public OtherIssuesFragment() {
        // Required empty public constructor
    }

    public static OtherIssuesFragment newInstance() {
        return new OtherIssuesFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.settings_help_other_issues, null);
        root.findViewById(R.id.f_help_other_issues___textview_click_here_to_email)
                .setOnClickListener(v -> emailSupport());
        return root;
    }

    private void emailSupport() {
        // SENDTO with a mailto URI matches only apps that handle mail, and the address is taken
        // from a string resource.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", getString(R.string.help_support_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.help_other_issues_subject));
        // When no installed app can take the intent, startActivity throws
        // ActivityNotFoundException. The catch turns that into a long toast instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.help_no_email_app, Toast.LENGTH_LONG).show();
        }
    }
}
