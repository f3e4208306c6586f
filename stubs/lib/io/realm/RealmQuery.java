// Stand-in for Realm (not served): small in-memory replacement. Conditions are ANDed; each compares a
// field of the stored object (read by reflection) with the given value.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value);
    }

    private RealmQuery<E> add(String fieldName, Object value) {
        Realm.field(clazz, fieldName); // an unknown field fails here, as in Realm
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E item : Realm.stored(clazz)) {
            if (matches(item)) found.add(item);
        }
        return new RealmResults<>(found);
    }

    /** The first stored object that matches, or null. */
    public E findFirst() {
        for (E item : Realm.stored(clazz)) {
            if (matches(item)) return item;
        }
        return null;
    }

    private boolean matches(E item) {
        for (int i = 0; i < fields.size(); i++) {
            if (!same(Realm.fieldValue(item, fields.get(i)), values.get(i))) return false;
        }
        return true;
    }

    /**
     * Numbers compare by value whatever their boxed type. A String value against a number field
     * compares the number's decimal text (Realm itself would reject the type mismatch).
     */
    private static boolean same(Object fieldValue, Object value) {
        if (fieldValue == null || value == null) return fieldValue == value;
        if (fieldValue instanceof Number && value instanceof Number) {
            if (fieldValue instanceof Double || fieldValue instanceof Float
                    || value instanceof Double || value instanceof Float) {
                return ((Number) fieldValue).doubleValue() == ((Number) value).doubleValue();
            }
            return ((Number) fieldValue).longValue() == ((Number) value).longValue();
        }
        if (fieldValue instanceof Number && value instanceof String) {
            return String.valueOf(fieldValue).equals(value);
        }
        return fieldValue.equals(value);
    }
}
