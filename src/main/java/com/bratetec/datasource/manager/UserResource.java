/*
 * Declares the user operations, each returning an rx Observable. They cover searching and fetching
 * users; reading and updating the current user's profile, settings and password; signing up and
 * deleting the account; social actions such as follow, hi-five, block and flag; and fetching
 * activities, statistics, followers, awards and suggestions.
 */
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

public interface UserResource {
    Observable<Users> searchUsers(String query);

    /**
     * getUser looks up any user by id and emits a User. getMe takes no id and emits
     * UserPreferences instead.
     */
    Observable<User> getUser(long userId);

    Observable<UserPreferences> getMe();

    /**
     * Weight in grams, height in centimetres, the unit as its lower-case name; the boxed
     * parameters accept null, unlike the primitive flags in the settings updates. A null imagePath
     * keeps the photo.
     */
    Observable<UserPreferences> updateMe(String name, String email, Double weight, Double height,
                                         String dateOfBirth, Integer gender,
                                         String bio, String unit, Integer pointsPerDay, String imagePath);

    Observable<UserPreferences> updateFitnessGoal(int fitnessGoal);

    Observable<UserPreferences> signUp(String displayName, String email, String password, String imagePath);

    Observable<Boolean> deleteMe();

    Observable<Boolean> checkForUpdate();

    Observable<PreferenceResult> getPreferences();

    /**
     * Email and push settings take seven flags in the same order, differing only in the fifth;
     * swapping arguments silently changes a different setting.
     */
    Observable<UserPreferences> updateEmailSettings(boolean all, boolean hiFive, boolean newFollower,
                                                    boolean leaderboard, boolean announcement,
                                                    boolean suggestions, boolean comments);

    Observable<UserPreferences> updatePushSettings(boolean all, boolean hiFive, boolean newFollower,
                                                   boolean leaderboard, boolean lightsOut,
                                                   boolean suggestions, boolean comments);

    /**
     * Takes five flags in this order. Like the email and push updates, they are primitives, so
     * every setting must be supplied on each call.
     */
    Observable<UserPreferences> updatePrivacySettings(boolean allowSearch, boolean allowSuggestions,
                                                      boolean allowPublicComments, boolean allowPublicMessage,
                                                      boolean allowPublicHiFives);

    Observable<UserPreferences> updatePassword(String oldPassword, String newPassword);

    Observable<List<AppService>> getAppServices(boolean connectOnly);

    /**
     * Follow, unfollow, hi-five, block, unblock and flag each take a user id and emit a Boolean
     * result.
     */
    Observable<Boolean> follow(long userId);

    Observable<Boolean> unfollow(long userId);

    Observable<Boolean> hiFive(long userId);

    /**
     * The date here is a joda-time DateTime, unlike the epoch-seconds long that
     * getExerciseActivities takes.
     */
    Observable<List<HiFiveUser>> getHiFiveUsers(long userId, DateTime date);

    /**
     * The given user's activities since an epoch-seconds time.
     */
    Observable<MyActivities> getExerciseActivities(long userId, long since);

    Observable<Statistics> getExerciseStatistics(long userId);

    Observable<List<Friend>> getFollowers(long userId);

    Observable<List<Friend>> getFollowings(long userId);

    Observable<Boolean> blockUser(long userId);

    Observable<Boolean> unblockUser(long userId);

    /**
     * Unlike the follower and following queries, this takes no user id and returns a Users
     * collection.
     */
    Observable<Users> getBlockedUsers();

    Observable<Boolean> flagUser(long userId);

    Observable<Boolean> updateScheme(int scheme);

    Observable<Award> getAward(String awardName);

    Observable<List<SuggestUser>> getSuggestedFollowers();

    /**
     * Awards arrive nested as a list of lists rather than as one flat list.
     */
    Observable<List<List<Award>>> getAwards(long userId);
}
