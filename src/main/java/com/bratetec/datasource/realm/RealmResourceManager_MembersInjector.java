/*
 * Sets the injected API fields of a RealmResourceManager from Dagger providers. The constructor
 * stores fourteen providers, one per @Inject field, and injectMembers calls get() on each,
 * assigning the result straight to the matching field in declaration order. The static create
 * factory builds an injector from the same fourteen providers. The static inject methods set one
 * field at a time.
 */
package com.bratetec.datasource.realm;

import dagger.MembersInjector;

import com.bratetec.datasource.net.api.AccountApi;
import com.bratetec.datasource.net.api.AuthenticationApi;
import com.bratetec.datasource.net.api.ChallengeApi;
import com.bratetec.datasource.net.api.ConfigApi;
import com.bratetec.datasource.net.api.FeedApi;
import com.bratetec.datasource.net.api.FlagApi;
import com.bratetec.datasource.net.api.GameApi;
import com.bratetec.datasource.net.api.HealthApi;
import com.bratetec.datasource.net.api.InviteApi;
import com.bratetec.datasource.net.api.LeaderBoardApi;
import com.bratetec.datasource.net.api.MeApi;
import com.bratetec.datasource.net.api.NotificationApi;
import com.bratetec.datasource.net.api.SearchApi;
import com.bratetec.datasource.net.api.UserApi;

import javax.inject.Provider;

public final class RealmResourceManager_MembersInjector implements MembersInjector<RealmResourceManager> {
  /**
   * Each provider is asked for a value on every injectMembers call, so whether two managers share
   * an API instance depends on how the provider is scoped, not on this class.
   */
  private final Provider<AuthenticationApi> authenticationApiProvider;
  private final Provider<AccountApi> accountApiProvider;
  private final Provider<FeedApi> feedApiProvider;
  private final Provider<LeaderBoardApi> leaderboardApiProvider;
  private final Provider<MeApi> meApiProvider;
  private final Provider<NotificationApi> notificationApiProvider;
  private final Provider<SearchApi> searchApiProvider;
  private final Provider<UserApi> userApiProvider;
  private final Provider<FlagApi> flagApiProvider;
  private final Provider<InviteApi> inviteApiProvider;
  private final Provider<HealthApi> healthApiProvider;
  private final Provider<ConfigApi> configApiProvider;
  private final Provider<GameApi> gameApiProvider;
  private final Provider<ChallengeApi> challengeApiProvider;

  /**
   * Parameter order must match the order create passes them in. Providers of different types
   * cannot be swapped silently, because the compiler checks each generic type.
   */
  public RealmResourceManager_MembersInjector(
      Provider<AuthenticationApi> authenticationApiProvider,
      Provider<AccountApi> accountApiProvider,
      Provider<FeedApi> feedApiProvider,
      Provider<LeaderBoardApi> leaderboardApiProvider,
      Provider<MeApi> meApiProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<SearchApi> searchApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<FlagApi> flagApiProvider,
      Provider<InviteApi> inviteApiProvider,
      Provider<HealthApi> healthApiProvider,
      Provider<ConfigApi> configApiProvider,
      Provider<GameApi> gameApiProvider,
      Provider<ChallengeApi> challengeApiProvider) {  
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is
    // stored, and the failure shows up later as a NullPointerException from get() inside
    // injectMembers.
    assert authenticationApiProvider != null;
    this.authenticationApiProvider = authenticationApiProvider;    
    assert accountApiProvider != null;
    this.accountApiProvider = accountApiProvider;    
    assert feedApiProvider != null;
    this.feedApiProvider = feedApiProvider;    
    assert leaderboardApiProvider != null;
    this.leaderboardApiProvider = leaderboardApiProvider;    
    assert meApiProvider != null;
    this.meApiProvider = meApiProvider;    
    assert notificationApiProvider != null;
    this.notificationApiProvider = notificationApiProvider;    
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;    
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;    
    assert flagApiProvider != null;
    this.flagApiProvider = flagApiProvider;    
    assert inviteApiProvider != null;
    this.inviteApiProvider = inviteApiProvider;    
    assert healthApiProvider != null;
    this.healthApiProvider = healthApiProvider;    
    assert configApiProvider != null;
    this.configApiProvider = configApiProvider;    
    assert gameApiProvider != null;
    this.gameApiProvider = gameApiProvider;    
    assert challengeApiProvider != null;
    this.challengeApiProvider = challengeApiProvider;
  }

