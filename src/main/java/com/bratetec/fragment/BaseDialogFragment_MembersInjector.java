/*
 * Dagger members injector for BaseDialogFragment: it holds one Provider per injectable field and,
 * on injectMembers, takes a value from each provider and writes it straight into the fragment's
 * fields. The static injectX methods do the same for a single field. It must stay in the same
 * package as BaseDialogFragment, because two of the fields it writes are protected and reachable
 * here only through package access.
 */
package com.bratetec.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.bratetec.datasource.manager.AuthenticationResource;
import com.bratetec.datasource.manager.InviteResource;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<SharedPreferencesResource> sharedPreferencesProvider;
  private final Provider<InviteResource> inviteResourceProvider;
  private final Provider<UserResource> userResourceProvider;
  private final Provider<AuthenticationResource> authenticationResourceProvider;

  public BaseDialogFragment_MembersInjector(Provider<SharedPreferencesResource> sharedPreferencesProvider, Provider<InviteResource> inviteResourceProvider, Provider<UserResource> userResourceProvider, Provider<AuthenticationResource> authenticationResourceProvider) {  
    // Each provider is checked with assert, which only runs when assertions are enabled; otherwise
    // a null provider fails later, at get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert inviteResourceProvider != null;
    this.inviteResourceProvider = inviteResourceProvider;
    assert userResourceProvider != null;
    this.userResourceProvider = userResourceProvider;
    assert authenticationResourceProvider != null;
    this.authenticationResourceProvider = authenticationResourceProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(Provider<SharedPreferencesResource> sharedPreferencesProvider, Provider<InviteResource> inviteResourceProvider, Provider<UserResource> userResourceProvider, Provider<AuthenticationResource> authenticationResourceProvider) {  
      return new BaseDialogFragment_MembersInjector(sharedPreferencesProvider, inviteResourceProvider, userResourceProvider, authenticationResourceProvider);
  }

  @Override
  public final void injectMembers(BaseDialogFragment instance) {
    // A null instance is rejected before any provider is called, so no provider is touched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection, so whether fragments share one resource object
    // depends on each provider's scope.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.inviteResource = inviteResourceProvider.get();
    instance.userResource = userResourceProvider.get();
    instance.authenticationResource = authenticationResourceProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null; a null instance fails with
   * a NullPointerException at the field write.
   */
  public static void injectSharedPreferences(BaseDialogFragment instance, Provider<SharedPreferencesResource> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectInviteResource(BaseDialogFragment instance, Provider<InviteResource> inviteResourceProvider) {
    instance.inviteResource = inviteResourceProvider.get();
  }

  public static void injectUserResource(BaseDialogFragment instance, Provider<UserResource> userResourceProvider) {
    instance.userResource = userResourceProvider.get();
  }

  public static void injectAuthenticationResource(BaseDialogFragment instance, Provider<AuthenticationResource> authenticationResourceProvider) {
    instance.authenticationResource = authenticationResourceProvider.get();
  }
}
