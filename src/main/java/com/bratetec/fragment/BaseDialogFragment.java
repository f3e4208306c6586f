/*
 * Base for the app's dialog fragments: it receives shared resources by injection in onCreate,
 * builds an activity launcher in onAttach, and in onActivityCreated sets the dialog's window
 * animation and loads the font that applyTypeFace applies. Rx subscriptions handed to collect are
 * held in one composite that is unsubscribed in onDestroy, so their lifetime ends with the
 * fragment's.
 */
package com.bratetec.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.launcher.ActivityLauncher;
import com.bratetec.activity.launcher.DefaultActivityLauncher;
import com.bratetec.datasource.manager.AuthenticationResource;
import com.bratetec.datasource.manager.InviteResource;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.module.Injector;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialogFragment extends DialogFragment {

    public SharedPreferencesResource sharedPreferences;

    public UserResource userResource;

    protected
    InviteResource inviteResource;

    protected AuthenticationResource authenticationResource;

    private CompositeSubscription compositeSubscription;

    protected ActivityLauncher launcher;
    protected Typeface typeFace;

    protected void showDialog(DialogFragment dialog, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where commit would throw; the transaction may then be lost on restore.
        getFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/titillium.ttf");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        launcher = new DefaultActivityLauncher(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before injection and before any collect call; calling collect before
        // onCreate would fail on the still-null field.
        compositeSubscription = new CompositeSubscription();

        Injector.$().inject(this);
    }

    public void collect(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing first stops every collected subscription; anything added to an
        // unsubscribed composite is unsubscribed at once.
        compositeSubscription.unsubscribe();
        compositeSubscription.clear();
        super.onDestroy();
    }

    public void applyTypeFace(TextView textView) {
        textView.setTypeface(typeFace);
    }

}
