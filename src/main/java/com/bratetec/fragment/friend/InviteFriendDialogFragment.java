/*
 * Shows a dialog where the user types a friend's email and sends an invitation. The email field
 * gets domain suggestions through an adapter that EmailDomainWatcher fills as the text changes,
 * and its dropdown opens on touch. Pressing the button trims the text and passes it to invite,
 * which subscribes to inviteResource.inviteFriend and hands the subscription to collect. On a
 * result, a user who already joined has their profile opened; otherwise a toast confirms the
 * invite. Either way the dialog is then dismissed. Views are looked up in onCreateView and wired
 * in onViewCreated, so the wiring relies on that order.
 */
package com.bratetec.fragment.friend;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.fragment.BaseDialogFragment;
import com.bratetec.model.Invitation;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.EmailDomainWatcher;

import java.util.ArrayList;

public class InviteFriendDialogFragment extends BaseDialogFragment
{
    public static final String TAG = InviteFriendDialogFragment.class.getSimpleName();

    /**
     * Domains suggested after the typed name in the email field's dropdown.
     */
    private static final String[] EMAIL_DOMAINS = new String[]{"@gmail.com", "@yahoo.com", "@hotmail.com", "@aol.com"};

    /**
     * Set in onCreateView and read later by the touch and click listeners, so both are null until
     * the view has been inflated.
     */
    private AutoCompleteTextView emailView;
    private Button inviteButton;

    public static InviteFriendDialogFragment newInstance() {
        return new InviteFriendDialogFragment();
    }

    public InviteFriendDialogFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // getDialog is read here rather than in onCreate because DialogFragment creates its dialog
        // after onCreate; this sets the window's enter and exit animation style.
        params.windowAnimations = R.style.AppTheme_Fragment_Animation_BottomToTop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_invite_friend, container, false);

        emailView = (AutoCompleteTextView) rootView.findViewById(R.id.email);
        inviteButton = (Button) rootView.findViewById(R.id.invite);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // remove title
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // prompt for suggestions on focus
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        emailView.setAdapter(adapter);
        emailView.addTextChangedListener(new EmailDomainWatcher(adapter, EMAIL_DOMAINS));
        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor after the dropdown is shown.
        emailView.setOnTouchListener((touchedView, event) -> {
            emailView.showDropDown();
            return false;
        });

        // to invite
        inviteButton.setText("Send");
        inviteButton.setOnClickListener( (clickedView) -> {
            String email = emailView.getText().toString().trim();
            invite(email);
        });
    }

    /**
     * Sends one invitation request per call, so repeated taps each start a separate request; the
     * result decides between opening a profile and showing a toast.
     */
    private void invite(String email) {
        collect(inviteResource.inviteFriend(email).subscribe(new SimpleSubscriber<Invitation>() {
            @Override
            public void onError(Throwable e) {
                // Every error shows this same message and leaves the dialog open, so the user can
                // edit the address and send again.
                Toaster.l("Invalid email. Try again?");
            }

            @Override
            public void onNext(Invitation invitation) {
                // An address that belongs to an existing member opens that member's profile
                // instead of confirming an invite.
                if (invitation.isAlreadyJoined()) {
                    launchProfileActivity(invitation.getUserId());
                } else {
                    Toaster.l("An invite was sent!");
                }

                // Dismissal follows both branches, so the profile is launched before the dialog
                // closes.
                dismiss();
            }
        }));
    }

    /**
     * Casts the host to BaseActivity, so a host of any other type throws ClassCastException here.
     */
    final void launchProfileActivity(Long userId) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.startActivity(ProfileActivity.newIntent(activity, userId));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
