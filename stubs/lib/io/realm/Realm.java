// Stand-in for Realm (not served): small in-memory replacement with the members the project calls.
//
// All Realm instances share one static store per model class, kept for the life of the process.
// copyToRealmOrUpdate copies the caller's object field by field (by reflection) into the store, so
// later changes to the caller's object do not reach the store; queries return the stored ("managed")
// objects themselves, so changes made to them inside a transaction are kept, as in Realm.
//
// Upsert key (no model annotates a primary key): the field "id" together with whichever of
// "userId", "followerUserId" and "followingUserId" the class has, because one user appears as a row
// in several follower and following lists (RealmFriend) and an award id may be held by several
// users (RealmAward). A class without an "id" field (RealmComment) is keyed by all of its fields, so
// an identical row is not stored twice.
//
// Writes must run inside a transaction (one writer at a time, as in Realm); close() ends a
// transaction the instance left open, dropping nothing that was already written.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static volatile boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private int openTransactions;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        initialized = true;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(defaultConfiguration);
    }

    public void close() {
        while (openTransactions > 0) {
            openTransactions--;
            WRITE_LOCK.unlock();
        }
        closed = true;
    }

    public void beginTransaction() {
        checkOpen();
        WRITE_LOCK.lock();
        openTransactions++;
    }

    public void commitTransaction() {
        checkOpen();
        if (openTransactions == 0) throw new IllegalStateException("Not in a transaction.");
        openTransactions--;
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    /** Inserts a copy of the object, or copies its fields onto the stored object with the same key. */
    @SuppressWarnings("unchecked")
    public <E> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (openTransactions == 0) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        Class<?> clazz = object.getClass();
        List<Field> keyFields = keyFields(clazz);
        List<Object> key = values(object, keyFields);
        synchronized (STORE) {
            List<Object> rows = STORE.get(clazz);
            if (rows == null) {
                rows = new ArrayList<>();
                STORE.put(clazz, rows);
            }
            for (Object row : rows) {
                if (row == object) return object;
                if (values(row, keyFields).equals(key)) {
                    copyFields(object, row);
                    return (E) row;
                }
            }
            E copy = (E) copyOf(object);
            rows.add(copy);
            return copy;
        }
    }

    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects == null) return managed;
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    /** A snapshot of the stored objects of a class (subclass rows are not included). */
    @SuppressWarnings("unchecked")
    static <E> List<E> stored(Class<E> clazz) {
        synchronized (STORE) {
            List<Object> rows = STORE.get(clazz);
            return rows == null ? new ArrayList<E>() : new ArrayList<>((List<E>) rows);
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object fieldValue(Object object, String name) {
        try {
            return field(object.getClass(), name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> allFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static List<Field> keyFields(Class<?> clazz) {
        List<Field> keys = new ArrayList<>();
        for (String name : Arrays.asList("id", "userId", "followerUserId", "followingUserId")) {
            try {
                keys.add(field(clazz, name));
            } catch (IllegalArgumentException ignored) {
                // not part of this class
            }
        }
        if (keys.isEmpty() || !"id".equals(keys.get(0).getName())) return allFields(clazz);
        return keys;
    }

    private static List<Object> values(Object object, List<Field> fields) {
        List<Object> values = new ArrayList<>(fields.size());
        try {
            for (Field f : fields) values.add(f.get(object));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object copyOf(Object object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName() + " (needs a no-arg constructor)", e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field f : allFields(from.getClass())) {
                if (Modifier.isFinal(f.getModifiers())) continue;
                f.set(to, copyValue(f.get(from)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object copyValue(Object value) {
        if (value instanceof RealmObject) return copyOf(value);
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(copyValue(item));
            return list;
        }
        return value;
    }
}
