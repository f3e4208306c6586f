/*
 * Builds the data-source layer: local storage, shared preferences and one resource manager for
 * each API area. Each method creates a new instance on every call and takes the APIs, context and
 * other resources it depends on as parameters. Some managers also receive shared resources, such
 * as the RealmResource used by both games and users, or the preferences resource used by the Me
 * manager.
 */
package com.bratetec.module;

import android.app.Application;
import android.content.Context;

import com.bratetec.biz.resource.DeviceManager;
import com.bratetec.datasource.manager.AccountResource;
import com.bratetec.datasource.manager.AccountResourceManager;
import com.bratetec.datasource.manager.AuthenticationResource;
import com.bratetec.datasource.manager.AuthenticationResourceManager;
import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.manager.ChatResourceManager;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.datasource.manager.ClubResourceManager;
import com.bratetec.datasource.manager.FeedResource;
import com.bratetec.datasource.manager.FeedResourceManager;
import com.bratetec.datasource.manager.GameResource;
import com.bratetec.datasource.manager.GameResourceManager;
import com.bratetec.datasource.manager.InviteResource;
import com.bratetec.datasource.manager.InviteResourceManager;
import com.bratetec.datasource.manager.MeResource;
import com.bratetec.datasource.manager.MeResourceManager;
import com.bratetec.datasource.manager.NotificationResource;
import com.bratetec.datasource.manager.NotificationResourceManager;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.manager.UserResourceManager;
import com.bratetec.datasource.net.api.AccountApi;
import com.bratetec.datasource.net.api.ActivityApi;
import com.bratetec.datasource.net.api.AuthenticationApi;
import com.bratetec.datasource.net.api.ChatApi;
import com.bratetec.datasource.net.api.ClubApi;
import com.bratetec.datasource.net.api.ConfigApi;
import com.bratetec.datasource.net.api.FeedApi;
import com.bratetec.datasource.net.api.GameApi;
import com.bratetec.datasource.net.api.HealthApi;
import com.bratetec.datasource.net.api.InviteApi;
import com.bratetec.datasource.net.api.MeApi;
import com.bratetec.datasource.net.api.NotificationApi;
import com.bratetec.datasource.net.api.SearchApi;
import com.bratetec.datasource.net.api.UserApi;
import com.bratetec.datasource.realm.RealmResource;
import com.bratetec.datasource.realm.RealmResourceManager;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResourceManager;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

public class DataSourceModule {

    /**
     * Takes no arguments; each call returns a separate RealmResourceManager.
     */
    public RealmResource provideRealmResource() {
        return new RealmResourceManager();
    }

    /**
     * Built from the Application, not from a general Context, so the preferences manager is tied
     * to the application object.
     */
    public SharedPreferencesResource provideSharePreferenceResource(Application application) {
        return new SharedPreferencesResourceManager(application);
    }

    public ClubResource provideClubResource(ClubApi api) {
        return new ClubResourceManager(api);
    }

    public AccountResource provideAccountResource(AccountApi accountApi) {
        return new AccountResourceManager(accountApi);
    }

    /**
     * The only manager here that combines two APIs: feed calls and activity calls go into one
     * resource.
     */
    public FeedResource provideFeedResource(FeedApi feedApi, ActivityApi activityApi) {
        return new FeedResourceManager(feedApi, activityApi);
    }

    public NotificationResource provideNotificationResource(NotificationApi api) {
        return new NotificationResourceManager(api);
    }

    /**
     * Combines the Me API with the shared-preferences resource, so the resulting manager has
     * access to both the remote and the locally stored user data.
     */
    public MeResource provideMeResource(Context context, MeApi api, SharedPreferencesResource preferencesResource) {
        return new MeResourceManager(context, api, preferencesResource);
    }

    /**
     * Takes the same RealmResource type as provideUserResource, so games and users can share one
     * local store when the caller passes one instance.
     */
    public GameResource provideGameResource(GameApi api, RealmResource realmResource) {
        return new GameResourceManager(api, realmResource);
    }

    /**
     * The time source is fixed to TimeProvider.SYSTEM here instead of being passed in, so this
     * method cannot supply a different clock.
     */
    public ChatResource provideChatResource(Context context, ChatApi api) {
        return new ChatResourceManager(context, api, TimeProvider.SYSTEM);
    }

    public AuthenticationResource provideAuthenticationResource(AuthenticationApi authenticationApi) {
        return new AuthenticationResourceManager(authenticationApi);
    }

    /**
     * Receives five APIs, a JobManager and the RealmResource; the device manager is not a
     * parameter and is always DeviceManager.DEFAULT.
     */
    public UserResource provideUserResource(Context context,
                                            JobManager jobManager,
                                            UserApi userApi,
                                            MeApi meApi,
                                            HealthApi healthApi,
                                            ConfigApi configApi,
                                            SearchApi searchApi,
                                            RealmResource realmResource) {
        return new UserResourceManager(context, jobManager,
                userApi, meApi, healthApi, configApi, searchApi, DeviceManager.DEFAULT, realmResource);
    }

    /**
     * Needs a Context along with the invite API, passed in that order to the manager.
     */
    public InviteResource provideInviteResource(Context context,
                                                InviteApi inviteApi) {
        return new InviteResourceManager(context, inviteApi);
    }

}
