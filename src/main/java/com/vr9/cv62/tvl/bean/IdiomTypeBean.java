/*
 * Describes a three-level tree of idiom categories: a list of top groups, each with a title and
 * its categories, and each category with a title, a url string and its idiom words. Only plain
 * getters and setters exist, so any list may be null until it is set.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;
import java.util.List;

public class IdiomTypeBean {
    public List<IdiomTotalBean> totalArray;

    public List<IdiomTotalBean> getTotalArray() {
        return totalArray;
    }

    public void setTotalArray(List<IdiomTotalBean> totalArray) {
        this.totalArray = totalArray;
    }

    public static class IdiomTotalBean {
        public String title;
        public List<IdiomCatesBean> cates;

        public List<IdiomCatesBean> getCates() {
            return cates;
        }

        public String getTitle() {
            return title;
        }

        public void setCates(List<IdiomCatesBean> cates) {
            this.cates = cates;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The only level marked Serializable, so a single category can be passed on by itself; the
     * outer classes cannot be serialized.
     */
    public static class IdiomCatesBean implements Serializable {
        public String title;
        public String url;
        public List<String> idiom;

        public List<String> getIdiom() {
            return idiom;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setIdiom(List<String> idiom) {
            this.idiom = idiom;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
