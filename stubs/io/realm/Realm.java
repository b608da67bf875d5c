// Stand-in for Realm's io.realm.Realm (the real Android library is native-only and can't run on a JVM): an in-memory store shared by the process.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static final Object LOCK = new Object();
    private static final Map<Class<?>, ArrayList<Object>> STORE = new LinkedHashMap<Class<?>, ArrayList<Object>>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Realm.Transaction transaction) {
        transaction.execute(this);
    }

    public void insert(RealmObject object) {
        synchronized (LOCK) {
            ArrayList<Object> rows = STORE.get(object.getClass());
            if (rows == null) {
                rows = new ArrayList<Object>();
                STORE.put(object.getClass(), rows);
            }
            rows.add(object);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        insert(object);
        return object;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (LOCK) {
            STORE.remove(clazz);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(clazz);
    }

    public void close() {
    }

    // A copy of the rows of a class, in insertion order.
    static List<Object> rows(Class<?> clazz) {
        synchronized (LOCK) {
            ArrayList<Object> rows = STORE.get(clazz);
            return rows == null ? new ArrayList<Object>() : new ArrayList<Object>(rows);
        }
    }

    // Removes these exact objects (by identity) from the store.
    static void remove(Class<?> clazz, List<?> objects) {
        synchronized (LOCK) {
            ArrayList<Object> rows = STORE.get(clazz);
            if (rows == null) {
                return;
            }
            for (Object o : objects) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == o) {
                        rows.remove(i);
                        break;
                    }
                }
            }
        }
    }
}
