// Stand-in for Realm (not served): small in-memory replacement. Base class of the stored models.
package io.realm;

public abstract class RealmObject {
}