  /**
   * Overwrites all fourteen fields, including any already set, so calling it twice replaces them
   * with fresh values from the providers.
   */
  @Override
  public final void injectMembers(RealmResourceManager instance) {
    // Fails fast with a clear message instead of a bare NullPointerException at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work because the fields are protected and this class is in the same
    // package; making them private or moving either class would break these lines. If a provider's
    // get() throws, the fields after it stay unset.
    instance.authenticationApi = authenticationApiProvider.get();
    instance.accountApi = accountApiProvider.get();
    instance.feedApi = feedApiProvider.get();
    instance.leaderboardApi = leaderboardApiProvider.get();
    instance.meApi = meApiProvider.get();
    instance.notificationApi = notificationApiProvider.get();
    instance.searchApi = searchApiProvider.get();
    instance.userApi = userApiProvider.get();
    instance.flagApi = flagApiProvider.get();
    instance.inviteApi = inviteApiProvider.get();
    instance.healthApi = healthApiProvider.get();
    instance.configApi = configApiProvider.get();
    instance.gameApi = gameApiProvider.get();
    instance.challengeApi = challengeApiProvider.get();
  }

  /**
   * Static factory taking the same fourteen providers in the same order as the constructor; it
   * adds no checks beyond the constructor's asserts.
   */
  public static MembersInjector<RealmResourceManager> create(
      Provider<AuthenticationApi> authenticationApiProvider, 
      Provider<AccountApi> accountApiProvider, 
      Provider<FeedApi> feedApiProvider, 
      Provider<LeaderBoardApi> leaderboardApiProvider, 
      Provider<MeApi> meApiProvider, 
      Provider<NotificationApi> notificationApiProvider, 
      Provider<SearchApi> searchApiProvider, 
      Provider<UserApi> userApiProvider, 
      Provider<FlagApi> flagApiProvider, 
      Provider<InviteApi> inviteApiProvider, 
      Provider<HealthApi> healthApiProvider, 
      Provider<ConfigApi> configApiProvider, 
      Provider<GameApi> gameApiProvider, 
      Provider<ChallengeApi> challengeApiProvider) {  
    return new RealmResourceManager_MembersInjector(
        authenticationApiProvider, accountApiProvider, feedApiProvider, leaderboardApiProvider, meApiProvider, notificationApiProvider, searchApiProvider, userApiProvider, flagApiProvider, inviteApiProvider, healthApiProvider, configApiProvider, gameApiProvider, challengeApiProvider);
  }

  /**
   * Sets only authenticationApi, from a single get() call. Unlike injectMembers, it has no null
   * check on instance, so a null instance gives a plain NullPointerException.
   */
  public static void injectAuthenticationApi(RealmResourceManager instance, Provider<AuthenticationApi> authenticationApiProvider) {
    instance.authenticationApi = authenticationApiProvider.get();
  }

  public static void injectAccountApi(RealmResourceManager instance, Provider<AccountApi> accountApiProvider) {
    instance.accountApi = accountApiProvider.get();
  }

  public static void injectFeedApi(RealmResourceManager instance, Provider<FeedApi> feedApiProvider) {
    instance.feedApi = feedApiProvider.get();
  }

  public static void injectLeaderboardApi(RealmResourceManager instance, Provider<LeaderBoardApi> leaderboardApiProvider) {
    instance.leaderboardApi = leaderboardApiProvider.get();
  }

  public static void injectMeApi(RealmResourceManager instance, Provider<MeApi> meApiProvider) {
    instance.meApi = meApiProvider.get();
  }

  public static void injectNotificationApi(RealmResourceManager instance, Provider<NotificationApi> notificationApiProvider) {
    instance.notificationApi = notificationApiProvider.get();
  }

  public static void injectSearchApi(RealmResourceManager instance, Provider<SearchApi> searchApiProvider) {
    instance.searchApi = searchApiProvider.get();
  }

  /**
   * userApi is the only API that the follower, following and award prune methods of
   * RealmResourceManager call, so setting it alone here is enough for those methods.
   */
  public static void injectUserApi(RealmResourceManager instance, Provider<UserApi> userApiProvider) {
    instance.userApi = userApiProvider.get();
  }

  public static void injectFlagApi(RealmResourceManager instance, Provider<FlagApi> flagApiProvider) {
    instance.flagApi = flagApiProvider.get();
  }

  public static void injectInviteApi(RealmResourceManager instance, Provider<InviteApi> inviteApiProvider) {
    instance.inviteApi = inviteApiProvider.get();
  }

  public static void injectHealthApi(RealmResourceManager instance, Provider<HealthApi> healthApiProvider) {
    instance.healthApi = healthApiProvider.get();
  }

  public static void injectConfigApi(RealmResourceManager instance, Provider<ConfigApi> configApiProvider) {
    instance.configApi = configApiProvider.get();
  }

  public static void injectGameApi(RealmResourceManager instance, Provider<GameApi> gameApiProvider) {
    instance.gameApi = gameApiProvider.get();
  }

  /**
   * challengeApi backs pruneChallenges in RealmResourceManager; like the other single-field
   * methods, this reads the provider once per call.
   */
  public static void injectChallengeApi(RealmResourceManager instance, Provider<ChallengeApi> challengeApiProvider) {
    instance.challengeApi = challengeApiProvider.get();
  }
}
