/*
 * Shows a full-screen sign-up dialog over LoginSignupActivity that gathers a name, email, password
 * (typed twice) and an optional photo. A tap on either submit control runs getError, which either
 * shows a message that hides itself after a delay or starts signUp. signUp registers the user,
 * saves the returned preferences, then calls obtainToken to log in with the same credentials.
 * obtainToken stores the token and opens OnboardingHealthAppsActivity in a fresh task. photoFile
 * is shared state: onActivityResult writes it and signUp reads it. onCreateView must bind the
 * views before onViewCreated attaches listeners to them.
 */
package com.bratetec.fragment.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.health.OnboardingHealthAppsActivity;
import com.bratetec.activity.onboarding.LoginSignupActivity;
import com.bratetec.biz.social.facebook.FacebookLoginActivity;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.fragment.BaseDialogFragment;
import com.bratetec.fragment.misc.LoadingDialogFragment;
import com.bratetec.fragment.misc.PhotoLauncherDialogFragment;
import com.bratetec.model.Token;
import com.bratetec.model.UserPreferences;
import com.bratetec.module.NetModule;
import com.bratetec.utility.image.ImageFile;
import com.bratetec.utility.image.ImagePicker;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.CircleImageView;
import com.bratetec.utility.validator.EmailValidator;
import com.bratetec.utility.validator.PasswordValidator;
import com.bratetec.utility.validator.Validator;
import com.bratetec.view.SaveButton;
import com.bumptech.glide.Glide;

public class SignupDialogFragment extends BaseDialogFragment {

    public static final String TAG = SignupDialogFragment.class.getSimpleName();
    private static final int REQUEST_OPEN_GALLERY = 1;
    /**
     * onActivityResult compares request codes only against this value.
     */
    private static final int REQUEST_TAKE_PICTURE = 0;

    interface RequestCode {
        int IMAGE_EDIT = 0;
    }


    /**
     * Stays null until a picture is returned; signUp then sends null instead of a URI string.
     */
    ImageFile photoFile;
    private Validator emailValidator = new EmailValidator();
    private Validator passwordValidator = new PasswordValidator();
    private EditText nameView;
    private EditText emailView;
    private EditText passwordView;
    private EditText passwordAgainView;

    ImageView goButton;

    private ImageView closeButton;

    CircleImageView photoView;

    private TextView errorMessageView;

    SaveButton signUpButton;

    private LinearLayout facebookButton;

    /**
     * Used only for hiding the error, so clearing all of its callbacks affects nothing else.
     */
    private Handler handler = new Handler();

    LoadingDialogFragment progressDialog;

    public static SignupDialogFragment newInstance() {
        return new SignupDialogFragment();
    }

