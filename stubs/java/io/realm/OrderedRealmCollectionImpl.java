// Stand-in for the Realm database's results base (RealmResults' parent): a list of found rows.
// See io.realm.Realm.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class OrderedRealmCollectionImpl<E extends RealmObject> extends AbstractList<E> {

    private final List<E> rows;

    public OrderedRealmCollectionImpl(List<E> rows) {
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
     * Removes every row held here from the store, which leaves this list empty. The change is
     * saved at the next commit.
     */
    public void deleteAllFromRealm() {
        for (E row : rows) {
            row.deleteFromRealm();
        }
        rows.clear();
    }
}
