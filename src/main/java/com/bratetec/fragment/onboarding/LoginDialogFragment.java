/*
 * Runs a full-screen login dialog over LoginSignupActivity. The user's email and password go to
 * authenticationResource.login, and the returned access token is placed in NetModule. loadUser
 * then fetches the current user, saves the user and token to shared preferences, and
 * launchNextActivity picks the next screen from the stored install step. The host's text is hidden
 * once the view is created and shown again on back press or dismissal. An optional listener hears
 * sign-in, cancel and forgot-password events, and injection in onViewCreated must happen before
 * any click uses the injected resources.
 */
package com.bratetec.fragment.onboarding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.onboarding.AboutYouActivity;
import com.bratetec.activity.onboarding.LoginSignupActivity;
import com.bratetec.app.common.DeviceManager;
import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.biz.social.facebook.FacebookLoginActivity;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.fragment.BaseDialogFragment;
import com.bratetec.model.Token;
import com.bratetec.model.UserPreferences;
import com.bratetec.module.Injector;
import com.bratetec.module.NetModule;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.view.dot.DotLoader;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class LoginDialogFragment extends BaseDialogFragment {

    public static final String TAG = LoginDialogFragment.class.getSimpleName();
    @Inject DeviceManager deviceManager;
    DotLoader dotLoader;
    private TextInputEditText emailEditor;
    private TextInputEditText passwordEditor;
    private TextInputLayout emailInputLayout;
    TextInputLayout passwordInputLayout;
    private TextView cancelButton;
    private TextView signInButton;
    private TextView forgotButton;
    /**
     * Optional; every use is null-checked, and the setter rejects null, so once a listener is set
     * it cannot be cleared through the setter.
     */
    private OnLoginDialogListener listener;
    private AnimationDrawable frameAnimation;
    private static final List<String> EMAIL_DOMAINS = Arrays.asList("@gmail.com",
            "@yahoo.com",
            "@hotmail.com",
            "@aol.com");


    private LinearLayout facebookButton;

    public static LoginDialogFragment newInstance() {
        return new LoginDialogFragment();
    }

    public void setLoginDialogListener(OnLoginDialogListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("OnLoginDialogListener cannot be null");
        }

        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent window background lets the layout's own background fill the screen; the
        // slide animation style is set on the window attributes here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getAttributes().windowAnimations = R.style.DialogSlideAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Re-applies the full-screen size each time the fragment starts; getDialog() returns
            // null when the fragment is not shown as a dialog, hence the check.
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        emailEditor = (TextInputEditText) view.findViewById(R.id.login_editor_email);
        emailInputLayout = (TextInputLayout) view.findViewById(R.id.login_editor_email_layout);
        passwordEditor = (TextInputEditText) view.findViewById(R.id.login_editor_passsword);
        passwordInputLayout = (TextInputLayout) view.findViewById(R.id.login_editor_passsword_layout);
        cancelButton = (TextView) view.findViewById(R.id.sign_in_cancel_button);
        signInButton = (TextView) view.findViewById(R.id.login_sign_in);
        forgotButton = (TextView) view.findViewById(R.id.login_forget_password);
        dotLoader = (DotLoader)view.findViewById(R.id.dot_loader);

        facebookButton = (LinearLayout)view.findViewById(R.id.facebook_login_button);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills deviceManager and the base-class resources; login, loadUser and launchNextActivity
        // all depend on those, so this must run before any listener below can fire.
        Injector.$().inject(this);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Back dismisses the dialog and restores the host's text; returning false for other keys
        // leaves them to the default handling. The cast assumes the host is a LoginSignupActivity
        // and throws otherwise.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            boolean handled = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                LoginSignupActivity activity = (LoginSignupActivity)getActivity();
                if (activity != null) {
                    activity.showText();
                }

                dialog.dismiss();
                handled = true;
            }

            return handled;
        });


        dotLoader.animate();


        ((LoginSignupActivity)getActivity()).hideText();
        // OR-ing the flag keeps the existing paint flags while adding the underline.
        forgotButton.setPaintFlags(forgotButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Dismissal triggers onDismiss, which restores the host text, before the listener is told
        // of the cancel.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });

        signInButton.setOnClickListener(v -> {
            String username = emailEditor.getText().toString().trim();
            String password = passwordEditor.getText().toString().trim();

            if (username.isEmpty()) {
                emailInputLayout.setError("Email cannot be empty");
            } else if (password.isEmpty()) {
                passwordInputLayout.setError("Password cannot be empty");
            } else {
                login(username, password);

                if (listener != null) {
                    listener.onSignIn(username, password);
                }
            }
        });

        // The listener is notified before the dismissal, and the forgot-password dialog is then
        // shown through showDialog under its own tag.
        forgotButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onForgotPassword();
            }

            dismiss();
            showDialog(ForgotPasswordDialogFragment.newInstance(), ForgotPasswordDialogFragment.TAG);
        });

        facebookButton.setOnClickListener(v -> {
            // The host stays under the Facebook log-in, so a cancelled log-in returns to it; a
            // successful one clears the task.
            launcher.launchActivity(FacebookLoginActivity.class);
        });
    }

    /**
     * Shows the loader for the request. Any failure is reported as invalid credentials on the
     * password field, whatever its cause. On success the token goes into NetModule before
     * loadUser, which reads it back to persist it.
     */
    private void login(String username, String password) {

        dotLoader.setVisibility(View.VISIBLE);

        collect(authenticationResource.login(username, password)
                .subscribe(new SimpleSubscriber<Token>() {

                    @Override
                    public void onError(Throwable e) {
                        passwordInputLayout.setError("Invalid username or password!");
                        dotLoader.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Token token) {

                        dotLoader.setVisibility(View.GONE);
                        NetModule.setAuthenticationToken(token.getAccessToken());
                        loadUser();
                    }

                }));

    }

    /**
     * On failure only a toast with the error message appears, and the dialog stays open for
     * another attempt. On success the user and token are saved, so they are stored before the next
     * screen starts, and only then is the dialog dismissed.
     */
    final void loadUser() {

        collect(userResource.getMe()
                .subscribe(new SimpleSubscriber<UserPreferences>() {
                    @Override
                    public void onError(Throwable e) {
                        Toaster.s(e.getMessage());
                    }

                    @Override
                    public void onNext(UserPreferences user) {
                        sharedPreferences.setUser(user);
                        sharedPreferences.setAccessToken(NetModule.getAuthenticationToken());
                        launchNextActivity();
                        dismiss();
                    }
                }));
    }

    /**
     * STEP_SIGN_OUT leads to MainActivity and moves the step to STEP_WENT_OVER_INTRO; any other
     * step leads to AboutYouActivity and sets STEP_SIGN_UP. NEW_TASK with CLEAR_TASK makes the
     * target the root of a fresh task, and the host is also finished.
     */
    final void launchNextActivity() {
        int installStep = sharedPreferences.getInstallStep();
        Class activityClass;

        if (installStep == SharedPreferencesResource.STEP_SIGN_OUT) {
            activityClass = MainActivity.class;
            sharedPreferences.setInstallStep(SharedPreferencesResource.STEP_WENT_OVER_INTRO);
        } else {
            activityClass = AboutYouActivity.class;
            sharedPreferences.setInstallStep(SharedPreferencesResource.STEP_SIGN_UP);
        }

        Intent intent = new Intent(getActivity(), activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // getActivity() is null once the fragment is detached, so the host text is restored only
        // while attached.
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            activity.showText();
        }

        super.onDismiss(dialog);
    }

    /**
     * Callbacks from the dialog's buttons; onSignIn receives the trimmed email and password.
     */
    public interface OnLoginDialogListener {
        void onSignIn(String email, String password);

        void onCancel();

        void onForgotPassword();
    }
}
