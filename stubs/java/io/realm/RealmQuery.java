// Stand-in for the Realm database's RealmQuery: filters the rows of one bean class. See io.realm.Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Map<Field, String> conditions = new LinkedHashMap<>();

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Keeps only the rows whose field of that name holds the value.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            conditions.put(clazz.getField(fieldName), value);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no field " + fieldName, e);
        }
        return this;
    }

    /**
     * Every matching row, in insertion order.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (RealmObject row : realm.rows(clazz)) {
            if (matches(row)) {
                matches.add(clazz.cast(row));
            }
        }
        return new RealmResults<>(matches);
    }

    /**
     * The first matching row, or null.
     */
    public E findFirst() {
        List<E> matches = findAll();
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
