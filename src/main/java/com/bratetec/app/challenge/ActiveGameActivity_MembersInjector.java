/*
 * Fills the injectable fields of an ActiveGameActivity from nine providers. The constructor and
 * the create factory only store the providers, and nothing is fetched until injectMembers runs.
 * injectMembers first sets the BaseActivity fields through BaseActivity_MembersInjector in a fixed
 * order, then the activity's own gameResource field. The static injectGameResource sets just that
 * one field.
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

public final class ActiveGameActivity_MembersInjector implements MembersInjector<ActiveGameActivity> {
  private final Provider<SharedPreferencesResource> sharedPreferencesProvider;

  private final Provider<EventBusProxy> eventBusProvider;

  private final Provider<UserResource> userResourceProvider;

  private final Provider<AccountResource> accountResourceProvider;

  private final Provider<GameResource> gameResourceProvider;

  private final Provider<AuthenticationResource> authenticationResourceProvider;

  private final Provider<InviteResource> inviteResourceProvider;

  private final Provider<PropertyFormatter> propertyFormatterProvider;

  private final Provider<JobManager> jobManagerProvider;

  public ActiveGameActivity_MembersInjector(
      Provider<SharedPreferencesResource> sharedPreferencesProvider,
      Provider<EventBusProxy> eventBusProvider,
      Provider<UserResource> userResourceProvider,
      Provider<AccountResource> accountResourceProvider,
      Provider<GameResource> gameResourceProvider,
      Provider<AuthenticationResource> authenticationResourceProvider,
      Provider<InviteResource> inviteResourceProvider,
      Provider<PropertyFormatter> propertyFormatterProvider,
      Provider<JobManager> jobManagerProvider) {
    // Java assert statements only check when assertions are enabled; otherwise a null provider is
    // stored and fails later, at its first get().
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
   * Same result as the constructor; the arguments are passed through in the same order, so the two
   * parameter lists must stay aligned.
   */
  public static MembersInjector<ActiveGameActivity> create(
      Provider<SharedPreferencesResource> sharedPreferencesProvider,
      Provider<EventBusProxy> eventBusProvider,
      Provider<UserResource> userResourceProvider,
      Provider<AccountResource> accountResourceProvider,
      Provider<GameResource> gameResourceProvider,
      Provider<AuthenticationResource> authenticationResourceProvider,
      Provider<InviteResource> inviteResourceProvider,
      Provider<PropertyFormatter> propertyFormatterProvider,
      Provider<JobManager> jobManagerProvider) {
    return new ActiveGameActivity_MembersInjector(sharedPreferencesProvider, eventBusProvider, userResourceProvider, accountResourceProvider, gameResourceProvider, authenticationResourceProvider, inviteResourceProvider, propertyFormatterProvider, jobManagerProvider);
  }

  @Override
  public final void injectMembers(ActiveGameActivity instance) {
    // A null target fails at once with a clear message rather than inside the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserResource(instance, userResourceProvider);
    BaseActivity_MembersInjector.injectAccountResource(instance, accountResourceProvider);
    // The base-class field here and the activity's own field set last each call get() on this
    // provider separately; whether both receive the same object depends on how GameResource is
    // bound.
    BaseActivity_MembersInjector.injectGameResource(instance, gameResourceProvider);
    BaseActivity_MembersInjector.injectAuthenticationResource(instance, authenticationResourceProvider);
    BaseActivity_MembersInjector.injectInviteResource(instance, inviteResourceProvider);
    BaseActivity_MembersInjector.injectPropertyFormatter(instance, propertyFormatterProvider);
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    instance.gameResource = gameResourceProvider.get();
  }

  /**
   * Sets only gameResource with a fresh get() on the given provider; base-class fields are left as
   * they are.
   */
  public static void injectGameResource(ActiveGameActivity instance, Provider<GameResource> gameResourceProvider) {
    instance.gameResource = gameResourceProvider.get();
  }
}
