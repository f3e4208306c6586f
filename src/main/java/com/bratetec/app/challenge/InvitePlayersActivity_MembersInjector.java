/*
 * Fills the dependencies of an InvitePlayersActivity from nine Providers supplied at construction.
 * injectMembers first hands each provider to the BaseActivity_MembersInjector helpers for the
 * inherited fields, then sets the activity's own gameResource field from the same provider. Both
 * the base field and the subclass field are therefore taken from one GameResource provider. The
 * static create wraps the constructor with the same argument order. injectGameResource sets only
 * the subclass field, for callers that need just that one.
 */
package com.bratetec.app.challenge;

import dagger.MembersInjector;

import com.bratetec.activity.BaseActivity_MembersInjector;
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

public final class InvitePlayersActivity_MembersInjector implements MembersInjector<InvitePlayersActivity> {
    /**
     * The fields are declared in alphabetical order, but the constructor and create take their
     * arguments in a different order, so callers must follow the parameter lists.
     */
    private final Provider<AccountResource> accountResourceProvider;
    private final Provider<AuthenticationResource> authenticationResourceProvider;
    private final Provider<EventBusProxy> eventBusProvider;
    private final Provider<GameResource> gameResourceProvider;
    private final Provider<InviteResource> inviteResourceProvider;
    private final Provider<JobManager> jobManagerProvider;
    private final Provider<PropertyFormatter> propertyFormatterProvider;
    private final Provider<SharedPreferencesResource> sharedPreferencesProvider;
    private final Provider<UserResource> userResourceProvider;

    /**
     * The asserts run only when assertions are enabled; otherwise a null provider is stored and
     * the NullPointerException surfaces later, when get() is called on it.
     */
    public InvitePlayersActivity_MembersInjector(Provider<SharedPreferencesResource> sharedPreferencesProvider, Provider<EventBusProxy> eventBusProvider, Provider<UserResource> userResourceProvider, Provider<AccountResource> accountResourceProvider, Provider<GameResource> gameResourceProvider, Provider<AuthenticationResource> authenticationResourceProvider, Provider<InviteResource> inviteResourceProvider, Provider<PropertyFormatter> propertyFormatterProvider, Provider<JobManager> jobManagerProvider) {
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

    @Override
    public final void injectMembers(InvitePlayersActivity instance) {
        // Fails with a clear message before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited fields are filled first, through the base-class helpers, in the same order
        // as the constructor parameters.
        BaseActivity_MembersInjector.injectSharedPreferences(instance, this.sharedPreferencesProvider);
        BaseActivity_MembersInjector.injectEventBus(instance, this.eventBusProvider);
        BaseActivity_MembersInjector.injectUserResource(instance, this.userResourceProvider);
        BaseActivity_MembersInjector.injectAccountResource(instance, this.accountResourceProvider);
        BaseActivity_MembersInjector.injectGameResource(instance, this.gameResourceProvider);
        BaseActivity_MembersInjector.injectAuthenticationResource(instance, this.authenticationResourceProvider);
        BaseActivity_MembersInjector.injectInviteResource(instance, this.inviteResourceProvider);
        BaseActivity_MembersInjector.injectPropertyFormatter(instance, this.propertyFormatterProvider);
        BaseActivity_MembersInjector.injectJobManager(instance, this.jobManagerProvider);
        // InvitePlayersActivity declares its own gameResource field, which hides the inherited
        // field of the same name that JoinChallengeActivity uses, so it needs its own assignment.
        // This is a second get() on the provider, so whether both fields hold the same object
        // depends on that provider.
        instance.gameResource = this.gameResourceProvider.get();
    }

    /**
     * Takes its arguments in the same order as the constructor.
     */
    public static MembersInjector<InvitePlayersActivity> create(Provider<SharedPreferencesResource> sharedPreferencesProvider, Provider<EventBusProxy> eventBusProvider, Provider<UserResource> userResourceProvider, Provider<AccountResource> accountResourceProvider, Provider<GameResource> gameResourceProvider, Provider<AuthenticationResource> authenticationResourceProvider, Provider<InviteResource> inviteResourceProvider, Provider<PropertyFormatter> propertyFormatterProvider, Provider<JobManager> jobManagerProvider) {
        return new InvitePlayersActivity_MembersInjector(sharedPreferencesProvider, eventBusProvider, userResourceProvider, accountResourceProvider, gameResourceProvider, authenticationResourceProvider, inviteResourceProvider, propertyFormatterProvider, jobManagerProvider);
    }

    /**
     * Leaves every inherited field untouched.
     */
    public static void injectGameResource(InvitePlayersActivity instance, Provider<GameResource> gameResourceProvider) {
        instance.gameResource = gameResourceProvider.get();
    }
}
