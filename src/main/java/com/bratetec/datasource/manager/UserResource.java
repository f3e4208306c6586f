package com.bratetec.datasource.manager;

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
import com.bratetec.model.result.PreferenceResult;

import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * User profile, settings and social-graph operations, each exposed as an Observable.
 */
public interface UserResource {
    Observable<Users> searchUsers(String query);

    Observable<User> getUser(long userId);

    Observable<UserPreferences> getMe();

    /**
     * Boxed parameters such as height, birthday and unit accept null, unlike the primitive flags
     * in the settings updates.
     */
    Observable<UserPreferences> updateMe(String firstName, String lastName, Double height, Double weight,
                                         String gender, Integer birthday,
                                         String timeZone, String language, Integer unit, String country);

    Observable<UserPreferences> updateFitnessGoal(int fitnessGoal);

    Observable<UserPreferences> signUp(String email, String password, String firstName, String lastName);

    Observable<Boolean> deleteMe();

    Observable<Boolean> checkForUpdate();

    Observable<PreferenceResult> getPreferences();

    /**
     * Email and push settings take the same seven flags in the same order; swapping arguments
     * silently changes a different setting.
     */
    Observable<UserPreferences> updateEmailSettings(boolean newFollower, boolean hiFive, boolean comment,
                                                    boolean activityLiked, boolean mention,
                                                    boolean reminder, boolean adminMails);

    Observable<UserPreferences> updatePushSettings(boolean newFollower, boolean hiFive, boolean comment,
                                                   boolean activityLiked, boolean mention,
                                                   boolean reminder, boolean adminMails);

    /**
     * Five privacy flags, all primitive, so every call must supply each one.
     */
    Observable<UserPreferences> updatePrivacySettings(boolean profilePrivate, boolean hideActivities,
                                                      boolean hideFollowers, boolean hideHi5s,
                                                      boolean hideStatistics);

    Observable<UserPreferences> updatePassword(String oldPassword, String newPassword);

    Observable<List<AppService>> getAppServices(boolean detailed);

    /**
     * Follow, unfollow, block, unblock and flag report their outcome as a Boolean rather than a
     * model object.
     */
    Observable<Boolean> follow(long userId);

    Observable<Boolean> unfollow(long userId);

    Observable<Boolean> hiFive(long activityId);

    Observable<List<HiFiveUser>> getHiFiveUsers(long activityId, DateTime timestamp);

    /**
     * Activities are fetched one page at a time for the given user id.
     */
    Observable<MyActivities> getExerciseActivities(long userId, long page);

    Observable<Statistics> getExerciseStatistics(long userId);

    Observable<List<Friend>> getFollowers(long userId);

    Observable<List<Friend>> getFollowings(long userId);

    Observable<Boolean> blockUser(long userId);

    Observable<Boolean> unblockUser(long userId);

    Observable<Users> getBlockedUsers();

    Observable<Boolean> flagUser(long userId);

    Observable<Boolean> updateScheme(int scheme);

    Observable<Award> getAward(String awardName);

    Observable<List<SuggestUser>> getSuggestedFollowers();

    /**
     * Awards come back grouped as a list of lists rather than one flat list.
     */
    Observable<List<List<Award>>> getAwards(long userId);
}
