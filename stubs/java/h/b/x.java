// Stand-in for the Realm database's RealmResults: the rows a query found. See h.b.n_2.
package h.b;

import io.realm.RealmObject;

import java.util.List;

public class x<E extends RealmObject> extends l_2<E> {

    public x(List<E> rows) {
        super(rows);
    }
}
