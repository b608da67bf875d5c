// Stand-in for Realm's io.realm.RealmQuery (the real Android library is native-only and can't run on a JVM): filters the in-memory rows of one class by field conditions.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object row);
    }

    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<Condition>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(final String field, final String value) {
        conditions.add(new Condition() {
            public boolean matches(Object row) {
                Object v = read(row, field);
                return value == null ? v == null : value.equals(v);
            }
        });
        return this;
    }

    public RealmQuery<E> greaterThan(final String field, final int value) {
        conditions.add(new Condition() {
            public boolean matches(Object row) {
                Object v = read(row, field);
                return v instanceof Number && ((Number) v).intValue() > value;
            }
        });
        return this;
    }

    public RealmQuery<E> between(final String field, final int from, final int to) {
        conditions.add(new Condition() {
            public boolean matches(Object row) {
                Object v = read(row, field);
                if (!(v instanceof Number)) {
                    return false;
                }
                int n = ((Number) v).intValue();
                return n >= from && n <= to;
            }
        });
        return this;
    }

    public Number min(String field) {
        return extreme(field, -1);
    }

    public Number max(String field) {
        return extreme(field, 1);
    }

    // The matching rows' lowest (sign -1) or highest (sign 1) value of the field; null when none.
    private Number extreme(String field, int sign) {
        Number best = null;
        for (E row : matching()) {
            Number n = (Number) read(row, field);
            if (n != null && (best == null || Integer.compare(n.intValue(), best.intValue()) * sign > 0)) {
                best = n;
            }
        }
        return best;
    }

    public E findFirst() {
        List<E> rows = matching();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(clazz, matching());
    }

    private List<E> matching() {
        List<E> result = new ArrayList<E>();
        for (Object row : Realm.rows(clazz)) {
            boolean ok = true;
            for (Condition c : conditions) {
                if (!c.matches(row)) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                result.add(clazz.cast(row));
            }
        }
        return result;
    }

    private Object read(Object row, String name) {
        try {
            Field f = clazz.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(row);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + name + " in " + clazz.getName());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
