/*
 * Declares what the app's dependency graph exposes. Member-injection methods fill the injected
 * fields of existing objects such as activities, presenters, adapters, jobs and services. Getters
 * return the network APIs, the property formatter and the shared-preferences resource directly.
 * Injector builds the implementation and returns it from $(), so callers reach these methods
 * through that accessor.
 */
package com.bratetec.module;

import com.bratetec.MainApplication;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.challenge.ActiveGameActivity;
import com.bratetec.app.challenge.InvitePlayersActivity;
import com.bratetec.app.challenge.presenter.GameCardPresenter;
import com.bratetec.app.challenge.ui.GameCardUi;
import com.bratetec.app.club.adapter.ClubAdapter;
import com.bratetec.app.club.adapter.RosterAdapter;
import com.bratetec.app.club.presenter.ClubInvitationPresenterImpl;
import com.bratetec.app.club.presenter.ClubPresenterImpl;
import com.bratetec.app.club.presenter.CreateClubPresenterImpl;
import com.bratetec.app.club.presenter.InviteUserPresenterImpl;
import com.bratetec.app.club.presenter.JoinClubPresenterImpl;
import com.bratetec.app.club.presenter.MyClubsPresenterImpl;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.feed.presenter.DashboardPresenterImpl;
import com.bratetec.app.feed.presenter.FeedPresenterImpl;
import com.bratetec.app.feed.presenter.NavigationDrawerPresenterImpl;
import com.bratetec.app.health.connect.ConnectHealthAppPresenter;
import com.bratetec.app.main.presenter.MainPresenterImpl;
import com.bratetec.app.notification.presenter.NotificationPresenterImpl;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.biz.health.ShealthSyncManager;
import com.bratetec.datasource.manager.BaseResourceManager;
import com.bratetec.datasource.net.api.GameApi;
import com.bratetec.datasource.net.api.MeApi;
import com.bratetec.datasource.net.api.NotificationApi;
import com.bratetec.datasource.net.api.UserApi;
import com.bratetec.datasource.realm.RealmResourceManager;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.fragment.BaseDialogFragment;
import com.bratetec.fragment.main.BaseFragment;
import com.bratetec.fragment.onboarding.LoginDialogFragment;
import com.bratetec.job.HiFiveJob;
import com.bratetec.job.SyncShealthJob;
import com.bratetec.notification.GcmService;
import com.bratetec.notification.NotificationManagerImpl;
import com.bratetec.service.MyGcmJobService;
import com.bratetec.service.MyJobService;

public interface MainComponent {
  void inject(MainApplication target);
  /**
   * Member injection follows the parameter's declared type. A subclass passed here gets only the
   * fields visible on BaseActivity and its superclasses, so a subclass with its own injected
   * fields needs its own overload, as ActiveGameActivity and InvitePlayersActivity have.
   */
  void inject(BaseActivity target);
  void inject(ActiveGameActivity target);
  void inject(InvitePlayersActivity target);
  void inject(GameCardPresenter target);
  void inject(GameCardUi target);
  void inject(ClubAdapter target);
  void inject(RosterAdapter target);
  void inject(ClubInvitationPresenterImpl target);
  void inject(ClubPresenterImpl target);
  void inject(CreateClubPresenterImpl target);
  void inject(InviteUserPresenterImpl target);
  void inject(JoinClubPresenterImpl target);
  void inject(MyClubsPresenterImpl target);
  /**
   * The same rule holds for presenters. A presenter reached only through this overload gets only
   * BasePresenter's fields, while each Impl listed above has its own overload.
   */
  void inject(BasePresenter target);
  void inject(DashboardPresenterImpl target);
  void inject(FeedPresenterImpl target);
  void inject(NavigationDrawerPresenterImpl target);
  void inject(ConnectHealthAppPresenter target);
  void inject(MainPresenterImpl target);
  void inject(NotificationPresenterImpl target);
  void inject(ShealthSyncManager target);
  /**
   * Both resource-manager bases are injected through their own overloads, so a subclass passed
   * here receives only the fields these base types declare.
   */
  void inject(BaseResourceManager target);
  void inject(RealmResourceManager target);
  void inject(BaseDialogFragment target);
  void inject(BaseFragment target);
  void inject(LoginDialogFragment target);
  void inject(HiFiveJob target);
  void inject(SyncShealthJob target);
  /**
   * The nested receiver type inside GcmService is injected separately from the service itself.
   */
  void inject(GcmService.ClickReceiver target);
  void inject(GcmService target);
  void inject(NotificationManagerImpl target);
  void inject(MyGcmJobService target);
  void inject(MyJobService target);
  /**
   * Provision methods return an instance from the graph directly, with no target object to inject.
   */
  UserApi getUserApi();
  MeApi getMeApi();
  GameApi getGameApi();
  NotificationApi getNotificationApi();

  /**
   * Getters of the same kind for the non-network dependencies.
   */
  PropertyFormatter getPropertyFormatter();
  SharedPreferencesResource getSharedPreferencesResource();
}