    /**
     * Hides the error after DELAY_HIDE_ERROR_DURATION_MS (2000 ms). Each failed attempt cancels any
     * pending hide and posts its own.
     */
    private void willHideErrorMessage() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> errorMessageView.setVisibility(View.INVISIBLE), DELAY_HIDE_ERROR_DURATION_MS);
    }

    private final static long DELAY_HIDE_ERROR_DURATION_MS = 2000L;

    /**
     * getError returns this sentinel when every check passes; onClickSignUp compares with equals,
     * so any other string is treated as a message to show.
     */
    private static final String NO_ERROR = "";
    /**
     * Counts raw characters without trimming: "Al" (2) is rejected, "Ann" (3) passes, and so do
     * three spaces.
     */
    private static final int MIN_NAME_LENGTH = 3;

    private ImagePicker imagePicker;

    public SignupDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The transparent background lets the layout draw its own backdrop, and MATCH_PARENT makes
        // the dialog cover the whole screen.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is used without a dialog, so the window is
        // only resized when one exists.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view itself.
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);

        nameView = (EditText) view.findViewById(R.id.edittext_name);
        emailView = (EditText) view.findViewById(R.id.edittext_email);
        passwordView = (EditText) view.findViewById(R.id.edittext_password);
        passwordAgainView = (EditText) view.findViewById(R.id.edittext_password_again);
        goButton = (ImageView) view.findViewById(R.id.btn_go);
        closeButton = (ImageView) view.findViewById(R.id.close_button);
        photoView = (CircleImageView) view.findViewById(R.id.image_photo);
        errorMessageView = (TextView) view.findViewById(R.id.text_error);
        signUpButton = (SaveButton) view.findViewById(R.id.btn_sign_up);
        facebookButton = (LinearLayout) view.findViewById(R.id.log_in_facebook);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // later, in onActivityCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ((LoginSignupActivity) getActivity()).hideText();

        // Results from the picker come back through this fragment's onActivityResult, where
        // obtainData turns them into an ImageFile.
        imagePicker = new ImagePicker(SignupDialogFragment.this);

        // One loading dialog is created per view and reused for every attempt; because it is
        // cancelable, the user can close it with back.
        progressDialog = LoadingDialogFragment.newInstance();
        progressDialog.setCancelable(true);

        // Both the arrow button and the sign-up button go through the same validation path.
        goButton.setOnClickListener((v) -> onClickSignUp());

        signUpButton.setText("SIGN UP");

        signUpButton.setOnSaveClickListener((v) -> onClickSignUp());

        closeButton.setOnClickListener((v) -> dismiss());
        photoView.setOnClickListener((v) -> {
            PhotoLauncherDialogFragment photoLauncher = PhotoLauncherDialogFragment.newInstance();
            photoLauncher.setOnItemPickListener((index) -> {
                // Index 1 opens the gallery and index 0 the camera; any other index is ignored.
                if (index == 1) {
                    imagePicker.pickFrom(ImagePicker.Source.GALLERY);
                } else if (index == 0) {
                    imagePicker.pickFrom(ImagePicker.Source.CAMERA);
                }
            });
            showDialog(photoLauncher, PhotoLauncherDialogFragment.TAG);
        });
        // launcher is inherited from BaseDialogFragment.
        facebookButton.setOnClickListener((v) -> launcher.launchActivity(FacebookLoginActivity.class));

    }

    private void onClickSignUp() {
        String error = getError();

        if (error.equals(NO_ERROR)) {
            signUp();
        } else {
            // The text stays visible until the delayed hide posted below runs.
            errorMessageView.setVisibility(View.VISIBLE);
            errorMessageView.setText(error);
            willHideErrorMessage();
        }
    }

    private void signUp() {

        String name = nameView.getText().toString();
        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();
        // Blocks a second submission from the go button while the request is running. A failed
        // sign-up or token request re-enables it.
        goButton.setClickable(false);
        progressDialog.show(getFragmentManager(), LoadingDialogFragment.TAG);

        // Name, email and password are sent exactly as typed, with no trimming. The photo is sent
        // as a URI string, or null if none was picked.
        collect(userResource.signUp(name, email, password, (photoFile != null ? photoFile.getUri().toString() : null)).subscribe(new SimpleSubscriber<UserPreferences>() {
            @Override
            public void onError(Throwable e) {
                // dismissAllowingStateLoss avoids an exception if the callback arrives after the
                // host has saved its state.
                progressDialog.finishFailure();
                progressDialog.dismissAllowingStateLoss();
                Toaster.s(e.getMessage());

                goButton.setClickable(true);
            }

            @Override
            public void onNext(UserPreferences preferences) {

                // The user and install step are saved after the login is subscribed, so they are
                // stored even if obtainToken later fails.
                obtainToken(email, password);
                sharedPreferences.setUser(preferences);
                sharedPreferences.setInstallStep(SharedPreferencesResource.STEP_SIGN_UP);
            }
        }));
    }

    /**
     * A successful login stores the access token in shared preferences and hands it to NetModule
     * before the next screen opens.
     */
    final void obtainToken(String email, String password) {
        collect(authenticationResource.login(email, password).subscribe(new SimpleSubscriber<Token>() {
            @Override
            public void onError(Throwable e) {
                progressDialog.finishFailure();
                progressDialog.dismissAllowingStateLoss();
                Toaster.s(e.getMessage());

                goButton.setClickable(true);
            }

            @Override
            public void onNext(Token token) {
                progressDialog.finishOk();
                progressDialog.dismissAllowingStateLoss();
                sharedPreferences.setAccessToken(token.getAccessToken());
                NetModule.setAuthenticationToken(token.getAccessToken());
                launchOnboardingHealthAppsActivity();
                signUpButton.setCurrentState(SaveButton.STATE_DONE);
            }
        }));
    }

    final void launchOnboardingHealthAppsActivity() {
        Intent intent = new Intent(getActivity(), OnboardingHealthAppsActivity.class);
        // CLEAR_TASK with NEW_TASK removes LoginSignupActivity and this dialog, so back cannot
        // return to sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. For example, the name
     * "Al" gives the name message even when the email is empty. Valid fields with passwords
     * "secret1" and "secret2" reach the mismatch message.
     */
    public String getError() {
        String error;

        if (nameView.getText().toString().length() < MIN_NAME_LENGTH) {
            error = "Please fill in a name at least 3 characters";
        } else {
            String email = emailView.getText().toString();

            if (!emailValidator.isValid(email)) {
                error = "Please fill in your valid email address";
            } else {

                String password = passwordView.getText().toString();

                if (!passwordValidator.isValid(password)) {
                    error = "Please fill in a password at least 6 characters";
                } else {
                    // The repeated password is compared only after the first one passes the
                    // validator.
                    if (password.equals(passwordAgainView.getText().toString())) {
                        error = NO_ERROR;
                    } else {
                        error = "Your password do not match";
                    }
                }
            }
        }
        return error;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity() can be null if the fragment is already detached. The check keeps showText,
        // which undoes hideText from onViewCreated, from running on a missing host.
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            activity.showText();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with this request code is loaded straight from the returned Intent's data URI.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PICTURE) {
            Uri uri = data.getData();
            photoFile = ImageFile.obtain(getActivity(), uri);
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this)
                    .load(uri.toString())
                    .dontAnimate()
                    .crossFade()
                    .into(photoView);
        }

        // Every result, whatever its request code, is also passed to the picker. A non-null file
        // replaces photoFile and is shown, while null emissions leave the current photo as it is.
        collect(imagePicker.obtainData(requestCode, resultCode, data).subscribe(new SimpleSubscriber<ImageFile>() {
            @Override
            public void onNext(ImageFile file) {
                if (file != null) {
                    photoFile = file;
                    Glide.with(getActivity())
                            .load(photoFile.getUri())
                            .dontAnimate()
                            .crossFade()
                            .into(photoView);
                }
            }
        }));
    }
}
