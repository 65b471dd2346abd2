/*
 * Realm-stored record holding a single idiom string, with no primary key.
 */
package com.vr9.cv62.tvl.bean;

import io.realm.RealmObject;

public class HomeIdiomBean extends RealmObject {
    public String idiom;

    public String getIdiom() {
        return idiom;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }
}
