/*
 * Fills the dependency fields of a FeedPresenterImpl from twelve javax.inject providers,
 * implementing Dagger's MembersInjector contract. The constructor, or create, stores the providers
 * once. Each injectMembers call then asks every provider for a value and writes it into the
 * target: first the nine fields declared on the base presenter, through
 * BasePresenter_MembersInjector, then the three feed fields directly. The static helpers at the
 * end set one feed field each in the same way.
 */
package com.bratetec.app.feed.presenter;

import android.app.Application;

import dagger.MembersInjector;

import com.bratetec.app.common.presenter.BasePresenter_MembersInjector;
import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.manager.FeedResource;
import com.bratetec.datasource.manager.InviteResource;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public final class FeedPresenterImpl_MembersInjector implements MembersInjector<FeedPresenterImpl> {
  private final Provider<UserResource> userResourceProvider;

  private final Provider<FeedResource> feedResourceProvider;

  private final Provider<InviteResource> inviteResourceProvider;

  private final Provider<ChatResource> chatResourceProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<SharedPreferencesResource> preferencesProvider;

  private final Provider<TimeProvider> timeProvider;

  /**
   * Two providers share the Scheduler type, so only their position in the argument lists tells the
   * IO scheduler apart from the main-thread one.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<EventBusProxy> busProvider;

  private final Provider<Application> appProvider;

  /**
   * Arguments are positional and must match create and every caller: base-presenter providers
   * first, then chat, then user, feed and invite. Swapping the two Scheduler arguments would still
   * compile but would give the presenter its IO scheduler as the main-thread one.
   */
  public FeedPresenterImpl_MembersInjector(
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<SharedPreferencesResource> preferencesProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<EventBusProxy> busProvider,
      Provider<Application> appProvider,
      Provider<ChatResource> chatResourceProvider,
      Provider<UserResource> userResourceProvider,
      Provider<FeedResource> feedResourceProvider,
      Provider<InviteResource> inviteResourceProvider) {  
    // An assert runs only when the JVM has assertions enabled; otherwise a null provider is stored
    // and fails later with a NullPointerException at its first get() during injection.
    assert compositeSubscriptionProvider != null;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainThreadSchedulerProvider != null;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert chatResourceProvider != null;
    this.chatResourceProvider = chatResourceProvider;
    assert userResourceProvider != null;
    this.userResourceProvider = userResourceProvider;
    assert feedResourceProvider != null;
    this.feedResourceProvider = feedResourceProvider;
    assert inviteResourceProvider != null;
    this.inviteResourceProvider = inviteResourceProvider;
  }

  /**
   * Forwards its arguments to the constructor in the same order and adds no checks of its own.
   */
  public static MembersInjector<FeedPresenterImpl> create(Provider<CompositeSubscription> compositeSubscriptionProvider,	Provider<SharedPreferencesResource> preferencesProvider,	Provider<TimeProvider> timeProvider,	Provider<Scheduler> ioSchedulerProvider,	Provider<Scheduler> mainThreadSchedulerProvider,	Provider<JobManager> jobManagerProvider,	Provider<EventBusProxy> busProvider,	Provider<Application> appProvider,	Provider<ChatResource> chatResourceProvider,	Provider<UserResource> userResourceProvider,	Provider<FeedResource> feedResourceProvider,	Provider<InviteResource> inviteResourceProvider) {  
    return new FeedPresenterImpl_MembersInjector(compositeSubscriptionProvider,	preferencesProvider,	timeProvider,	ioSchedulerProvider,	mainThreadSchedulerProvider,	jobManagerProvider,	busProvider,	appProvider,	chatResourceProvider,	userResourceProvider,	feedResourceProvider,	inviteResourceProvider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(FeedPresenterImpl instance) {
  // A null target is rejected before any provider is touched, so no get() call happens for it.
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // The base helpers receive the provider itself rather than a value, and they run before the
      // feed fields, so a failure in any of them leaves userResource, feedResource and
      // inviteResource unset.
      BasePresenter_MembersInjector.injectCompositeSubscription(instance, compositeSubscriptionProvider);  
      BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);  
      BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);  
      BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);  
      BasePresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider);  
      BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);  
      BasePresenter_MembersInjector.injectBus(instance, busProvider);  
      BasePresenter_MembersInjector.injectApp(instance, appProvider);  
      BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);  
    // Written directly, so these fields must stay visible to this package; each injection takes
    // whatever instance the provider returns at that moment.
    instance.userResource = userResourceProvider.get();  
    instance.feedResource = feedResourceProvider.get();  
    instance.inviteResource = inviteResourceProvider.get();  
  }

  /**
   * Sets only userResource from one get() call and leaves every other field as it is; a null
   * instance fails with a plain NullPointerException instead of the message used in injectMembers.
   */
  public static void injectUserResource(FeedPresenterImpl instance, Provider<UserResource> userResourceProvider) {
    instance.userResource = userResourceProvider.get();
  }

  /**
   * Same single-field pattern as injectUserResource, applied to feedResource.
   */
  public static void injectFeedResource(FeedPresenterImpl instance, Provider<FeedResource> feedResourceProvider) {
    instance.feedResource = feedResourceProvider.get();
  }

  /**
   * Same single-field pattern, applied to inviteResource.
   */
  public static void injectInviteResource(FeedPresenterImpl instance, Provider<InviteResource> inviteResourceProvider) {
    instance.inviteResource = inviteResourceProvider.get();
  }
}
