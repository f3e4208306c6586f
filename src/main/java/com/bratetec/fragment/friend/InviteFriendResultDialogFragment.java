/*
 * Shows the outcome of a batch of contact invitations, passed in as an InvitationResult.
 * newInstance rejects a null result and stores it as a Parcelable argument, which onCreate reads
 * back, so the result survives the fragment being recreated. onViewCreated picks one of two
 * panels. With no joined users it shows only the sent-count message. Otherwise it lists the
 * contacts who already joined, and adds the sent-count line only when at least one invite went
 * out. Tapping a listed user opens their profile through an ActivityLauncher, and the window is
 * stretched to full screen both when the activity is created and on start.
 */
package com.bratetec.fragment.friend;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.launcher.ActivityLauncher;
import com.bratetec.activity.launcher.DefaultActivityLauncher;
import com.bratetec.adapter.JoinedUserAdapter;
import com.bratetec.fragment.BaseDialogFragment;
import com.bratetec.model.JoinedUser;
import com.bratetec.model.result.InvitationResult;

public class InviteFriendResultDialogFragment extends BaseDialogFragment
{
    public static final String TAG = InviteFriendResultDialogFragment.class.getSimpleName();

    public static class Arguments
    {
        /**
         * The key is prefixed with the class's simple name to keep it distinct from argument keys
         * used by other fragments.
         */
        public static final String INVITATION_RESULT = TAG + ".INVITATION_RESULT";
    }

    /**
     * Read from the arguments in onCreate; onViewCreated dereferences it, which works for
     * instances built through newInstance because that method refuses null.
     */
    private InvitationResult result;

    private TextView moreMessageView;
    private ListView listView;
    private LinearLayout moreContainer;
    private TextView allSetMessageView;
    private LinearLayout allSetContainer;

    /**
     * Both the launcher and the adapter are created only on the branch with joined users, so they
     * stay null when no contact had already joined.
     */
    ActivityLauncher launcher;

    JoinedUserAdapter adapter;

    public static InviteFriendResultDialogFragment newInstance(InvitationResult result) {
        if (result == null) {
            throw new IllegalArgumentException("result cannot be null");
        }
        InviteFriendResultDialogFragment fragment = new InviteFriendResultDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(Arguments.INVITATION_RESULT, result);
        fragment.setArguments(args);

        return fragment;
    }

    public InviteFriendResultDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        result = args.getParcelable(Arguments.INVITATION_RESULT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        // Sizing is set here and again in onStart, since the window size set before showing may
        // not be kept once the dialog is shown.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.AppTheme_Fragment_Animation_BottomToTop;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // DialogFragment shows its dialog in onStart, so the full-screen size is applied again
            // at that point; the null check covers a fragment that is not showing as a dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_invite_friend_result, container, false);

        listView = (ListView) rootView.findViewById(R.id.list);
        moreMessageView = (TextView) rootView.findViewById(R.id.more_message);
        moreContainer = (LinearLayout) rootView.findViewById(R.id.more_container);
        allSetMessageView = (TextView) rootView.findViewById(R.id.all_set_message);
        allSetContainer = (LinearLayout) rootView.findViewById(R.id.all_set_container);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // remove title
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // An empty joined list means there is nobody to list, so only the all-set panel appears;
        // for example, 5 sent gives "Successfully sent invites to 5 of your contacts".
        if (result.getJoinedUsers().isEmpty()) {
            allSetContainer.setVisibility(View.VISIBLE);
            allSetMessageView.setText("Successfully sent invites to " + result.getSentCount() + " of your contacts");
            moreContainer.setVisibility(View.GONE);
        } else {
            // set message
            if (result.getSentCount() > 0) {
                moreMessageView.setVisibility(View.VISIBLE);
                moreMessageView.setText("Successfully sent invites to " + result.getSentCount() + " of your contacts");
            } else {
                moreMessageView.setVisibility(View.GONE);
            }

            allSetContainer.setVisibility(View.GONE);
            moreContainer.setVisibility(View.VISIBLE);

            // set users
            launcher = new DefaultActivityLauncher(getActivity());
            adapter = new JoinedUserAdapter(result.getJoinedUsers());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    // The null check skips any position for which the adapter returns no user, so
                    // no profile is launched for it.
                    JoinedUser user = adapter.getItem(pos);
                    if (user != null) {
                        launcher.launchProfileActivity(user.getId());
                    }
                }
            });
        }
    }
}
