/*
 * Wraps user-related remote calls and local store reads in RxJava Observables, so no network or
 * database work runs until something subscribes. Most methods wrap one blocking API call in
 * Observable.fromCallable and apply the inherited schedulers() transformer; getExerciseStatistics,
 * getAwards and hiFive instead set Schedulers.io() and the Android main thread directly. The
 * inherited sharedPreferences object is shared state: getMe and updateMe write the current user
 * there, getPreferences reads it back when its API call fails, and checkForUpdate keeps its last
 * prompt time there. Followers, followings and awards come from realmResource, which can emit a
 * cached list first and a refreshed one second.
 */
package com.bratetec.datasource.manager;

import android.content.Context;
import android.net.Uri;

import com.bratetec.biz.resource.DeviceManager;
import com.bratetec.datasource.net.Environment;
import com.bratetec.datasource.net.api.ConfigApi;
import com.bratetec.datasource.net.api.HealthApi;
import com.bratetec.datasource.net.api.MeApi;
import com.bratetec.datasource.net.api.SearchApi;
import com.bratetec.datasource.net.api.UserApi;
import com.bratetec.datasource.net.retrofit.EmptyBody;
import com.bratetec.datasource.realm.RealmResource;
import com.bratetec.datasource.realm.model.RealmUser;
import com.bratetec.job.HiFiveJob;
import com.bratetec.model.AppService;
import com.bratetec.model.Award;
import com.bratetec.model.Friend;
import com.bratetec.model.HiFiveUser;
import com.bratetec.model.Statistics;
import com.bratetec.model.SuggestUser;
import com.bratetec.model.User;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.collection.MyActivities;
import com.bratetec.model.collection.Users;
import com.bratetec.model.result.AppServiceResult;
import com.bratetec.model.result.PreferenceResult;
import com.bratetec.utility.image.PathFinder;
import com.bratetec.utility.misc.CommonDateTimeFormatter;
import com.birbit.android.jobqueue.JobManager;

