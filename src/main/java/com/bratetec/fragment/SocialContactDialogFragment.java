/*
 * Full-screen dialog showing the outcome of a social invitation: a logo, a list of joined users,
 * and an invite button that opens Facebook's app invite dialog. newInstance stores the
 * InvitationResult and the logo resource id in the arguments, and onCreate reads them back, so
 * both are present again after recreation. Tapping a joined user opens that user's profile.
 */
package com.bratetec.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.bratetec.R;
import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.adapter.JoinedUserAdapter;
import com.bratetec.model.JoinedUser;
import com.bratetec.model.result.InvitationResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.github.clans.fab.FloatingActionButton;

public class SocialContactDialogFragment extends BaseDialogFragment {

    public static final String TAG = SocialContactDialogFragment.class.getSimpleName();

    private ListView listView;
    private ImageView logoView;
    private FloatingActionButton inviteButton;

    private InvitationResult result;
    @DrawableRes
    private int logoResourceId;

    private JoinedUserAdapter adapter;

    public static SocialContactDialogFragment newInstance(@NonNull InvitationResult result, @DrawableRes int logoResourcesId) {
        // A null result is rejected here, since onViewCreated reads result without a check.
        if (result == null) {
            throw new IllegalArgumentException("result cannot be null");
        }

        SocialContactDialogFragment dialogFragment = new SocialContactDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(Arguments.INVITATION_RESULT, result);
        arguments.putInt(Arguments.LOGO_RES_ID, logoResourcesId);
        dialogFragment.setArguments(arguments);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        result = arguments.getParcelable(Arguments.INVITATION_RESULT);
        // getInt returns 0 when the key is missing; newInstance always writes it, so this only
        // matters if the arguments are set some other way.
        logoResourceId = arguments.getInt(Arguments.LOGO_RES_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied again after the dialog is shown; getDialog() is null when this fragment is used
        // as a plain fragment.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_social_contact, container, false);
        listView = (ListView) view.findViewById(R.id.social_contact_fragment_list_view);
        logoView = (ImageView) view.findViewById(R.id.social_contact_fragment_logo);
        inviteButton = (FloatingActionButton) view.findViewById(R.id.social_contact_fragment_invite_button);

        return view;
    }

    public void launchProfileActivity(long id) {
        startActivity(ProfileActivity.newIntent(getActivity(), id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Requested here because the title feature must be set before DialogFragment sets the
        // dialog's content in onActivityCreated.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        logoView.setImageResource(logoResourceId);

        // With no joined users the list gets no adapter and no click listener, and the adapter
        // field stays null; the click lambda is only installed when the adapter exists. For
        // example, three joined users give three rows, and tapping the second opens the profile
        // for that user's id.
        if (!result.getJoinedUsers().isEmpty()) {
            adapter = new JoinedUserAdapter(result.getJoinedUsers());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, itemView, position, id) -> {
                JoinedUser user = adapter.getItem(position);
                if (user != null) {
                    launchProfileActivity(user.getId());
                }
            });
        }

        inviteButton.setOnClickListener(v -> {
            // canShow() is false when the Facebook app invite dialog cannot be displayed, and the
            // click then does nothing; the invite links to the URL held in
            // R.string.url_google_play_app.
            if (AppInviteDialog.canShow()) {
                AppInviteContent content = new AppInviteContent.Builder()
                        .setApplinkUrl(getActivity().getString(R.string.url_google_play_app))
                        .build();

                AppInviteDialog.show(getActivity(), content);
            }
        });
    }

    public static class Arguments {
        public static final String INVITATION_RESULT = TAG + ".INVITATION_RESULT";
        public static final String LOGO_RES_ID = TAG + ".LOGO_RES_ID";
    }
}
