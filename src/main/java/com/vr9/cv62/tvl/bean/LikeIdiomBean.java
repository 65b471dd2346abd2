/*
 * Realm-stored record of one liked idiom; the no-argument constructor is kept because Realm
 * creates objects through it.
 */
package com.vr9.cv62.tvl.bean;

import io.realm.RealmObject;

public class LikeIdiomBean extends RealmObject {
    public String idiom;

    public LikeIdiomBean() {
    }

    public LikeIdiomBean(String idiom) {
        this.idiom = idiom;
    }

    public String getIdiom() {
        return idiom;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }
}
