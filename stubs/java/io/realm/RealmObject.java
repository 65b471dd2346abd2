// Stand-in for the Realm database's RealmObject: the base of every stored bean. See io.realm.Realm.
package io.realm;

public abstract class RealmObject {

    /**
     * Removes this row from the store; the change is saved at the next commit. A bean that is not
     * a stored row (a new bean, or one already deleted) leaves the store unchanged.
     */
    public final void deleteFromRealm() {
        Realm.getDefaultInstance().rows(getClass()).remove(this);
    }
}
