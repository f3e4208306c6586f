/*
 * Contract for the local data cache. In RealmResourceManager, each prune method refreshes one kind
 * of cached data and reports a boolean, each get method reads cached rows back as model objects,
 * and updateUser writes a user and returns the stored result.
 */
package com.bratetec.datasource.realm;

import com.bratetec.model.Award;
import com.bratetec.model.Challenge;
import com.bratetec.model.Comment;
import com.bratetec.model.Feed;
import com.bratetec.model.Friend;
import com.bratetec.model.User;

import java.util.List;

import org.joda.time.DateTime;

public interface RealmResource {

  boolean pruneFeeds(DateTime day, int duration);

  boolean pruneFollowers(long userId);

  boolean pruneFollowing(long userId);

  boolean pruneAwards(long userId);

  boolean pruneUser(long id);

  boolean pruneChallenges();

  boolean pruneComments(long userId, DateTime day);

  List<Feed> getFeeds(DateTime day, int duration);

  List<Challenge> getChallenges();

  List<Friend> getFollowers(long userId);

  List<Friend> getFollowing(long userId);

  List<Award> getAwards(long userId);

  List<Comment> getComments(long userId, DateTime day);

  User getUser(long id);

  Award getAward(String id);

  User updateUser(User user);

}
