/*
 * Stand-in for Realm (realm-android-library), the app's on-device object store. The served library
 * needs its Gradle bytecode transformer and Android-only native code, so it can't run here: this is
 * a small in-memory replacement with the members RealmController and the models use. Each store is
 * named by its RealmConfiguration and lives as long as the process; objects are kept per class,
 * keyed by their @PrimaryKey field, as copies (insertOrUpdate copies in, copyFromRealm copies out).
 */
package io.realm;

import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Realm> STORES = new HashMap<>();

    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();

    private Realm() {
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration.getRealmFileName(), name -> new Realm());
    }

    /** Reads always see the latest writes in memory; nothing to refresh. */
    public void setAutoRefresh(boolean autoRefresh) {
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (tables) {
            transaction.execute(this);
        }
    }

    /** Stores a copy of the object, replacing the one stored under the same primary key. */
    public void insertOrUpdate(RealmObject object) {
        Object key = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) key = get(field, object);
        }
        synchronized (tables) {
            tables.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(key, copy(object));
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (tables) {
            tables.remove(clazz);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        ArrayList<E> all = new ArrayList<>();
        synchronized (tables) {
            LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            if (table != null) {
                for (RealmObject object : table.values()) all.add(clazz.cast(object));
            }
        }
        return new RealmQuery<>(all);
    }

    /** A detached copy of a stored object; null is rejected, as by the real library. */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("copyFromRealm: the object is null (no object was found)");
        }
        return copy(realmObject);
    }

    static Object valueOf(RealmObject object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) return get(field, object);
        }
        throw new IllegalArgumentException("no field " + fieldName + " in " + object.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field field : fields(object.getClass())) field.set(copy, field.get(object));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ArrayList<Field> fields(Class<?> clazz) {
        ArrayList<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
