// Stand-in for Realm (not served): the accessor interface Realm's annotation processor would generate
// for RealmUser; it declares exactly the realmGet$/realmSet$ methods RealmUser marks @Override.
package io.realm;

public interface RealmUserRealmProxyInterface {
    int realmGet$awardCount();
    String realmGet$bio();
    int realmGet$bracketId();
    String realmGet$bracketLabel();
    boolean realmGet$canHiFive();
    int realmGet$commentsToday();
    long realmGet$createdAt();
    String realmGet$displayName();
    int realmGet$flagScheme();
    int realmGet$followersCount();
    int realmGet$followingCount();
    int realmGet$hiFivesToday();
    /**
     * No realmSet$id follows this getter, whereas the interface Realm generates declares a setter
     * for each persisted field.
     */
    long realmGet$id();
    String realmGet$imageUrl();
    boolean realmGet$isFollowing();
    boolean realmGet$isSelf();
    long realmGet$lifetimePoints();
    String realmGet$location();
    int realmGet$pointsPerDay();
    int realmGet$pointsThisWeek();
    int realmGet$pointsToday();
    boolean realmGet$shareable();
    String realmGet$thumbnailUrl();
    long realmGet$updatedAt();
    boolean realmGet$verified();
    void realmSet$awardCount(int awardCount);
    void realmSet$bio(String bio);
    void realmSet$bracketId(int bracketId);
    void realmSet$bracketLabel(String bracketLabel);
    void realmSet$canHiFive(boolean canHiFive);
    void realmSet$commentsToday(int commentsToday);
    void realmSet$createdAt(long createdAt);
    void realmSet$displayName(String displayName);
    void realmSet$flagScheme(int flagScheme);
    void realmSet$followersCount(int followersCount);
    void realmSet$followingCount(int followingCount);
    void realmSet$hiFivesToday(int hiFivesToday);
    void realmSet$imageUrl(String imageUrl);
    void realmSet$isFollowing(boolean isFollowing);
    void realmSet$isSelf(boolean isSelf);
    void realmSet$lifetimePoints(long lifetimePoints);
    void realmSet$location(String location);
    void realmSet$pointsPerDay(int pointsPerDay);
    void realmSet$pointsThisWeek(int pointsThisWeek);
    void realmSet$pointsToday(int pointsToday);
    void realmSet$shareable(boolean shareable);
    void realmSet$thumbnailUrl(String thumbnailUrl);
    void realmSet$updatedAt(long updatedAt);
    void realmSet$verified(boolean verified);
}
