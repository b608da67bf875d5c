// Stand-in for Realm's io.realm.RealmResults (the real Android library is native-only and can't run on a JVM): a snapshot of the rows a query matched.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Class<?> clazz;
    private final ArrayList<E> rows;

    RealmResults(Class<?> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = new ArrayList<E>(rows);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    public boolean deleteAllFromRealm() {
        boolean had = !rows.isEmpty();
        Realm.remove(clazz, rows);
        rows.clear();
        return had;
    }
}
