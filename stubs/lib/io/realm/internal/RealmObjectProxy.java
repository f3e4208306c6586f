// Stand-in for Realm (not served): small in-memory replacement. The in-memory store never creates
// proxies, so no model instance implements this; the models only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
