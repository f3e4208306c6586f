/*
 * Serves model objects from the default Realm database and refreshes cached rows from server APIs.
 * Each get method opens a Realm, queries by fields such as a user id or a formatted day string,
 * and converts the results before a finally block closes the Realm. The prune methods fetch a list
 * from userApi or challengeApi and write it with copyToRealmOrUpdate inside a transaction. They
 * use RealmHelper.diff to report whether the cached rows differed from what was written. API
 * fields are injected in the constructor.
 */
package com.bratetec.datasource.realm;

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
import com.bratetec.datasource.realm.model.RealmAward;
import com.bratetec.datasource.realm.model.RealmChallenge;
import com.bratetec.datasource.realm.model.RealmComment;
import com.bratetec.datasource.realm.model.RealmFeed;
import com.bratetec.datasource.realm.model.RealmFriend;
import com.bratetec.datasource.realm.model.RealmUser;
import com.bratetec.model.Award;
import com.bratetec.model.Challenge;
import com.bratetec.model.Comment;
import com.bratetec.model.Feed;
import com.bratetec.model.Friend;
import com.bratetec.model.User;
import com.bratetec.module.Injector;
import com.bratetec.utility.misc.CommonDateTimeFormatter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * Reads cached data from the realm database and refreshes it from the server APIs.
 *
 * All new {@link Realm} instances created should always call {@link Realm#close()}.
 */
public class RealmResourceManager implements RealmResource {
  @Inject protected AuthenticationApi authenticationApi;
  @Inject protected AccountApi accountApi;
  @Inject protected FeedApi feedApi;
  @Inject protected LeaderBoardApi leaderboardApi;
  @Inject protected MeApi meApi;
  @Inject protected NotificationApi notificationApi;
  @Inject protected SearchApi searchApi;
  @Inject protected UserApi userApi;
  @Inject protected FlagApi flagApi;
  @Inject protected InviteApi inviteApi;
  @Inject protected HealthApi healthApi;
  @Inject protected ConfigApi configApi;
  @Inject protected GameApi gameApi;
  @Inject protected ChallengeApi challengeApi;

  /**
   * Turns a DateTime into the string stored in the day fields. getFeeds, pruneComments and
   * getComments all query with it, so rows only match if they were written in the same format.
   */
  final DateTimeFormatter dateFormatter = CommonDateTimeFormatter.SHORT;

  /**
   * Injection runs here before any method can use the API fields, so Injector must be set up
   * before a manager is constructed.
   */
  public RealmResourceManager() {
    Injector.$().inject(this);
  }

  /**
   * Touches neither Realm nor the server and always reports no change.
   */
  @Override
  public boolean pruneFeeds(DateTime day, int duration) {
    return false;
  }

  @Override
  public List<Feed> getFeeds(DateTime day, int duration) {
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmResults<RealmFeed> results = realm
          .where(RealmFeed.class)
          .equalTo("day", dateFormatter.print(day))
          .equalTo("duration", duration)
          .findAll();

      // Conversion runs inside the try so the results are read while the Realm is open, since
      // Realm objects cannot be accessed after close. Only rows matching both the day string and
      // the exact duration are returned.
      return Feed.convert(results);
    } finally {
      realm.close();
    }
  }

  @Override
  public boolean pruneFollowers(long userId) {
    // Reads the cached rows, then fetches the server list before the write transaction begins, so
    // the request runs without holding the write lock. copyToRealmOrUpdate inserts or replaces
    // rows by primary key but deletes nothing, so cached followers missing from the server list
    // stay. For example, 3 cached rows against 4 from the server differ in size, so the result is
    // true; equal sizes fall through to a check on each element that relies on RealmFriend
    // equality.
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmResults<RealmFriend> results = realm
          .where(RealmFriend.class)
          .equalTo("followerUserId", userId)
          .findAll();

      List<RealmFriend> list = userApi.getFollowers(userId).getUsers();
      realm.beginTransaction();
      boolean changed = RealmHelper.diff(results, realm.copyToRealmOrUpdate(list));
      realm.commitTransaction();
      return changed;
    } finally {
      realm.close();
    }
  }

  @Override
  public boolean pruneFollowing(long userId) {
    // Same flow as pruneFollowers, keyed on followingUserId and fed by userApi.getFollowing.
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmResults<RealmFriend> results = realm
          .where(RealmFriend.class)
          .equalTo("followingUserId", userId)
          .findAll();

      List<RealmFriend> list = userApi.getFollowing(userId).getUsers();
      realm.beginTransaction();
      boolean changed = RealmHelper.diff(results, realm.copyToRealmOrUpdate(list));
      realm.commitTransaction();
      return changed;
    } finally {
      realm.close();
    }
  }

  @Override
  public boolean pruneAwards(long userId) {
    // Same flow, for awards stored under userId.
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmResults<RealmAward> results = realm
          .where(RealmAward.class)
          .equalTo("userId", userId)
          .findAll();

      List<RealmAward> list = userApi.getAwards(userId).getAwards();
      realm.beginTransaction();
      boolean changed = RealmHelper.diff(results, realm.copyToRealmOrUpdate(list));
      realm.commitTransaction();
      return changed;
    } finally {
      realm.close();
    }
  }

  @Override
  public boolean pruneUser(long id) {
    // Performs no refresh and always reports a change.
    return true;
  }

  @Override
  public boolean pruneChallenges() {
    Realm realm = Realm.getDefaultInstance();
    try {
      // Compares every cached challenge, with no filter, against the full list from challengeApi.
      RealmResults<RealmChallenge> results = realm
          .where(RealmChallenge.class)
          .findAll();

      List<RealmChallenge> challenges = challengeApi.getChallenges().getChallenges();
      realm.beginTransaction();
      boolean changed = RealmHelper.diff(results, realm.copyToRealmOrUpdate(challenges));
      realm.commitTransaction();
      return changed;
    } finally {
      realm.close();
    }
  }

  @Override
  public boolean pruneComments(long userId, DateTime day) {
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmResults<RealmComment> results = realm
          .where(RealmComment.class)
          .equalTo("senderId", userId)
          .equalTo("day", dateFormatter.print(day))
          .findAll();

      // The list written is always empty, so nothing is stored and diff reduces to a size check.
      // Two cached comments for this sender and day give 2 against 0 and return true, while none
      // give an empty loop and return false.
      List<RealmComment> comments = new ArrayList<>();
      realm.beginTransaction();
      boolean changed = RealmHelper.diff(results, realm.copyToRealmOrUpdate(comments));
      realm.commitTransaction();
      return changed;
    } finally {
      realm.close();
    }
  }

  @Override
  public List<Challenge> getChallenges() {
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmResults<RealmChallenge> results = realm
          .where(RealmChallenge.class)
          .findAll();

      // Sorted ascending by name, Realm's default direction, before conversion.
      return Challenge.convert(results.sort("name"));
    } finally {
      realm.close();
    }
  }

  @Override
  public List<Friend> getFollowers(long userId) {
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmResults<RealmFriend> results = realm
          .where(RealmFriend.class)
          .equalTo("followerUserId", userId)
          .findAll();

      // Ordered by displayName ascending; getFollowing does the same.
      return Friend.convert(results.sort("displayName"));
    } finally {
      realm.close();
    }
  }

  @Override
  public List<Friend> getFollowing(long userId) {
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmResults<RealmFriend> results = realm
          .where(RealmFriend.class)
          .equalTo("followingUserId", userId)
          .findAll();

      return Friend.convert(results.sort("displayName"));
    } finally {
      realm.close();
    }
  }

  @Override
  public List<Award> getAwards(long userId) {
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmResults<RealmAward> results = realm
          .where(RealmAward.class)
          .equalTo("userId", userId)
          .findAll();

      // Returned in Realm's own order, with no sort.
      return Award.convert(results);
    } finally {
      realm.close();
    }
  }

  @Override
  public List<Comment> getComments(long userId, DateTime day) {
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmResults<RealmComment> results =
          realm
              .where(RealmComment.class)
              .equalTo("senderId", userId)
              .equalTo("day", dateFormatter.print(day))
              .findAll();

      // Uses the same sender and day query that pruneComments compares against.
      return Comment.convert(results);
    } finally {
      realm.close();
    }
  }

  @Override
  public User getUser(long id) {
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmUser realmUser = realm
          .where(RealmUser.class)
          .equalTo("id", id)
          .findFirst();

      // findFirst gives null when no row has this id, and that null goes straight to the caller.
      if (realmUser == null) return null;

      // Copied into a User while the Realm is still open.
      return new User(realmUser);
    } finally {
      realm.close();
    }
  }

  @Override
  public Award getAward(String id) {
    Realm realm = Realm.getDefaultInstance();
    try {
      RealmAward realmAward = realm
          .where(RealmAward.class)
          .equalTo("id", id)
          .findFirst();

      if (realmAward == null) return null;

      return new Award(realmAward);
    } finally {
      realm.close();
    }
  }

  @Override
  public User updateUser(User user) {
    Realm realm = Realm.getDefaultInstance();
    try {
      realm.beginTransaction();
      // Inserts the user or replaces the row with the same primary key. The returned User is built
      // from the managed copy before close, so it reflects what was stored.
      RealmUser realmUser = realm.copyToRealmOrUpdate(new RealmUser(user));
      realm.commitTransaction();
      return new User(realmUser);
    } finally {
      realm.close();
    }
  }
}
