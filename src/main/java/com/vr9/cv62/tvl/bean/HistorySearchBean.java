/*
 * Realm-stored record of one searched idiom; having no primary key, it lets Realm hold duplicates.
 */
package com.vr9.cv62.tvl.bean;

import io.realm.RealmObject;

public class HistorySearchBean extends RealmObject {
    public String idiom;

    public String getIdiom() {
        return idiom;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }
}
