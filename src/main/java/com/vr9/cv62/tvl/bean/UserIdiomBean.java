/*
 * Realm-stored record of one idiom; Realm uses the empty constructor, while callers can set the
 * idiom when they create a record.
 */
package com.vr9.cv62.tvl.bean;

import io.realm.RealmObject;

public class UserIdiomBean extends RealmObject {
    public String idiom;

    public UserIdiomBean() {
    }

    public UserIdiomBean(String idiom) {
        this.idiom = idiom;
    }

    public String getIdiom() {
        return idiom;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }
}
