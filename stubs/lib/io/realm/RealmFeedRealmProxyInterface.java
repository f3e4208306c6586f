// Stand-in for Realm (not served): the accessor interface Realm's annotation processor would generate
// for RealmFeed; it declares exactly the realmGet$/realmSet$ methods RealmFeed marks @Override.
package io.realm;

public interface RealmFeedRealmProxyInterface {
    int realmGet$activities();
    int realmGet$calories();
    boolean realmGet$canHiFive();
    int realmGet$clubId();
    int realmGet$commentCount();
    String realmGet$day();
    String realmGet$displayName();
    double realmGet$distance();
    int realmGet$duration();
    int realmGet$flagScheme();
    String realmGet$flavors();
    int realmGet$hiFiveCount();
    /**
     * No realmSet$id follows this getter, whereas the interface Realm generates declares a setter
     * for each persisted field.
     */
    String realmGet$id();
    int realmGet$percentGoal();
    long realmGet$points();
    int realmGet$steps();
    long realmGet$userId();
    String realmGet$userImageUrl();
    void realmSet$activities(int activities);
    void realmSet$calories(int calories);
    void realmSet$canHiFive(boolean canHiFive);
    void realmSet$clubId(int clubId);
    void realmSet$commentCount(int commentCount);
    void realmSet$day(String day);
    void realmSet$displayName(String displayName);
    void realmSet$distance(double distance);
    void realmSet$duration(int duration);
    void realmSet$flagScheme(int flagScheme);
    void realmSet$flavors(String flavors);
    void realmSet$hiFiveCount(int hiFiveCount);
    void realmSet$percentGoal(int percentGoal);
    void realmSet$points(long points);
    void realmSet$steps(int steps);
    void realmSet$userId(long userId);
    void realmSet$userImageUrl(String userImageUrl);
}