import timber.log.Timber;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserResourceManager extends BaseResourceManager implements UserResource {

	/**
	 * Formats the DateTime passed to getHiFiveUsers into the string the hi-five API takes.
	 */
	static final DateTimeFormatter DTF = CommonDateTimeFormatter.SHORT;

	final Environment environment = Environment.PRODUCTION;
	final Context context;
	final UserApi userApi;
	final JobManager jobManager;
	final MeApi meApi;
	final HealthApi healthApi;
	final ConfigApi configApi;
	final SearchApi searchApi;
	final DeviceManager appResource;
	/**
	 * Local store behind getFollowers, getFollowings and getAwards; the network APIs above serve
	 * the other calls.
	 */
	final RealmResource realmResource;

	public UserResourceManager(Context context, JobManager jobManager, UserApi userApi, MeApi meApi, HealthApi healthApi,
			ConfigApi configApi, SearchApi searchApi, DeviceManager appResource, RealmResource realmResource) {
		this.context = context;
		this.userApi = userApi;
		this.jobManager = jobManager;
		this.meApi = meApi;
		this.healthApi = healthApi;
		this.configApi = configApi;
		this.searchApi = searchApi;
		this.appResource = appResource;
		this.realmResource = realmResource;
	}

	/**
	 * Falls back to the user and flag schemes cached in sharedPreferences when the API call
	 * throws, so a failed request still emits a result instead of an error. The fallback only
	 * holds whatever getMe or updateMe last saved.
	 */
	@Override
	public Observable<PreferenceResult> getPreferences() {
		return Observable.fromCallable(new Callable<PreferenceResult>() {
			public PreferenceResult call() throws Exception {
				PreferenceResult preferences;
				try {
					String timeZone = TimeZone.getDefault().getID();
					preferences = meApi.getPreferences(timeZone, appResource.getPlatform(), appResource.getPlatformVersion(), appResource.getAppVersion(), appResource.getAppBuild());
				} catch (Exception e) {
					preferences = new PreferenceResult();
					preferences.setUser(sharedPreferences.getUser());
					preferences.setFlagSchemes(sharedPreferences.getFlagSchemes());
				}
				return preferences;
			}
		}).compose(UserResourceManager.this.<PreferenceResult>schedulers());
	}

	/**
	 * Keeps only services with Android enabled; connectOnly also requires connect enabled.
	 * Example: A (Android, connect), B (Android, no connect), C (no Android) gives [A] when
	 * connectOnly is true and [A, B] when it is false.
	 */
	@Override
	public Observable<List<AppService>> getAppServices(final boolean connectOnly) {
		return Observable.fromCallable(new Callable<List<AppService>>() {
			public List<AppService> call() throws Exception {
				AppServiceResult appServices =  healthApi.getAppServices();
				List<AppService> list = new ArrayList<AppService>();
				for (AppService service : appServices.getAppServices()) {
					if (service.isAndroidEnabled()) {
						if (connectOnly) {
							if (service.isConnectEnabled()) {
								list.add(service);
							}
						} else {
							list.add(service);
						}
					}
				}
				return list;
			}
		}).compose(UserResourceManager.this.<List<AppService>>schedulers());
	}

	/**
	 * The Realm instance is opened before the try and closed in the finally, so it is released on
	 * success and on a failed API call alike. The RealmUser it finds belongs to that instance, so
	 * the transaction must run before close.
	 */
	@Override
	public Observable<UserPreferences> updateMe(final String name, final String email, final Double weight, final Double height, final String dateOfBirth, final Integer gender, final String bio, final String unit, final Integer pointsPerDay, final String imagePath) {
		return Observable.fromCallable(new Callable<UserPreferences>() {
			public UserPreferences call() throws Exception {
				UserPreferences me;
				Realm realm = Realm.getDefaultInstance();
				try {
					me = meApi.update(name, email, weight, height, dateOfBirth,
							gender, bio, unit, pointsPerDay, newImageTypedFile(imagePath));

					// A local row is patched only if one already exists for the returned id;
					// without one, only the sharedPreferences copy is refreshed.
					final RealmUser user = realm.where(RealmUser.class).equalTo("id", me.getId()).findFirst();
					if (user != null) {
						final UserPreferences updated = me;
						realm.executeTransaction(new Realm.Transaction() {
							public void execute(Realm r) {
								// The display name comes from the name argument, while the image
								// and thumbnail URLs come from the server response.
								user.setDisplayName(name);
								user.setImageUrl(updated.getUserImage());
								user.setThumbnailUrl(updated.getThumbUrl());
							}
						});
					}
					// Runs even when no local row matched, keeping the cached user that
					// getPreferences falls back on in step with the server.
					sharedPreferences.setUser(me);
				} finally {
					realm.close();
				}
				return me;
			}
		}).compose(UserResourceManager.this.<UserPreferences>schedulers());
	}

	/**
	 * Only status 200 counts as success; any other status, such as 204, yields false rather than
	 * an error.
	 */
	@Override
	public Observable<Boolean> updateScheme(final int flagScheme) {
		return Observable.fromCallable(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return meApi.updateFlagScheme(flagScheme).getStatus() == 200;
			}
		}).compose(UserResourceManager.this.<Boolean>schedulers());
	}

	@Override
	public Observable<List<SuggestUser>> getSuggestedFollowers() {
		return Observable.fromCallable(new Callable<List<SuggestUser>>() {
			public List<SuggestUser> call() throws Exception {
				return meApi.getSuggestedFollowers().getSuggestUsers();
			}
		}).compose(UserResourceManager.this.<List<SuggestUser>>schedulers());
	}

	/**
	 * Schedules with subscribeOn/observeOn directly instead of schedulers(); any exception from
	 * the API goes to onError.
	 */
	@Override
	public Observable<Statistics> getExerciseStatistics(final long userId) {
		return Observable.create(new Observable.OnSubscribe<Statistics>() {
			public void call(Subscriber<? super Statistics> subscriber) {
				try {
					subscriber.onNext(userApi.getStatistics(userId));
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Returns null for a null path, so callers send no image. Otherwise PathFinder resolves the
	 * Uri to a file path; when it cannot, the original string is used as a plain file path. The
	 * part is always typed image/jpeg, whatever the file's real format.
	 */
	private TypedFile newImageTypedFile(String imagePath) {
		if (imagePath == null) {
			return null;
		} else {
			String path = PathFinder.getPath(context, Uri.parse(imagePath));
			File imageFile;
			if (path == null) {
				imageFile = new File(imagePath);
			} else {
				imageFile = new File(path);
			}
			return new TypedFile("image/jpeg", imageFile);
		}
	}

	/**
	 * Any failure becomes an empty MyActivities, so subscribers never see an error from this call.
	 * onBackpressureBuffer holds emissions until a slow subscriber requests them.
	 */
	@Override
	public Observable<MyActivities> getExerciseActivities(final long userId, final long since) {
		return Observable.fromCallable(new Callable<MyActivities>() {
			public MyActivities call() throws Exception {
				return userApi.getActivities(userId, since);
			}
		}).onErrorReturn(new Func1<Throwable, MyActivities>() {
			public MyActivities call(Throwable throwable) {
				return new MyActivities();
			}
		}).onBackpressureBuffer().compose(UserResourceManager.this.<MyActivities>schedulers());
	}

	/**
	 * Emits the cached followers first. If that list is empty, it prunes once and rereads, so the
	 * first emission is not needlessly empty. It then prunes again and, if that reports true,
	 * emits the reread list as a second value. Subscribers should therefore expect one or two
	 * lists.
	 */
	@Override
	public Observable<List<Friend>> getFollowers(final long userId) {
		return Observable.create(new Observable.OnSubscribe<List<Friend>>() {
			public void call(Subscriber<? super List<Friend>> subscriber) {
				try {
					List<Friend> list = realmResource.getFollowers(userId);
					if (list.isEmpty()) {
						realmResource.pruneFollowers(userId);
						list = realmResource.getFollowers(userId);
					}
					subscriber.onNext(list);

					if (realmResource.pruneFollowers(userId)) {
						subscriber.onNext(realmResource.getFollowers(userId));
					}
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).onBackpressureBuffer().compose(UserResourceManager.this.<List<Friend>>schedulers());
	}

	/**
	 * Same two-step pattern as getFollowers, applied to the users this user follows.
	 */
	@Override
	public Observable<List<Friend>> getFollowings(final long userId) {
		return Observable.create(new Observable.OnSubscribe<List<Friend>>() {
			public void call(Subscriber<? super List<Friend>> subscriber) {
				try {
					List<Friend> list = realmResource.getFollowing(userId);
					if (list.isEmpty()) {
						realmResource.pruneFollowing(userId);
						list = realmResource.getFollowing(userId);
					}
					subscriber.onNext(list);

					if (realmResource.pruneFollowing(userId)) {
						subscriber.onNext(realmResource.getFollowing(userId));
					}
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).onBackpressureBuffer().compose(UserResourceManager.this.<List<Friend>>schedulers());
	}

	/**
	 * Sorts by display name using String.compareTo, which is case-sensitive: "Zoe" sorts before
	 * "adam" because capital letters come before lowercase ones.
	 */
	@Override
	public Observable<List<HiFiveUser>> getHiFiveUsers(final long userId, final DateTime dateTime) {
		return Observable.fromCallable(new Callable<List<HiFiveUser>>() {
			public List<HiFiveUser> call() throws Exception {
				List<HiFiveUser> list = userApi.getHiFiveUsers(userId, DTF.print(dateTime)).getUsers();
				Collections.sort(list, new Comparator<HiFiveUser>() {
					public int compare(HiFiveUser o1, HiFiveUser o2) {
						return o1.getDisplayName().compareTo(o2.getDisplayName());
					}
				});
				return list;
			}
		}).compose(UserResourceManager.this.<List<HiFiveUser>>schedulers());
	}

	@Override
	public Observable<User> getUser(final long userId) {
		return Observable.fromCallable(new Callable<User>() {
			public User call() throws Exception {
				return userApi.getUser(userId).getUser();
			}
		}).compose(UserResourceManager.this.<User>schedulers());

	}

	@Override
	public Observable<Award> getAward(final String key) {
		return Observable.fromCallable(new Callable<Award>() {
			public Award call() throws Exception {
				return userApi.getAward(key).getAward();
			}
		}).compose(UserResourceManager.this.<Award>schedulers());
	}

	/**
	 * Same cache-then-prune pattern as getFollowers, but each emitted list is grouped by award set
	 * through convertAwards.
	 */
	@Override
	public Observable<List<List<Award>>> getAwards(final long userId) {
		return Observable.create(new Observable.OnSubscribe<List<List<Award>>>() {
			public void call(Subscriber<? super List<List<Award>>> subscriber) {
				try {
					List<Award> list = realmResource.getAwards(userId);
					if (list.isEmpty()) {
						realmResource.pruneAwards(userId);
						list = realmResource.getAwards(userId);
					}
					subscriber.onNext(convertAwards(list));

					if (realmResource.pruneAwards(userId)) {
						subscriber.onNext(convertAwards(realmResource.getAwards(userId)));
					}
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Groups awards by getSet() while keeping input order within each group. Example: a1(set X),
	 * b2(set Y), a3(set X) gives [a1, a3] and [b2]. The order of the groups follows HashMap
	 * iteration, so it is not defined. Awards with a null set share one group, since HashMap
	 * accepts a null key.
	 */
	private List<List<Award>> convertAwards(List<Award> list) {
        Map<String, List<Award>> awardsBySet = new HashMap<String, List<Award>>();

        for(final Award newAward : list) {
            if (awardsBySet.containsKey(newAward.getSet())) {
                awardsBySet.get(newAward.getSet()).add(newAward);
            } else {
                // The anonymous ArrayList subclass starts the new group holding its first award;
                // later awards of the same set are added by the branch above.
                awardsBySet.put(newAward.getSet(), new ArrayList<Award>() {{add(newAward);}});
            }
        }

        List<List<Award>> groupedAwards = new ArrayList<List<Award>>();
        for(Map.Entry<String, List<Award>> entry : awardsBySet.entrySet()) {
            groupedAwards.add(entry.getValue());
        }

        return groupedAwards;
	}

	/**
	 * Emits true once the HiFiveJob is queued on jobManager, not when the server accepts the
	 * hi-five. Delivery is left to the job queue, and only a failure to enqueue reaches onError.
	 */
	@Override
	public Observable<Boolean> hiFive(final long userId) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			public void call(Subscriber<? super Boolean> subscriber) {
				Realm realm = Realm.getDefaultInstance();
				try {
					jobManager.addJob(new HiFiveJob(userId));
					subscriber.onNext(true);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				} finally {
					realm.close();
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Like the other status-based calls, success means exactly HTTP status 200.
	 */
	@Override
	public Observable<Boolean> unfollow(final long userId) {
		return Observable.fromCallable(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return meApi.unfollow(userId).getStatus() == 200;
			}
		}).compose(UserResourceManager.this.<Boolean>schedulers());
	}

	@Override
	public Observable<Boolean> follow(final long userId) {
		return Observable.fromCallable(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return meApi.follow(userId).getStatus() == 200;
			}
		}).compose(UserResourceManager.this.<Boolean>schedulers());
	}

	@Override
	public Observable<Boolean> blockUser(final long userId) {
		return Observable.fromCallable(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return userApi.block(userId, EmptyBody.INSTANCE).getStatus() == 200;
			}
		}).compose(UserResourceManager.this.<Boolean>schedulers());
	}

	/**
	 * Always reports with the fixed reason "offensive_profile_image"; no other reason can be
	 * passed in.
	 */
	@Override
	public Observable<Boolean> flagUser(final long userId) {
		return Observable.fromCallable(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return userApi.flag(userId, "offensive_profile_image").getStatus() == 200;
			}
		}).compose(UserResourceManager.this.<Boolean>schedulers());
	}

	@Override
	public Observable<UserPreferences> getMe() {
		return Observable.fromCallable(new Callable<UserPreferences>() {
			public UserPreferences call() throws Exception {
				UserPreferences me;
				try {
					// Joda's default zone is used here, whereas getPreferences uses
					// java.util.TimeZone. On failure, the error is logged and passed on: the log-ins
					// that read /me must not take the cached (or default) user for it.
					String timeZone = DateTimeZone.getDefault().getID();
					me = meApi.getMe(timeZone, appResource.getPlatform(), appResource.getPlatformVersion(), appResource.getAppVersion(), appResource.getAppBuild());
					// Saving here is what lets getPreferences fall back to a recent user later.
					sharedPreferences.setUser(me);
				} catch (Exception e) {
					Timber.e(e, e.getMessage());
					throw e;
				}
				return me;
			}
		}).compose(UserResourceManager.this.<UserPreferences>schedulers());
	}

	@Override
	public Observable<Boolean> checkForUpdate() {
		return Observable.fromCallable(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				boolean update = true;

				// builds newer than 112 prompt at most once every three days
				if (configApi.getConfig().getLatestBuild() > 112) {
					long epochNow = System.currentTimeMillis();

					long epoch = sharedPreferences.getLastPromptUpdate();
					// A stored value of 0 means no prompt time has been recorded yet, so the first
					// check records now and allows the prompt.
					if (epoch == 0) {
						sharedPreferences.setLastPromptUpdate(epochNow);
					} else {
						// The comparison is strictly greater than three days. Prompted 2 days ago
						// gives false; 4 days ago gives true and resets the clock; exactly 3 days
						// gives false.
						if ((epochNow - epoch) > TimeUnit.DAYS.toMillis(3l)) {
							sharedPreferences.setLastPromptUpdate(epochNow);
						} else {
							update = false;
						}
					}
				} else {
					update = false;
				}
				return update;
			}
		}).compose(UserResourceManager.this.<Boolean>schedulers());
	}

	@Override
	public Observable<Users> getBlockedUsers() {
		return Observable.fromCallable(new Callable<Users>() {
			public Users call() throws Exception {
				return meApi.getBlockedUsers().getUsers();
			}
		}).compose(UserResourceManager.this.<Users>schedulers());
	}

	@Override
	public Observable<Boolean> unblockUser(final long userId) {
		return Observable.fromCallable(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return userApi.unblock(userId).getStatus() == 200;
			}
		}).compose(UserResourceManager.this.<Boolean>schedulers());
	}

	@Override
	public Observable<UserPreferences> updateFitnessGoal(final int goal) {
		return Observable.fromCallable(new Callable<UserPreferences>() {
			public UserPreferences call() throws Exception {
				return meApi.updateFitnessGoals(goal);
			}
		}).compose(UserResourceManager.this.<UserPreferences>schedulers());
	}

	@Override
	public Observable<UserPreferences> updatePassword(final String oldPassword, final String newPassword) {
		return Observable.fromCallable(new Callable<UserPreferences>() {
			public UserPreferences call() throws Exception {
				return meApi.updatePassword(1, oldPassword, newPassword);
			}
		}).compose(UserResourceManager.this.<UserPreferences>schedulers());
	}

	/**
	 * Any search failure becomes an empty Users, so a failing query looks the same as one with no
	 * matches.
	 */
	@Override
	public Observable<Users> searchUsers(final String query) {
		return Observable.fromCallable(new Callable<Users>() {
			public Users call() throws Exception {
				return searchApi.search(query).getUsers();
			}
		}).onErrorReturn(new Func1<Throwable, Users>() {
			public Users call(Throwable throwable) {
				return new Users();
			}
		}).compose(UserResourceManager.this.<Users>schedulers());
	}

	/**
	 * All seven flags are sent on every call, so callers must pass the current value of each
	 * setting, not just the one that changed.
	 */
	@Override
	public Observable<UserPreferences> updateEmailSettings(final boolean all, final boolean hiFive, final boolean newFollower, final boolean leaderboard, final boolean announcement, final boolean suggestions, final boolean comments) {
		return Observable.fromCallable(new Callable<UserPreferences>() {
			public UserPreferences call() throws Exception {
				return meApi.updateEmailNotificationSettings(all, hiFive, newFollower, leaderboard, announcement, suggestions, comments);
			}
		}).compose(UserResourceManager.this.<UserPreferences>schedulers());
	}

	@Override
	public Observable<UserPreferences> updatePushSettings(final boolean all, final boolean hiFive, final boolean newFollower, final boolean leaderboard, final boolean lightsOut, final boolean suggestions, final boolean comments) {
		return Observable.fromCallable(new Callable<UserPreferences>() {
			public UserPreferences call() throws Exception {
				return meApi.updatePushNotificationSettings(all, hiFive, newFollower, leaderboard, lightsOut, suggestions, comments);
			}
		}).compose(UserResourceManager.this.<UserPreferences>schedulers());
	}

	/**
	 * Unlike the other settings calls, this one unwraps getUser() from the response before
	 * emitting.
	 */
	@Override
	public Observable<UserPreferences> updatePrivacySettings(final boolean allowSearch, final boolean allowSuggestions, final boolean allowPublicComments,
			final boolean allowPublicMessage, final boolean allowPublicHiFives) {
		return Observable.fromCallable(new Callable<UserPreferences>() {
			public UserPreferences call() throws Exception {
				return meApi.updatePrivacySettings(allowSearch, allowSuggestions, allowPublicComments, allowPublicMessage, allowPublicHiFives).getUser();
			}
		}).compose(UserResourceManager.this.<UserPreferences>schedulers());
	}

	/**
	 * The photo goes through newImageTypedFile, so a null imagePath signs up without an image.
	 */
	@Override
	public Observable<UserPreferences> signUp(final String displayName, final String email, final String password, final String imagePath) {
		return Observable.fromCallable(new Callable<UserPreferences>() {
			public UserPreferences call() throws Exception {
				return userApi.signUpWithPhoto(displayName, email, password, newImageTypedFile(imagePath));
			}
		}).compose(UserResourceManager.this.<UserPreferences>schedulers());
	}

	/**
	 * Returns false for any status other than 200. sharedPreferences is not cleared here, so a
	 * cached user may stay after deletion.
	 */
	@Override
	public Observable<Boolean> deleteMe() {
		return Observable.fromCallable(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return meApi.deleteAccount().getStatus() == 200;
			}
		}).compose(UserResourceManager.this.<Boolean>schedulers());
	}
}
