/*
 * Builds the dependency graph for the app's injection component from the six module instances held
 * by the builder, then hands out wired objects. The constructor runs initialize once. It turns
 * each module provision into a Provider, wraps most of them in DoubleCheck so the first get()
 * creates the object and later calls return that same instance, and combines providers into a
 * MembersInjector for most injectable types. Each inject method runs the matching injector on the
 * passed instance, filling its fields from those providers, and the getters call get() on a
 * provider. The DoubleCheck wrappers are made per component, so two components hold separate
 * cached objects.
 */
package com.bratetec.module;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import com.bratetec.MainApplication;
import com.bratetec.activity.BaseActivity;
import com.bratetec.activity.BaseActivity_MembersInjector;
import com.bratetec.app.challenge.ActiveGameActivity;
import com.bratetec.app.challenge.ActiveGameActivity_MembersInjector;
import com.bratetec.app.challenge.InvitePlayersActivity;
import com.bratetec.app.challenge.InvitePlayersActivity_MembersInjector;
import com.bratetec.app.challenge.presenter.GameCardPresenter;
import com.bratetec.app.challenge.presenter.GameCardPresenter_MembersInjector;
import com.bratetec.app.challenge.ui.GameCardUi;
import com.bratetec.app.challenge.ui.GameCardUi_MembersInjector;
import com.bratetec.app.club.adapter.ClubAdapter;
import com.bratetec.app.club.adapter.RosterAdapter;
import com.bratetec.app.club.adapter.RosterAdapter_MembersInjector;
import com.bratetec.app.club.presenter.ClubInvitationPresenterImpl;
import com.bratetec.app.club.presenter.ClubInvitationPresenterImpl_MembersInjector;
import com.bratetec.app.club.presenter.ClubPresenterImpl;
import com.bratetec.app.club.presenter.ClubPresenterImpl_MembersInjector;
import com.bratetec.app.club.presenter.CreateClubPresenterImpl;
import com.bratetec.app.club.presenter.CreateClubPresenterImpl_MembersInjector;
import com.bratetec.app.club.presenter.InviteUserPresenterImpl;
import com.bratetec.app.club.presenter.InviteUserPresenterImpl_MembersInjector;
import com.bratetec.app.club.presenter.JoinClubPresenterImpl;
import com.bratetec.app.club.presenter.JoinClubPresenterImpl_MembersInjector;
import com.bratetec.app.club.presenter.MyClubsPresenterImpl;
import com.bratetec.app.club.presenter.MyClubsPresenterImpl_MembersInjector;
import com.bratetec.app.common.DeviceManager;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.presenter.BasePresenter_MembersInjector;
import com.bratetec.app.feed.presenter.DashboardPresenterImpl;
import com.bratetec.app.feed.presenter.DashboardPresenterImpl_MembersInjector;
import com.bratetec.app.feed.presenter.FeedPresenterImpl;
import com.bratetec.app.feed.presenter.FeedPresenterImpl_MembersInjector;
import com.bratetec.app.feed.presenter.NavigationDrawerPresenterImpl;
import com.bratetec.app.feed.presenter.NavigationDrawerPresenterImpl_MembersInjector;
import com.bratetec.app.health.connect.ConnectHealthAppPresenter;
import com.bratetec.app.health.connect.ConnectHealthAppPresenter_MembersInjector;
import com.bratetec.app.main.presenter.MainPresenterImpl;
import com.bratetec.app.main.presenter.MainPresenterImpl_MembersInjector;
import com.bratetec.app.notification.presenter.NotificationPresenterImpl;
import com.bratetec.app.notification.presenter.NotificationPresenterImpl_MembersInjector;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.biz.health.ShealthSyncManager;
import com.bratetec.biz.health.ShealthSyncManager_MembersInjector;
import com.bratetec.datasource.manager.AccountResource;
import com.bratetec.datasource.manager.AuthenticationResource;
import com.bratetec.datasource.manager.BaseResourceManager;
import com.bratetec.datasource.manager.BaseResourceManager_MembersInjector;
import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.datasource.manager.FeedResource;
import com.bratetec.datasource.manager.GameResource;
import com.bratetec.datasource.manager.InviteResource;
import com.bratetec.datasource.manager.MeResource;
import com.bratetec.datasource.manager.NotificationResource;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.net.api.AccountApi;
import com.bratetec.datasource.net.api.ActivityApi;
import com.bratetec.datasource.net.api.AuthenticationApi;
import com.bratetec.datasource.net.api.ChallengeApi;
import com.bratetec.datasource.net.api.ChatApi;
import com.bratetec.datasource.net.api.ClubApi;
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
import com.bratetec.datasource.realm.RealmResource;
import com.bratetec.datasource.realm.RealmResourceManager;
import com.bratetec.datasource.realm.RealmResourceManager_MembersInjector;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.fragment.BaseDialogFragment;
import com.bratetec.fragment.BaseDialogFragment_MembersInjector;
import com.bratetec.fragment.main.BaseFragment;
import com.bratetec.fragment.main.BaseFragment_MembersInjector;
import com.bratetec.fragment.onboarding.LoginDialogFragment;
import com.bratetec.fragment.onboarding.LoginDialogFragment_MembersInjector;
import com.bratetec.job.HiFiveJob;
import com.bratetec.job.SyncShealthJob;
import com.bratetec.job.SyncShealthJob_MembersInjector;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.constant.UnitType;
import com.bratetec.notification.GcmService;
import com.bratetec.notification.GcmService_ClickReceiver_MembersInjector;
import com.bratetec.notification.GcmService_MembersInjector;
import com.bratetec.notification.NotificationManagerImpl;
import com.bratetec.notification.NotificationManagerImpl_MembersInjector;
import com.bratetec.notification.NotificationRouter;
import com.bratetec.service.MyGcmJobService;
import com.bratetec.service.MyGcmJobService_MembersInjector;
import com.bratetec.service.MyJobService;
import com.bratetec.service.MyJobService_MembersInjector;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

