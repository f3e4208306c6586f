// Stand-in for Realm (not served): the accessor interface Realm's annotation processor would generate
// for RealmFriend; it declares exactly the realmGet$/realmSet$ methods RealmFriend marks @Override.
package io.realm;

public interface RealmFriendRealmProxyInterface {
    boolean realmGet$allowPublicMessage();
    String realmGet$bio();
    long realmGet$createdAt();
    String realmGet$description();
    String realmGet$displayName();
    long realmGet$followerUserId();
    long realmGet$followingUserId();
    int realmGet$gender();
    /**
     * No realmSet$id follows this getter, whereas the interface Realm generates declares a setter
     * for each persisted field.
     */
    long realmGet$id();
    String realmGet$identifier();
    String realmGet$imageUrl();
    boolean realmGet$isFollowing();
    boolean realmGet$isSelf();
    long realmGet$lifetimePoints();
    String realmGet$location();
    int realmGet$pointsPerDay();
    String realmGet$postalCode();
    String realmGet$thumbnailUrl();
    long realmGet$updatedAt();
    boolean realmGet$verified();
    void realmSet$allowPublicMessage(boolean allowPublicMessage);
    void realmSet$bio(String bio);
    void realmSet$createdAt(long createdAt);
    void realmSet$description(String description);
    void realmSet$displayName(String displayName);
    void realmSet$followerUserId(long followerUserId);
    void realmSet$followingUserId(long followingUserId);
    void realmSet$gender(int gender);
    void realmSet$identifier(String identifier);
    void realmSet$imageUrl(String imageUrl);
    void realmSet$isFollowing(boolean isFollowing);
    void realmSet$isSelf(boolean isSelf);
    void realmSet$lifetimePoints(long lifetimePoints);
    void realmSet$location(String location);
    void realmSet$pointsPerDay(int pointsPerDay);
    void realmSet$postalCode(String postalCode);
    void realmSet$thumbnailUrl(String thumbnailUrl);
    void realmSet$updatedAt(long updatedAt);
    void realmSet$verified(boolean verified);
}
