/*
 * Fills the nine dependency fields of a BaseActivity from javax.inject Providers, as a Dagger
 * MembersInjector. The providers are handed in once, through create or the constructor, and kept
 * in final fields. injectMembers then pulls one value from each provider and writes it straight
 * into the matching activity field, so those fields cannot be private to BaseActivity. The static
 * inject methods do the same for a single field, using a provider the caller passes in.
 */
package com.bratetec.activity;

import dagger.MembersInjector;

import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.datasource.manager.AccountResource;
import com.bratetec.datasource.manager.AuthenticationResource;
import com.bratetec.datasource.manager.GameResource;
import com.bratetec.datasource.manager.InviteResource;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    /**
     * Each field holds a provider rather than a value, so a value is only obtained when
     * injectMembers or a static inject method calls get().
     */
    private final Provider<SharedPreferencesResource> sharedPreferencesProvider;

    private final Provider<EventBusProxy> eventBusProvider;

    private final Provider<UserResource> userResourceProvider;

    private final Provider<AccountResource> accountResourceProvider;

    private final Provider<GameResource> gameResourceProvider;

    private final Provider<AuthenticationResource> authenticationResourceProvider;

    private final Provider<InviteResource> inviteResourceProvider;

    private final Provider<PropertyFormatter> propertyFormatterProvider;

    private final Provider<JobManager> jobManagerProvider;

    /**
     * The asserts run only when the JVM has assertions enabled. Otherwise a null provider is
     * stored silently, and the failure surfaces as a NullPointerException at its first get()
     * during injection.
     */
    public BaseActivity_MembersInjector(Provider<SharedPreferencesResource> sharedPreferencesProvider, Provider<EventBusProxy> eventBusProvider, Provider<UserResource> userResourceProvider, Provider<AccountResource> accountResourceProvider, Provider<GameResource> gameResourceProvider, Provider<AuthenticationResource> authenticationResourceProvider, Provider<InviteResource> inviteResourceProvider, Provider<PropertyFormatter> propertyFormatterProvider, Provider<JobManager> jobManagerProvider) {
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert userResourceProvider != null;
        this.userResourceProvider = userResourceProvider;
        assert accountResourceProvider != null;
        this.accountResourceProvider = accountResourceProvider;
        assert gameResourceProvider != null;
        this.gameResourceProvider = gameResourceProvider;
        assert authenticationResourceProvider != null;
        this.authenticationResourceProvider = authenticationResourceProvider;
        assert inviteResourceProvider != null;
        this.inviteResourceProvider = inviteResourceProvider;
        assert propertyFormatterProvider != null;
        this.propertyFormatterProvider = propertyFormatterProvider;
        assert jobManagerProvider != null;
        this.jobManagerProvider = jobManagerProvider;
    }

    /**
     * Forwards its nine providers unchanged, in the same order, to the constructor. Every
     * parameter has a distinct type, so passing two of them in swapped positions does not compile.
     */
    public static MembersInjector<BaseActivity> create(Provider<SharedPreferencesResource> sharedPreferencesProvider, Provider<EventBusProxy> eventBusProvider, Provider<UserResource> userResourceProvider, Provider<AccountResource> accountResourceProvider, Provider<GameResource> gameResourceProvider, Provider<AuthenticationResource> authenticationResourceProvider, Provider<InviteResource> inviteResourceProvider, Provider<PropertyFormatter> propertyFormatterProvider, Provider<JobManager> jobManagerProvider) {
        return new BaseActivity_MembersInjector(sharedPreferencesProvider, eventBusProvider, userResourceProvider, accountResourceProvider, gameResourceProvider, authenticationResourceProvider, inviteResourceProvider, propertyFormatterProvider, jobManagerProvider);
    }

    @Override
    public final void injectMembers(BaseActivity instance) {
        // A null activity is rejected up front with a named message, before any field write. The
        // static inject methods below have no such check and fail on their assignment instead.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled top to bottom, with one get() per provider per call. Calling
        // injectMembers twice on the same activity calls every get() again and overwrites each
        // field. If a get() throws, the fields after it keep their earlier values.
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.userResource = userResourceProvider.get();
        instance.accountResource = accountResourceProvider.get();
        instance.gameResource = gameResourceProvider.get();
        instance.authenticationResource = authenticationResourceProvider.get();
        instance.inviteResource = inviteResourceProvider.get();
        instance.propertyFormatter = propertyFormatterProvider.get();
        instance.jobManager = jobManagerProvider.get();
    }

    /**
     * Sets only the shared-preferences field. Like every static setter below, it has no null
     * check, so a null activity throws NullPointerException at the assignment.
     */
    public static void injectSharedPreferences(BaseActivity instance, Provider<SharedPreferencesResource> sharedPreferencesProvider) {
        instance.sharedPreferences = sharedPreferencesProvider.get();
    }

    public static void injectEventBus(BaseActivity instance, Provider<EventBusProxy> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectUserResource(BaseActivity instance, Provider<UserResource> userResourceProvider) {
        instance.userResource = userResourceProvider.get();
    }

    public static void injectAccountResource(BaseActivity instance, Provider<AccountResource> accountResourceProvider) {
        instance.accountResource = accountResourceProvider.get();
    }

    public static void injectGameResource(BaseActivity instance, Provider<GameResource> gameResourceProvider) {
        instance.gameResource = gameResourceProvider.get();
    }

    public static void injectAuthenticationResource(BaseActivity instance, Provider<AuthenticationResource> authenticationResourceProvider) {
        instance.authenticationResource = authenticationResourceProvider.get();
    }
    
    public static void injectInviteResource(BaseActivity instance, Provider<InviteResource> inviteResourceProvider) {
        instance.inviteResource = inviteResourceProvider.get();
    }

    public static void injectPropertyFormatter(BaseActivity instance, Provider<PropertyFormatter> propertyFormatterProvider) {
        instance.propertyFormatter = propertyFormatterProvider.get();
    }

    /**
     * Each static setter mirrors exactly one assignment in injectMembers. A new BaseActivity
     * dependency needs a provider field, a constructor and create parameter, an injectMembers line
     * and its own setter.
     */
    public static void injectJobManager(BaseActivity instance, Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }
}
