/*
 * Shows a titleless dialog with a cancel and an enable button, and passes each tap to an optional
 * OnConfirmClickListener. Callers build it through newInstance, which packs the app name, logo
 * drawable id and message into the arguments Bundle. onCreate reads those values back into fields,
 * onCreateView looks up the five views, and onViewCreated wires the two buttons. The custom window
 * animation style is applied once the host activity has been created.
 */
package com.bratetec.fragment.health;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;

public class HealthAppPermissionDialogFragment extends DialogFragment {

    /**
     * TAG also prefixes every argument key, so the keys cannot clash with keys of other classes.
     */
    public static final String TAG = HealthAppPermissionDialogFragment.class.getSimpleName();

    protected String appName;

    protected int appLogoResourceId;

    protected String message;

    protected TextView appNameView;

    protected ImageView logoImageView;

    protected TextView permissionMessageView;

    protected Button cancelButton;

    protected Button enableButton;

    /**
     * May stay null, in which case button taps do nothing; it is read at tap time, so it can be
     * set any time before the user taps.
     */
    OnConfirmClickListener listener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {

        void onAcceptClick(Button button);

        void onCancelClick(Button button);
    }

    /**
     * Each key is TAG plus a suffix, for example "HealthAppPermissionDialogFragment.message".
     */
    public interface Arguments {

        String MESSAGE = TAG + ".message";

        String APP_LOGO_RESOURCE_ID = TAG + ".app_resource_id";

        String APP_NAME = TAG + ".app_name";
    }

    /**
     * Both strings are required and a null throws IllegalArgumentException; the logo id is not
     * checked. Values go into the arguments Bundle rather than constructor fields because the
     * framework keeps arguments when it recreates a fragment through its no-argument constructor.
     */
    public static HealthAppPermissionDialogFragment newInstance(String appName,
                                                                @DrawableRes int appLogoResourceId,
                                                                String message) {
        if (appName == null) {
            throw new IllegalArgumentException("appName cannot be null");
        }

        if (message == null) {
            throw new IllegalArgumentException("message cannot be null");
        }

        HealthAppPermissionDialogFragment fragment = new HealthAppPermissionDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(Arguments.APP_NAME, appName);
        arguments.putInt(Arguments.APP_LOGO_RESOURCE_ID, appLogoResourceId);
        arguments.putString(Arguments.MESSAGE, message);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The attributes object is changed in place, so the animation style applies to the
        // dialog's later enter and exit transitions.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.windowAnimations = R.style.Animation_App_DialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Assumes the fragment came from newInstance; otherwise getArguments() is null and this
        // line throws. getInt returns 0 if the logo key is absent.
        appName = arguments.getString(Arguments.APP_NAME);
        appLogoResourceId = arguments.getInt(Arguments.APP_LOGO_RESOURCE_ID);
        message = arguments.getString(Arguments.MESSAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment places the returned view itself.
        View root = inflater.inflate(R.layout.dialog_fragment_health_permission, container, false);

        appNameView = (TextView) root.findViewById(R.id.appName);

        logoImageView = (ImageView) root.findViewById(R.id.logo);

        permissionMessageView = (TextView) root.findViewById(R.id.permissionMessage);

        cancelButton = (Button) root.findViewById(R.id.cancel);

        enableButton = (Button) root.findViewById(R.id.enable);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // no title for the dialog
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The listener receives the button that was tapped, and the dialog is not dismissed here,
        // so closing it is up to the listener.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCancelClick(cancelButton);
                }
            }
        });

        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onAcceptClick(enableButton);
                }
            }
        });
    }
}
