/*
 * Pairs an explanation with a grammar note and is Serializable so it can be passed between
 * components; getters turn null into an empty string, while toString prints the raw fields.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

public class DetailDataBean implements Serializable {
    public String explain;//解释
    public String grammar;//语法

    public DetailDataBean() {
    }

    public DetailDataBean(String explain, String grammar) {
        this.explain = explain;
        this.grammar = grammar;
    }

    public String getExplain() {
        return explain==null?"":explain;
    }

    public String getGrammar() {
        return grammar==null?"":grammar;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setGrammar(String grammar) {
        this.grammar = grammar;
    }

    @Override
    public String toString() {
        // Uses the fields directly, so null shows as null here even though the getters give empty
        // text.
        return "DetailDataBean{" +
                "解释:'" + explain + '\'' +
                ", 语法:'" + grammar + '\'' +
                '}';
    }
}
