/*
 * Holds one idiom's full entry in public fields, whose Chinese comments name each part, and is
 * Serializable so it can be passed whole between components. Getters turn a null string into an
 * empty one and a null list into a new empty list, so readers never see null. Direct field access
 * and toString skip that defaulting.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BasicDataBean implements Serializable {
    public String title;//成语
    public String pinyin;//拼音
    public String pronunciation;//发音
    public String interpretation;//释义（解释）
    public String source;//出处（来源）
    public String story;//典故
    public String example;//例句（造句）
    public List<String> synonyms;//近义词
    public List<String> antonyms;//反义词

    public BasicDataBean() {
    }

    /**
     * Stores each argument as given, nulls included; the two lists are kept by reference, not
     * copied, so later changes to the caller's lists show through here.
     */
    public BasicDataBean(String title, String pinyin, String pronunciation, String interpretation, String source, String story, String example, List<String> synonyms, List<String> antonyms) {
        this.title = title;
        this.pinyin = pinyin;
        this.pronunciation = pronunciation;
        this.interpretation = interpretation;
        this.source = source;
        this.story = story;
        this.example = example;
        this.synonyms = synonyms;
        this.antonyms = antonyms;
    }

    public List<String> getAntonyms() {
        // When antonyms is null, a new list is built on each call and never stored, so items added
        // to it are lost; call setAntonyms first to keep additions.
        return antonyms == null ? new ArrayList<>() : antonyms;
    }

    public String getExample() {
        return example==null?"":example;
    }

    public String getInterpretation() {
        return interpretation==null?"":interpretation;
    }

    public String getPinyin() {
        return pinyin==null?"":pinyin;
    }

    public String getPronunciation() {
        return pronunciation==null?"":pronunciation;
    }

    public String getSource() {
        return source==null?"":source;
    }

    public String getStory() {
        return story==null?"":story;
    }

    public List<String> getSynonyms() {
        // Same rule as getAntonyms: a null field yields a fresh, unsaved list on every call.
        return synonyms==null?new ArrayList<>():synonyms;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setAntonyms(List<String> antonyms) {
        this.antonyms = antonyms;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setInterpretation(String interpretation) {
        this.interpretation = interpretation;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setSynonyms(List<String> synonyms) {
        this.synonyms = synonyms;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Reads the raw fields, so a missing value prints as null rather than empty, and a list
        // prints in brackets inside the quotes, such as '[a, b]'.
        return "BasicDataBean{" +
                "成语:'" + title + '\'' +
                ", 拼音:'" + pinyin + '\'' +
                ", 发音:'" + pronunciation + '\'' +
                ", 释义:'" + interpretation + '\'' +
                ", 出处:'" + source + '\'' +
                ", 典故:'" + story + '\'' +
                ", 例句:'" + example + '\'' +
                ", 近义词:'" + synonyms + '\'' +
                ", 反义词:'" + antonyms + '\'' +
                '}';
    }
}
