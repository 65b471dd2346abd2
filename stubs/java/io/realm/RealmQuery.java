// Stand-in for the Realm database's RealmQuery: filters the rows of one bean class. See h.b.n_2.
package io.realm;

import h.b.n_2;
import h.b.x;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final n_2 realm;
    private final Class<E> clazz;
    private final Map<Field, String> conditions = new LinkedHashMap<>();

    public RealmQuery(n_2 realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * equalTo: keeps only the rows whose field of that name holds the value.
     */
    public RealmQuery<E> a(String fieldName, String value) {
        try {
            conditions.put(clazz.getField(fieldName), value);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no field " + fieldName, e);
        }
        return this;
    }

    /**
     * findAll: every matching row, in insertion order.
     */
    public x<E> a() {
        List<E> matches = new ArrayList<>();
        for (RealmObject row : realm.rows(clazz)) {
            if (matches(row)) {
                matches.add(clazz.cast(row));
            }
        }
        return new x<>(matches);
    }

    /**
     * findFirst: the first matching row, or null.
     */
    public E b() {
        List<E> matches = a();
        return matches.isEmpty() ? null : matches.get(0);
    }

    private boolean matches(RealmObject row) {
        try {
            for (Map.Entry<Field, String> condition : conditions.entrySet()) {
                if (!Objects.equals(condition.getKey().get(row), condition.getValue())) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
