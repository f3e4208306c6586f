// Stand-in for Realm (not served): small in-memory replacement. A read-only snapshot list of the
// stored objects that matched a query.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * A new result list ordered ascending by the named field (nulls first); this list is unchanged.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(final String fieldName) {
        List<E> sorted = new ArrayList<>(items);
        Collections.sort(sorted, (a, b) -> {
            Comparable va = (Comparable) Realm.fieldValue(a, fieldName);
            Comparable vb = (Comparable) Realm.fieldValue(b, fieldName);
            if (va == null || vb == null) return va == null ? (vb == null ? 0 : -1) : 1;
            return va.compareTo(vb);
        });
        return new RealmResults<>(sorted);
    }
}
