/*
 * Dialog that asks for an email address and requests a password reset for it through the inherited
 * authenticationResource. While it is open, text on the hosting LoginSignupActivity is hidden, and
 * onDismiss restores it. An animated sport icon is visible while a request is pending and hidden
 * when it answers. A success closes the dialog; an error keeps it open for another try.
 */
package com.bratetec.fragment.onboarding;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.onboarding.LoginSignupActivity;
import com.bratetec.fragment.BaseDialogFragment;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.EmailDomainWatcher;

import java.util.ArrayList;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 */
public class ForgotPasswordDialogFragment extends BaseDialogFragment {
    public final static String TAG = ForgotPasswordDialogFragment.class.getSimpleName();
    /**
     * Domain suffixes handed, together with the adapter, to EmailDomainWatcher.
     */
    private final static String[] EMAIL_DOMAINS = new String[]{
            "@gmail.com",
            "@yahoo.com",
            "@hotmail.com",
            "@aol.com"
    };
    protected AutoCompleteTextView emailView;
    protected TextView cancelButton;
    protected TextView resetButton;
    private ImageView sportIconView;
    private AnimationDrawable loadingAnimation;

    public static ForgotPasswordDialogFragment newInstance() {
        return new ForgotPasswordDialogFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = R.style.DialogSlideAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        emailView = (AutoCompleteTextView) rootView.findViewById(R.id.editText_email);
        cancelButton = (TextView) rootView.findViewById(R.id.button_cancel);
        resetButton = (TextView) rootView.findViewById(R.id.button_reset);
        sportIconView = (ImageView) rootView.findViewById(R.id.imageView_sport);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host is cast to LoginSignupActivity, so this dialog works only from that activity;
        // hideText here pairs with showText in onDismiss.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ((LoginSignupActivity)getActivity()).hideText();
        // The animation starts here and is never stopped; the start and stop methods below only
        // show or hide the view that carries it.
        sportIconView.setBackgroundResource(R.drawable.sports_anim);
        loadingAnimation = (AnimationDrawable) sportIconView.getBackground();
        loadingAnimation.start();

        // The adapter starts empty; the watcher attached below is given this adapter.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(),android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        emailView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        emailView.addTextChangedListener(new EmailDomainWatcher(adapter, EMAIL_DOMAINS));

        // Leading and trailing spaces are trimmed before the email is sent.
        resetButton.setOnClickListener(v -> reset(emailView.getText().toString().trim()));

        cancelButton.setOnClickListener(v -> dismiss());
    }

    private void reset(String email) {
        startSportIconAnimation();
        // The subscription is handed to collect from the base class.
        collect(authenticationResource.resetPassword(email).subscribe(new SimpleSubscriber<Boolean>(){
            @Override
            public void onNext(Boolean sent) {
                stopSportIconAnimation();
                dismiss();
                if(sent) Toaster.l("Reset password has been sent to your email!");
            }

            @Override
            public void onError(Throwable e) {
                Toaster.l("Invalid email. Try again?");
                stopSportIconAnimation();
            }
        }));
    }

    private void startSportIconAnimation() {
        sportIconView.setVisibility(View.VISIBLE);
    }

    final void stopSportIconAnimation(){
        sportIconView.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        LoginSignupActivity loginSignupActivity = (LoginSignupActivity) getActivity();
        if(loginSignupActivity != null){
            loginSignupActivity.showText();
        }
    }
}
