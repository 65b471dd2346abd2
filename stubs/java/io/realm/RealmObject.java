// Stand-in for the Realm database's RealmObject: the base of every stored bean. See h.b.n_2.
package io.realm;

import h.b.n_2;

public abstract class RealmObject {

    /**
     * Removes this row from the store; the change is saved at the next commit. A bean that is not
     * a stored row (a new bean, or one already deleted) leaves the store unchanged.
     */
    public final void deleteFromRealm() {
        n_2.x().rows(getClass()).remove(this);
    }
}
