// Stand-in for Realm (not served): small in-memory replacement. The list type of a model's
// relation field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
}
