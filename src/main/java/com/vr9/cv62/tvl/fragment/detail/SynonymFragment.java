/*
 * Shows up to six synonyms and up to six antonyms of an idiom in two grids, and a tap on a word
 * opens that word's detail screen. finishCreateView passes the argument bean to showData, which
 * builds one single-key map per word for a SimpleAdapter and attaches the item click handler. An
 * empty list hides its grid behind a message, and two empty lists hide the whole scroll view. The
 * click handler recovers the word from the map's text form, so it depends on the map shape built
 * in showData.
 */
package com.vr9.cv62.tvl.fragment.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.vr9.cv62.tvl.DetailActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.BasicDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SynonymFragment extends BaseFragment {
    @BindView(R.id.gv_synonym)
    public GridView gv_synonym;
    @BindView(R.id.gv_antonym)
    public GridView gv_antonym;
    @BindView(R.id.scroll_basic)
    public ScrollView scroll_basic;
    @BindView(R.id.tv_none_synonym)
    public TextView tv_none_synonym;
    @BindView(R.id.tv_none_antonym)
    public TextView tv_none_antonym;
    @BindView(R.id.tv_none_data)
    public TextView none_data;

    @BindView(R.id.tv_synonym_title)
    public TextView tv_synonym_title;
    @BindView(R.id.tv_antonym_title)
    public TextView tv_antonym_title;
    /**
     * Stays null when there are no arguments; showData then shows the no-data state.
     */
    public BasicDataBean basicData;

    public void showData(BasicDataBean basicData) {

        // Empty defaults make a null bean count as having no words at all.
        List<String> synonyms = new ArrayList<>(), antonyms = new ArrayList<>();
        if(basicData != null){
            synonyms = basicData.getSynonyms();
            antonyms =  basicData.getAntonyms();
        }
        List<Map<String, String>> listemms = new ArrayList<>();
        List<Map<String, String>> listemm = new ArrayList<>();
        if (synonyms.size() > 0) {
            // Stops at six, so a list of nine words fills only six cells.
            for (int i = 0; i < synonyms.size() && i < 6; i++) {
                // Each row is a map whose single key the adapter binds to tv_idiom_item.
                Map<String, String> map = new HashMap<>();
                map.put("近义词", synonyms.get(i));
                listemms.add(map);
            }
            SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), listemms,
                    R.layout.detail_gv_synonym_item, new String[]{"近义词"},
                    new int[]{R.id.tv_idiom_item});
            gv_synonym.setAdapter(simpleAdapter);
            setGridItemClick(gv_synonym);
        }else {
            gv_synonym.setVisibility(View.GONE);
            tv_none_synonym.setVisibility(View.VISIBLE);
        }
        if (antonyms.size() > 0) {
            for (int i = 0; i < antonyms.size() && i < 6; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("反义词", antonyms.get(i));
                listemm.add(map);
            }
            SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), listemm,
                    R.layout.detail_gv_synonym_item, new String[]{"反义词"},
                    new int[]{R.id.tv_idiom_item});
            gv_antonym.setAdapter(simpleAdapter);

            setGridItemClick(gv_antonym);
        }else {
            gv_antonym.setVisibility(View.GONE);
            tv_none_antonym.setVisibility(View.VISIBLE);
        }
        // When both lists are empty, the scroll view is swapped for the general no-data message.
        if(synonyms.size()<=0 && antonyms.size()<=0){
            scroll_basic.setVisibility(View.GONE);
            none_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        Bundle bundle = getArguments();
        if (bundle!=null) {
            basicData = (BasicDataBean) bundle.getSerializable("basicData");
        }
        showData(basicData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_synonym;
    }

    public void setGridItemClick(GridView gv){
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored whenever isFastClick returns true.
                if (isFastClick()) return;

                // 条目为 "{键=词语}" 形式，去掉括号和键名取出词语
                String name = parent.getItemAtPosition(position).toString().replaceAll("[\\{\\}]", "").substring(4);
                // The item is the row's HashMap, whose text form is {KEY=word}. Removing the
                // braces leaves KEY=word, and substring(4) skips the three-character key and the
                // equals sign, so {KEY=abc} yields abc. Any braces inside the word are removed as
                // well.
                openDetail(name);
            }
        });
    }
    /**
     * Delegates to DetailActivity.openDetail with this fragment's context.
     */
    public void openDetail(String name) {
         DetailActivity.openDetail(getContext(), name);
    }

}
