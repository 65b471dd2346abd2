/*
 * Assembles the full category set: the constructor lists eight labels in display order and builds
 * an IdiomDataBean for each. As a result, titles.get(i) and idiomDataBeanList.get(i) describe the
 * same category.
 */
package com.vr9.cv62.tvl.bean;

import java.util.ArrayList;
import java.util.List;

public class TypeDataBean {
    public List<String> titles = new ArrayList<>();
    public List<IdiomDataBean> idiomDataBeanList = new ArrayList<>();

    public TypeDataBean() {
        titles.add("季节");
        titles.add("品质");
        titles.add("气候");
        titles.add("情感");
        titles.add("景物");
        titles.add("情绪");
        titles.add("生肖");
        titles.add("其他");

        for (String title : titles) {
            IdiomDataBean idiomDataBean = new IdiomDataBean(title);
            idiomDataBeanList.add(idiomDataBean);
        }
    }

    public List<IdiomDataBean> getIdiomDataBeanList() {
        return idiomDataBeanList;
    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * Replaces only this list, so titles must be replaced to match, or the pairing by index
     * breaks.
     */
    public void setIdiomDataBeanList(List<IdiomDataBean> idiomDataBeanList) {
        this.idiomDataBeanList = idiomDataBeanList;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
