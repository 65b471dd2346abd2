// Stand-in for the Realm database's RealmResults: the rows a query found. See io.realm.Realm.
package io.realm;

import java.util.List;

public class RealmResults<E extends RealmObject> extends OrderedRealmCollectionImpl<E> {

    public RealmResults(List<E> rows) {
        super(rows);
    }
}
