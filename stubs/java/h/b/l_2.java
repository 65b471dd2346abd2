// Stand-in for the Realm database's results base (RealmResults' parent): a list of found rows.
// See h.b.n_2.
package h.b;

import io.realm.RealmObject;

import java.util.AbstractList;
import java.util.List;

public class l_2<E extends RealmObject> extends AbstractList<E> {

    private final List<E> rows;

    public l_2(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * deleteAllFromRealm: removes every row held here from the store, which leaves this list
     * empty. The change is saved at the next commit.
     */
    public void a() {
        for (E row : rows) {
            row.deleteFromRealm();
        }
        rows.clear();
    }
}
