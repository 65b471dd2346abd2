/*
 * Builds one word category from its title: the constructor matches the title against eight fixed
 * labels and fills the matching word list. TypeDataBean creates one per label, so those labels and
 * these cases must stay in step for every category to get words.
 */
package com.vr9.cv62.tvl.bean;

import java.util.ArrayList;
import java.util.List;

public class IdiomDataBean {
    public String title;//类型标题
    /**
     * Starts empty and is filled only by the constructor; setTitle does not rebuild it, so
     * changing the title leaves the old words in place.
     */
    public List<String> idioms = new ArrayList<>();//该类型下的词语

    public IdiomDataBean(String title) {
        this.title = title;
        // Switching on a String throws NullPointerException for a null title, and matching is
        // exact, so a label with extra spaces falls through to default.
        switch (title) {
            // Counts per label: 品质 9, 气候 8, 季节 4, 情感 9, 情绪 8, 生肖 12, 景物 10, 其他 5; for example, new
            // IdiomDataBean("季节") yields the four season words, spring first.
            case "品质":
                idioms.add("勤奋");
                idioms.add("勇敢");
                idioms.add("坚持");
                idioms.add("团结");
                idioms.add("善良");
                idioms.add("诚实");
                idioms.add("正直");
                idioms.add("聪明");
                idioms.add("认真");
                break;
            case "气候":
                idioms.add("寒冷");
                idioms.add("大雨");
                idioms.add("刮风");
                idioms.add("下雨");
                idioms.add("大雪");
                idioms.add("下雪");
                idioms.add("炎热");
                idioms.add("风大");
                break;
            case "季节":
                idioms.add("春天");
                idioms.add("夏天");
                idioms.add("秋天");
                idioms.add("冬天");
                break;
            case "情感":
                idioms.add("幸福");
                idioms.add("兄弟");
                idioms.add("恩爱");
                idioms.add("友谊");
                idioms.add("母爱");
                idioms.add("亲情");
                idioms.add("爱国");
                idioms.add("爱情");
                idioms.add("父爱");
                break;
            case "情绪":
                idioms.add("害怕");
                idioms.add("害羞");
                idioms.add("忧愁");
                idioms.add("哭泣");
                idioms.add("悲伤");
                idioms.add("紧张");
                idioms.add("生气");
                idioms.add("高兴");
                break;
            case "生肖":
                idioms.add("鼠");
                idioms.add("牛");
                idioms.add("虎");
                idioms.add("兔");
                idioms.add("龙");
                idioms.add("蛇");
                idioms.add("马");
                idioms.add("羊");
                idioms.add("猴");
                idioms.add("鸡");
                idioms.add("狗");
                idioms.add("猪");
                break;
            case "景物":
                idioms.add("大海");
                idioms.add("山水");
                idioms.add("太阳");
                idioms.add("月亮");
                idioms.add("景色");
                idioms.add("瀑布");
                idioms.add("长城");
                idioms.add("草原");
                idioms.add("长江");
                idioms.add("黄河");
                break;
            case "其他":
                idioms.add("成功");
                idioms.add("紧急");
                idioms.add("时间");
                idioms.add("热闹");
                idioms.add("颜色");
                break;
            // Any other title leaves idioms empty rather than failing, so a typo shows up as a
            // category with no words.
            default:
                break;
        }
    }

    public List<String> getIdioms() {
        return idioms;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces the list as a whole; the title is not checked against the new contents.
     */
    public void setIdioms(List<String> idioms) {
        this.idioms = idioms;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
