/*
 * Registers the device with Google Cloud Messaging using the sender id from app resources. It then
 * sends the token to MeApi, tagged with the production environment name, and records the outcome
 * in shared preferences. The work is deferred until subscription and passes through the base
 * class's schedulers() transformer.
 */
package com.bratetec.datasource.manager;

import android.content.Context;

import com.bratetec.R;
import com.bratetec.datasource.net.Environment;
import com.bratetec.datasource.net.api.MeApi;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import rx.Observable;

public class MeResourceManager extends BaseResourceManager implements MeResource {
    final Context context;
    final MeApi meApi;
    final SharedPreferencesResource preferences;

    public MeResourceManager(Context context, MeApi meApi, SharedPreferencesResource preferences) {
        this.context = context;
        this.meApi = meApi;
        this.preferences = preferences;
    }

    @Override
    public Observable<Boolean> registerPushToken() {
        // If registration or the request throws, the doOnError below stores false before the error
        // reaches subscribers.
        return Observable.fromCallable(() -> {
            boolean isTokenSent = false;
            final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
            final String gcmToken = gcm.register(context.getString(R.string.gcm_defaultSenderId));
            // Only an HTTP 200 status counts as sent. Any other status emits false and leaves the
            // stored flag as it was.
            if (meApi.registerPushToken(gcmToken, Environment.PRODUCTION.getName()).getStatus() == 200) {
                isTokenSent = true;
            }
            if (isTokenSent) {
                preferences.setPushTokenSent(true);
            }
            return isTokenSent;
        })
        .doOnError(throwable -> preferences.setPushTokenSent(false))
        .compose(schedulers());
    }
}