import java.util.Map;

import javax.inject.Provider;

import org.joda.time.format.DateTimeFormatter;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

/**
 * Every field below is assigned once, in initialize, and none is reassigned afterwards, so the
 * graph is fixed once the constructor returns.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * Memoized Application from MainModule. The job manager, shared-preferences resource, base
   * resource manager and the presenter injectors all read this provider, so they see the same
   * object.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Memoized job manager built from MainModule and the application provider. The two job services,
   * the presenters, the user resource, the Shealth sync manager, the notification manager and the
   * activity injectors share it.
   */
  private Provider<JobManager> provideJobManagerProvider;

  private MembersInjector<MyGcmJobService> myGcmJobServiceMembersInjector;

  private MembersInjector<MyJobService> myJobServiceMembersInjector;

  /**
   * NetModule API providers are each wrapped in DoubleCheck. Every consumer of, say, GameApi,
   * including getGameApi(), gets the one instance created on first use.
   */
  private Provider<AuthenticationApi> provideAuthenticationApiProvider;

  private Provider<AccountApi> provideAccountApiProvider;

  private Provider<FeedApi> provideFeedApiProvider;

  private Provider<LeaderBoardApi> provideLeaderBoardApiProvider;

  private Provider<MeApi> provideMeApiProvider;

  private Provider<NotificationApi> provideNotificationApiProvider;

  private Provider<SearchApi> provideSearchApiProvider;

  private Provider<UserApi> provideUserApiProvider;

  private Provider<FlagApi> provideFlagApiProvider;

  private Provider<InviteApi> provideInviteApiProvider;

  private Provider<HealthApi> provideHealthApiProvider;

  private Provider<ConfigApi> provideConfigApiProvider;

  private Provider<GameApi> provideGameApiProvider;

  private Provider<ChallengeApi> provideChallengeApiProvider;

  private MembersInjector<RealmResourceManager> realmResourceManagerMembersInjector;

  /**
   * Without memoization, each get() calls the ReactiveModule method again, so each presenter
   * injection receives the value of its own call rather than a shared one.
   */
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private Provider<SharedPreferencesResource> provideSharePreferenceResourceProvider;

  private Provider<TimeProvider> provideTimeProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideMainThreadSchedulerProvider;

  /**
   * Not memoized. Besides the event-bus proxy factory, the Shealth sync manager and sync job
   * injectors take this provider directly and call it when they inject.
   */
  private Provider<Handler> provideMainThreadHandlerProvider;

  private Provider<EventBusProxy> provideEventBusProxyProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<ChatApi> provideChatApiProvider;

  private Provider<ChatResource> provideChatResourceProvider;

  /**
   * Holds the nine providers that every presenter injector below also receives first, in the same
   * order.
   */
  private MembersInjector<BasePresenter> basePresenterMembersInjector;

  private Provider<DateTimeFormatter> provideSimpleDateTimeFormatterProvider;

  private MembersInjector<BaseResourceManager> baseResourceManagerMembersInjector;

  private Provider<ClubApi> provideClubApiProvider;

  private Provider<ClubResource> provideClubResourceProvider;

  /**
   * Not memoized. Each get() calls CoreModule again with the shared-preferences resource, so the
   * roster adapter, MyClubs and Dashboard injections each receive the map from their own call.
   */
  private Provider<Map<Integer, FlagScheme>> provideFlagSchemeMapProvider;

  private MembersInjector<MyClubsPresenterImpl> myClubsPresenterImplMembersInjector;

  private MembersInjector<ClubPresenterImpl> clubPresenterImplMembersInjector;

  private MembersInjector<CreateClubPresenterImpl> createClubPresenterImplMembersInjector;

  private MembersInjector<InviteUserPresenterImpl> inviteUserPresenterImplMembersInjector;

  private MembersInjector<JoinClubPresenterImpl> joinClubPresenterImplMembersInjector;

  private Provider<AccountResource> provideAccountResourceProvider;

  private MembersInjector<NavigationDrawerPresenterImpl>
      navigationDrawerPresenterImplMembersInjector;

  private MembersInjector<RosterAdapter> rosterAdapterMembersInjector;

  private Provider<ActivityApi> provideActivityApiProvider;

  private Provider<FeedResource> provideFeedResourceProvider;

  private MembersInjector<DashboardPresenterImpl> dashboardPresenterImplMembersInjector;

  private Provider<RealmResource> provideRealmResourceProvider;

  private Provider<UserResource> provideUserResourceProvider;

  private Provider<InviteResource> provideInviteResourceProvider;

  private MembersInjector<FeedPresenterImpl> feedPresenterImplMembersInjector;

  private Provider<NotificationResource> provideNotificationResourceProvider;

  private Provider<MeResource> provideMeResourceProvider;

  private MembersInjector<MainPresenterImpl> mainPresenterImplMembersInjector;

  private MembersInjector<ClubInvitationPresenterImpl> clubInvitationPresenterImplMembersInjector;

  private Provider<NotificationRouter> provideNotificationRouterProvider;

  private MembersInjector<NotificationPresenterImpl> notificationPresenterImplMembersInjector;

  private MembersInjector<ShealthSyncManager> shealthSyncManagerMembersInjector;

  private MembersInjector<SyncShealthJob> syncShealthJobMembersInjector;

  private MembersInjector<ConnectHealthAppPresenter> connectHealthAppPresenterMembersInjector;

  private Provider<AuthenticationResource> provideAuthenticationResourceProvider;

  private Provider<DeviceManager> provideDeviceManagerProvider;

  private MembersInjector<LoginDialogFragment> loginDialogFragmentMembersInjector;

  private Provider<GameResource> provideGameResourceProvider;

  private MembersInjector<GameCardPresenter> gameCardPresenterMembersInjector;

  /**
   * Not memoized, and only the property formatter factory is given this provider.
   */
  private Provider<UnitType> provideUnitTypeProvider;

  /**
   * Not memoized. The game-card UI, base fragment and activity injectors and
   * getPropertyFormatter() each obtain a formatter from a fresh CoreModule call.
   */
  private Provider<PropertyFormatter> providePropertyFormatterProvider;

  private MembersInjector<GameCardUi> gameCardUiMembersInjector;

  private MembersInjector<InvitePlayersActivity> invitePlayersActivityMembersInjector;

  private MembersInjector<ActiveGameActivity> activeGameActivityMembersInjector;

  /**
   * Injector for the nested ClickReceiver type of GcmService; it needs only the notification
   * router.
   */
  private MembersInjector<GcmService.ClickReceiver> clickReceiverMembersInjector;

  private MembersInjector<NotificationManagerImpl> notificationManagerImplMembersInjector;

  private MembersInjector<GcmService> gcmServiceMembersInjector;

  /**
   * The BaseActivity, InvitePlayersActivity and ActiveGameActivity injectors take the same nine
   * providers in the same order.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BaseDialogFragment> baseDialogFragmentMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  /**
   * Only the builder calls this, after build() has checked the required modules and filled in
   * defaults, so initialize sees no null module on that path. The assert runs only when assertions
   * are enabled.
   */
  DaggerMainComponent(DaggerMainComponent$Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must set MainModule and NetModule on the returned builder before build(), or build()
   * throws IllegalStateException.
   */
  public static DaggerMainComponent$Builder builder() {
    return new DaggerMainComponent$Builder();
  }

  /**
   * Order matters here. Each provider field is read as a value when it is passed to a factory, so
   * a field used before its own assignment would be captured as null. For example, the job manager
   * is wired right after the application provider because its factory takes that provider. Nothing
   * here calls get(), so no module object is created during initialize itself.
   */
  private void initialize(final DaggerMainComponent$Builder builder) {

    // Memoized: the first get() calls MainModule under a lock, and every later get() returns that
    // cached Application.
    this.provideApplicationProvider =
        DoubleCheck.provider(MainModule_ProvideApplicationFactory.create(builder.mainModule));

    // Receives the application provider rather than an Application, so it must follow that
    // provider's assignment.
    this.provideJobManagerProvider =
        DoubleCheck.provider(
            MainModule_ProvideJobManagerFactory.create(
                builder.mainModule, provideApplicationProvider));

    // Both job-service injectors use the memoized job manager, so the injected services hold the
    // same JobManager instance.
    this.myGcmJobServiceMembersInjector =
        MyGcmJobService_MembersInjector.create(provideJobManagerProvider);

    this.myJobServiceMembersInjector =
        MyJobService_MembersInjector.create(provideJobManagerProvider);

    // Each NetModule API below is created lazily on first get() and then cached.
    this.provideAuthenticationApiProvider =
        DoubleCheck.provider(NetModule_ProvideAuthenticationApiFactory.create(builder.netModule));

    this.provideAccountApiProvider =
        DoubleCheck.provider(NetModule_ProvideAccountApiFactory.create(builder.netModule));

    this.provideFeedApiProvider =
        DoubleCheck.provider(NetModule_ProvideFeedApiFactory.create(builder.netModule));

    this.provideLeaderBoardApiProvider =
        DoubleCheck.provider(NetModule_ProvideLeaderBoardApiFactory.create(builder.netModule));

    this.provideMeApiProvider =
        DoubleCheck.provider(NetModule_ProvideMeApiFactory.create(builder.netModule));

    this.provideNotificationApiProvider =
        DoubleCheck.provider(NetModule_ProvideNotificationApiFactory.create(builder.netModule));

    this.provideSearchApiProvider =
        DoubleCheck.provider(NetModule_ProvideSearchApiFactory.create(builder.netModule));

    this.provideUserApiProvider =
        DoubleCheck.provider(NetModule_ProvideUserApiFactory.create(builder.netModule));

    this.provideFlagApiProvider =
        DoubleCheck.provider(NetModule_ProvideFlagApiFactory.create(builder.netModule));

    this.provideInviteApiProvider =
        DoubleCheck.provider(NetModule_ProvideInviteApiFactory.create(builder.netModule));

    this.provideHealthApiProvider =
        DoubleCheck.provider(NetModule_ProvideHealthApiFactory.create(builder.netModule));

    this.provideConfigApiProvider =
        DoubleCheck.provider(NetModule_ProvideConfigApiFactory.create(builder.netModule));

    this.provideGameApiProvider =
        DoubleCheck.provider(NetModule_ProvideGameApiFactory.create(builder.netModule));

    this.provideChallengeApiProvider =
        DoubleCheck.provider(NetModule_ProvideChallengeApiFactory.create(builder.netModule));

    // All fourteen arguments are the memoized API providers assigned just above, so this injector
    // must stay after them.
    this.realmResourceManagerMembersInjector =
        RealmResourceManager_MembersInjector.create(
            provideAuthenticationApiProvider,
            provideAccountApiProvider,
            provideFeedApiProvider,
            provideLeaderBoardApiProvider,
            provideMeApiProvider,
            provideNotificationApiProvider,
            provideSearchApiProvider,
            provideUserApiProvider,
            provideFlagApiProvider,
            provideInviteApiProvider,
            provideHealthApiProvider,
            provideConfigApiProvider,
            provideGameApiProvider,
            provideChallengeApiProvider);

    // Unlike its neighbours, this factory is used as the provider directly, without DoubleCheck.provider. The
    // same holds for the main-thread handler, flag scheme map, unit type and property formatter
    // providers.
    this.provideCompositeSubscriptionProvider =
        ReactiveModule_ProvideCompositeSubscriptionFactory.create(builder.reactiveModule);

    // Memoized shared-preferences resource built from DataSourceModule and the application
    // provider. It goes to the presenter, resource manager, flag scheme, unit type, sync job,
    // notification manager, login, activity and fragment wiring.
    this.provideSharePreferenceResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideSharePreferenceResourceFactory.create(
                builder.dataSourceModule, provideApplicationProvider));

    // Memoized TimeProvider; the presenters, BaseResourceManager and SyncShealthJob receive this
    // one.
    this.provideTimeProvider =
        DoubleCheck.provider(DateTimeModule_ProvideTimeProviderFactory.create(builder.dateTimeModule));

    // The IO and main-thread schedulers are two distinct memoized providers of the same type,
    // Provider<Scheduler>. In the presenter argument lists below, the IO one must stay fourth and
    // the main-thread one fifth, since swapping them would still compile.
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(ReactiveModule_ProvideIoSchedulerFactory.create(builder.reactiveModule));

    this.provideMainThreadSchedulerProvider =
        DoubleCheck.provider(
            ReactiveModule_ProvideMainThreadSchedulerFactory.create(builder.reactiveModule));

    // Must be assigned before the event-bus proxy, Shealth sync manager and sync job wiring, which
    // all take it.
    this.provideMainThreadHandlerProvider =
        MainModule_ProvideMainThreadHandlerFactory.create(builder.mainModule);

    // Memoized EventBusProxy; its factory takes the handler provider, so it has to come after it.
    this.provideEventBusProxyProvider =
        DoubleCheck.provider(
            MainModule_ProvideEventBusProxyFactory.create(
                builder.mainModule, provideMainThreadHandlerProvider));

    // Memoized Context from MainModule, separate from the Application provider. The chat, user,
    // invite and me resources take this one.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(MainModule_ProvideApplicationContextFactory.create(builder.mainModule));

    // ChatApi is created later than the other NetModule APIs. It only has to precede the chat
    // resource, its sole consumer here.
    this.provideChatApiProvider =
        DoubleCheck.provider(NetModule_ProvideChatApiFactory.create(builder.netModule));

    // Memoized chat resource built from context and ChatApi. It is the ninth provider every
    // presenter injector receives, so it must exist before basePresenterMembersInjector.
    this.provideChatResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideChatResourceFactory.create(
                builder.dataSourceModule, provideApplicationContextProvider, provideChatApiProvider));

    // Base presenter wiring. The subclass presenter injectors below repeat this list and append
    // their own providers after it.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider);

    // Memoized DateTimeFormatter from DateTimeModule; only BaseResourceManager's injector uses it.
    this.provideSimpleDateTimeFormatterProvider =
        DoubleCheck.provider(
            DateTimeModule_ProvideSimpleDateTimeFormatterFactory.create(builder.dateTimeModule));

    // Resource-manager base wiring from preferences, application, formatter and time provider, all
    // memoized.
    this.baseResourceManagerMembersInjector =
        BaseResourceManager_MembersInjector.create(
            provideSharePreferenceResourceProvider,
            provideApplicationProvider,
            provideSimpleDateTimeFormatterProvider,
            provideTimeProvider);

    // ClubApi is memoized and only feeds the club resource below.
    this.provideClubApiProvider =
        DoubleCheck.provider(NetModule_ProvideClubApiFactory.create(builder.netModule));

    // Memoized club resource shared by seven presenter injectors: MyClubs, Club, CreateClub,
    // InviteUser, JoinClub, Dashboard and ClubInvitation.
    this.provideClubResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideClubResourceFactory.create(
                builder.dataSourceModule, provideClubApiProvider));

    // Not memoized, and it depends on the shared-preferences resource, which must therefore
    // already be assigned.
    this.provideFlagSchemeMapProvider =
        CoreModule_ProvideFlagSchemeMapFactory.create(
            builder.coreModule, provideSharePreferenceResourceProvider);

    // MyClubs adds the club resource and the flag-scheme map after the nine base providers.
    this.myClubsPresenterImplMembersInjector =
        MyClubsPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideClubResourceProvider,
            provideFlagSchemeMapProvider);

    // The Club, CreateClub, InviteUser, JoinClub and ClubInvitation injectors receive the same ten
    // providers: the base nine plus the club resource.
    this.clubPresenterImplMembersInjector =
        ClubPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideClubResourceProvider);

    this.createClubPresenterImplMembersInjector =
        CreateClubPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideClubResourceProvider);

    this.inviteUserPresenterImplMembersInjector =
        InviteUserPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideClubResourceProvider);

    this.joinClubPresenterImplMembersInjector =
        JoinClubPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideClubResourceProvider);

    // Memoized account resource over AccountApi. The navigation drawer, Connect Health App
    // presenter and activity injectors use it.
    this.provideAccountResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideAccountResourceFactory.create(
                builder.dataSourceModule, provideAccountApiProvider));

    // Navigation drawer takes the base nine plus the account resource.
    this.navigationDrawerPresenterImplMembersInjector =
        NavigationDrawerPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideAccountResourceProvider);

    // RosterAdapter needs only the unmemoized flag-scheme map, so each adapter injection triggers
    // a new CoreModule call.
    this.rosterAdapterMembersInjector =
        RosterAdapter_MembersInjector.create(provideFlagSchemeMapProvider);

    // ActivityApi is created here; its only consumer is the feed resource.
    this.provideActivityApiProvider =
        DoubleCheck.provider(NetModule_ProvideActivityApiFactory.create(builder.netModule));

    // Memoized feed resource combining FeedApi and ActivityApi, so it must follow both.
    this.provideFeedResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideFeedResourceFactory.create(
                builder.dataSourceModule, provideFeedApiProvider, provideActivityApiProvider));

    // Dashboard gets the base nine plus the club resource, feed resource and flag-scheme map, in
    // that order.
    this.dashboardPresenterImplMembersInjector =
        DashboardPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideClubResourceProvider,
            provideFeedResourceProvider,
            provideFlagSchemeMapProvider);

    // Memoized Realm resource taking only the module. The user and game resources both depend on
    // it, so it precedes them.
    this.provideRealmResourceProvider =
        DoubleCheck.provider(DataSourceModule_ProvideRealmResourceFactory.create(builder.dataSourceModule));

    // Memoized user resource built from context, the job manager, five APIs and the Realm
    // resource. The feed presenter, login and base dialog fragments, base fragment and activity
    // injectors use it.
    this.provideUserResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideUserResourceFactory.create(
                builder.dataSourceModule,
                provideApplicationContextProvider,
                provideJobManagerProvider,
                provideUserApiProvider,
                provideMeApiProvider,
                provideHealthApiProvider,
                provideConfigApiProvider,
                provideSearchApiProvider,
                provideRealmResourceProvider));

    // Memoized invite resource from context and InviteApi.
    this.provideInviteResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideInviteResourceFactory.create(
                builder.dataSourceModule,
                provideApplicationContextProvider,
                provideInviteApiProvider));

    // Feed presenter takes the base nine plus the user, feed and invite resources.
    this.feedPresenterImplMembersInjector =
        FeedPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideUserResourceProvider,
            provideFeedResourceProvider,
            provideInviteResourceProvider);

    // Memoized notification resource shared by the main and notification presenters.
    this.provideNotificationResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideNotificationResourceFactory.create(
                builder.dataSourceModule, provideNotificationApiProvider));

    // Memoized me resource over context, MeApi and the shared-preferences resource.
    this.provideMeResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideMeResourceFactory.create(
                builder.dataSourceModule, provideApplicationContextProvider, provideMeApiProvider,
                provideSharePreferenceResourceProvider));

    // Main presenter takes the base nine plus the notification and me resources.
    this.mainPresenterImplMembersInjector =
        MainPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideNotificationResourceProvider,
            provideMeResourceProvider);

    this.clubInvitationPresenterImplMembersInjector =
        ClubInvitationPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideClubResourceProvider);

    // Memoized notification router used by the notification presenter, GcmService and its
    // ClickReceiver.
    this.provideNotificationRouterProvider =
        DoubleCheck.provider(
            MainModule_ProvideNotificationRouterFactory.create(builder.mainModule));

    // Notification presenter takes the base nine plus the notification resource and router.
    this.notificationPresenterImplMembersInjector =
        NotificationPresenterImpl_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideNotificationResourceProvider,
            provideNotificationRouterProvider);

    // The Shealth sync manager gets the unmemoized handler provider and the shared job manager.
    this.shealthSyncManagerMembersInjector =
        ShealthSyncManager_MembersInjector.create(
            provideMainThreadHandlerProvider, provideJobManagerProvider);

    // Sync job wiring. HealthApi here is the same cached instance the user resource receives.
    this.syncShealthJobMembersInjector =
        SyncShealthJob_MembersInjector.create(
            provideTimeProvider,
            provideSharePreferenceResourceProvider,
            provideMainThreadHandlerProvider,
            provideHealthApiProvider,
            provideEventBusProxyProvider);

    // Connect Health App presenter takes the base nine plus the account resource.
    this.connectHealthAppPresenterMembersInjector =
        ConnectHealthAppPresenter_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideAccountResourceProvider);

    // Memoized authentication resource over AuthenticationApi, the same cached instance
    // RealmResourceManager receives.
    this.provideAuthenticationResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideAuthenticationResourceFactory.create(
                builder.dataSourceModule, provideAuthenticationApiProvider));

    // Memoized DeviceManager from MainModule, used only by the login dialog injector.
    this.provideDeviceManagerProvider =
        DoubleCheck.provider(MainModule_ProvideDeviceManagerFactory.create(builder.mainModule));

    // Same providers as the base dialog fragment injector, plus the device manager at the end.
    this.loginDialogFragmentMembersInjector =
        LoginDialogFragment_MembersInjector.create(
            provideSharePreferenceResourceProvider,
            provideInviteResourceProvider,
            provideUserResourceProvider,
            provideAuthenticationResourceProvider,
            provideDeviceManagerProvider);

    // Memoized game resource from GameApi and the Realm resource.
    this.provideGameResourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideGameResourceFactory.create(
                builder.dataSourceModule, provideGameApiProvider, provideRealmResourceProvider));

    // Game card presenter takes the base nine plus the game resource.
    this.gameCardPresenterMembersInjector =
        GameCardPresenter_MembersInjector.create(
            provideCompositeSubscriptionProvider,
            provideSharePreferenceResourceProvider,
            provideTimeProvider,
            provideIoSchedulerProvider,
            provideMainThreadSchedulerProvider,
            provideJobManagerProvider,
            provideEventBusProxyProvider,
            provideApplicationProvider,
            provideChatResourceProvider,
            provideGameResourceProvider);

    // The unit type comes from a fresh CoreModule call with the shared-preferences resource on
    // every get().
    this.provideUnitTypeProvider =
        CoreModule_ProvideUnitTypeFactory.create(
            builder.coreModule, provideSharePreferenceResourceProvider);

    // The property formatter factory takes the unit-type provider, so it must follow it; neither
    // is memoized.
    this.providePropertyFormatterProvider =
        CoreModule_ProvidePropertyFormatterFactory.create(
            builder.coreModule, provideUnitTypeProvider);

    // GameCardUi needs only the property formatter.
    this.gameCardUiMembersInjector =
        GameCardUi_MembersInjector.create(providePropertyFormatterProvider);

    // InvitePlayersActivity and ActiveGameActivity receive the same nine providers as
    // BaseActivity, in the same order.
    this.invitePlayersActivityMembersInjector =
        InvitePlayersActivity_MembersInjector.create(
            provideSharePreferenceResourceProvider,
            provideEventBusProxyProvider,
            provideUserResourceProvider,
            provideAccountResourceProvider,
            provideGameResourceProvider,
            provideAuthenticationResourceProvider,
            provideInviteResourceProvider,
            providePropertyFormatterProvider,
            provideJobManagerProvider);

    this.activeGameActivityMembersInjector =
        ActiveGameActivity_MembersInjector.create(
            provideSharePreferenceResourceProvider,
            provideEventBusProxyProvider,
            provideUserResourceProvider,
            provideAccountResourceProvider,
            provideGameResourceProvider,
            provideAuthenticationResourceProvider,
            provideInviteResourceProvider,
            providePropertyFormatterProvider,
            provideJobManagerProvider);

    // ClickReceiver gets the memoized notification router.
    this.clickReceiverMembersInjector =
        GcmService_ClickReceiver_MembersInjector.create(provideNotificationRouterProvider);

    // The notification manager gets the shared job manager and preferences.
    this.notificationManagerImplMembersInjector =
        NotificationManagerImpl_MembersInjector.create(
            provideJobManagerProvider, provideSharePreferenceResourceProvider);

    // GcmService gets the same router as ClickReceiver plus the event-bus proxy.
    this.gcmServiceMembersInjector =
        GcmService_MembersInjector.create(
            provideNotificationRouterProvider, provideEventBusProxyProvider);

    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            provideSharePreferenceResourceProvider,
            provideEventBusProxyProvider,
            provideUserResourceProvider,
            provideAccountResourceProvider,
            provideGameResourceProvider,
            provideAuthenticationResourceProvider,
            provideInviteResourceProvider,
            providePropertyFormatterProvider,
            provideJobManagerProvider);

    // Base dialog fragment gets preferences plus the invite, user and authentication resources.
    this.baseDialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(
            provideSharePreferenceResourceProvider,
            provideInviteResourceProvider,
            provideUserResourceProvider,
            provideAuthenticationResourceProvider);

    // Base fragment takes preferences, the game and user resources, and the unmemoized property
    // formatter.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            provideSharePreferenceResourceProvider,
            provideGameResourceProvider,
            provideUserResourceProvider,
            providePropertyFormatterProvider);
  }

  @Override
  public void inject(MainApplication application) {
    // No injector is built for MainApplication, so the no-op injector leaves it unchanged.
    MembersInjectors.<MainApplication>noOp().injectMembers(application);
  }

  @Override
  public void inject(MyGcmJobService service) {
    // Injection writes the target's fields from the providers. It relies on initialize having run,
    // which the constructor ensures.
    myGcmJobServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(MyJobService service) {
    myJobServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(HiFiveJob job) {
    // HiFiveJob also has no injector, so this call changes nothing on the job.
    MembersInjectors.<HiFiveJob>noOp().injectMembers(job);
  }

  @Override
  public void inject(RealmResourceManager realmResourceManager) {
    // Fills the fourteen API fields with the cached API instances.
    realmResourceManagerMembersInjector.injectMembers(realmResourceManager);
  }

  @Override
  public void inject(BasePresenter basePresenter) {
    // Only fields declared for BasePresenter are filled here. A subclass instance passed in gets
    // just these, not its own extra fields.
    basePresenterMembersInjector.injectMembers(basePresenter);
  }

  @Override
  public void inject(BaseResourceManager baseResourceManager) {
    // As with BasePresenter, only BaseResourceManager's own fields are filled, whatever subclass
    // is passed.
    baseResourceManagerMembersInjector.injectMembers(baseResourceManager);
  }

  @Override
  public void inject(MyClubsPresenterImpl myClubsPresenterImpl) {
    myClubsPresenterImplMembersInjector.injectMembers(myClubsPresenterImpl);
  }

  @Override
  public void inject(ClubPresenterImpl clubPresenterImpl) {
    clubPresenterImplMembersInjector.injectMembers(clubPresenterImpl);
  }

  @Override
  public void inject(CreateClubPresenterImpl createClubPresenterImpl) {
    createClubPresenterImplMembersInjector.injectMembers(createClubPresenterImpl);
  }

  @Override
  public void inject(InviteUserPresenterImpl inviteUserPresenterImpl) {
    inviteUserPresenterImplMembersInjector.injectMembers(inviteUserPresenterImpl);
  }

  @Override
  public void inject(JoinClubPresenterImpl joinClubPresenterImpl) {
    joinClubPresenterImplMembersInjector.injectMembers(joinClubPresenterImpl);
  }

  @Override
  public void inject(NavigationDrawerPresenterImpl navigationDrawerPresenterImpl) {
    navigationDrawerPresenterImplMembersInjector.injectMembers(navigationDrawerPresenterImpl);
  }

  @Override
  public void inject(RosterAdapter rosterAdapter) {
    // Each call obtains a flag-scheme map from a new CoreModule call.
    rosterAdapterMembersInjector.injectMembers(rosterAdapter);
  }

  @Override
  public void inject(ClubAdapter clubAdapter) {
    // ClubAdapter has no injector, so the adapter is left unchanged.
    MembersInjectors.<ClubAdapter>noOp().injectMembers(clubAdapter);
  }

  @Override
  public void inject(DashboardPresenterImpl dashboardPresenterImpl) {
    dashboardPresenterImplMembersInjector.injectMembers(dashboardPresenterImpl);
  }

  @Override
  public void inject(FeedPresenterImpl feedPresenterImpl) {
    feedPresenterImplMembersInjector.injectMembers(feedPresenterImpl);
  }

  @Override
  public void inject(MainPresenterImpl mainPresenterImpl) {
    mainPresenterImplMembersInjector.injectMembers(mainPresenterImpl);
  }

  @Override
  public void inject(ClubInvitationPresenterImpl clubInvitationPresenterImpl) {
    clubInvitationPresenterImplMembersInjector.injectMembers(clubInvitationPresenterImpl);
  }

  @Override
  public void inject(NotificationPresenterImpl notificationPresenterImpl) {
    notificationPresenterImplMembersInjector.injectMembers(notificationPresenterImpl);
  }

  @Override
  public void inject(ShealthSyncManager shealthSyncManager) {
    // Fills the handler from its unmemoized provider and the shared job manager.
    shealthSyncManagerMembersInjector.injectMembers(shealthSyncManager);
  }

  @Override
  public void inject(SyncShealthJob syncShealthJob) {
    syncShealthJobMembersInjector.injectMembers(syncShealthJob);
  }

  @Override
  public void inject(ConnectHealthAppPresenter connectHealthAppPresenter) {
    connectHealthAppPresenterMembersInjector.injectMembers(connectHealthAppPresenter);
  }

  @Override
  public void inject(LoginDialogFragment loginDialogFragment) {
    loginDialogFragmentMembersInjector.injectMembers(loginDialogFragment);
  }

  @Override
  public void inject(GameCardPresenter gameCardPresenter) {
    gameCardPresenterMembersInjector.injectMembers(gameCardPresenter);
  }

  @Override
  public void inject(GameCardUi gameCardUi) {
    // Each injection obtains a property formatter from a new CoreModule call.
    gameCardUiMembersInjector.injectMembers(gameCardUi);
  }

  @Override
  public void inject(InvitePlayersActivity target) {
    invitePlayersActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ActiveGameActivity target) {
    activeGameActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(GcmService.ClickReceiver target) {
    // Uses the nested-type injector; passing a GcmService instead selects the overload below.
    clickReceiverMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NotificationManagerImpl notificationManagerImpl) {
    notificationManagerImplMembersInjector.injectMembers(notificationManagerImpl);
  }

  @Override
  public void inject(GcmService gcmService) {
    gcmServiceMembersInjector.injectMembers(gcmService);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Only BaseActivity's fields are filled, even when a subclass such as ActiveGameActivity is
    // passed; those types have their own overloads.
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseDialogFragment baseDialogFragment) {
    baseDialogFragmentMembersInjector.injectMembers(baseDialogFragment);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public GameApi getGameApi() {
    // Returns the memoized GameApi, so repeated calls and injected consumers share one object.
    return provideGameApiProvider.get();
  }

  @Override
  public UserApi getUserApi() {
    // Returns the memoized UserApi, the same one the user resource was built with.
    return provideUserApiProvider.get();
  }

  @Override
  public MeApi getMeApi() {
    // Returns the memoized MeApi shared with the user and me resources.
    return provideMeApiProvider.get();
  }

  @Override
  public NotificationApi getNotificationApi() {
    // Returns the memoized NotificationApi shared with the notification resource and
    // RealmResourceManager.
    return provideNotificationApiProvider.get();
  }

  /**
   * Each call goes back to CoreModule, with a unit type obtained the same way, rather than
   * returning a cached formatter.
   */
  @Override
  public PropertyFormatter getPropertyFormatter() {
    // This provider is used as assigned in initialize, without DoubleCheck.provider, unlike the API and
    // shared-preferences providers behind the other getters.
    return providePropertyFormatterProvider.get();
  }

  @Override
  public SharedPreferencesResource getSharedPreferencesResource() {
    // Returns the same memoized resource the injectors receive; the first call creates it if no
    // injection has yet.
    return provideSharePreferenceResourceProvider.get();
  }
}
