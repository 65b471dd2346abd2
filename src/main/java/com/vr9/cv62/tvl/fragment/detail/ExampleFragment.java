/*
 * Shows an idiom's example sentence and its usage notes, with a placeholder for each one that is
 * missing. When both are empty, a no-data message replaces the scroll view. finishCreateView reads
 * the two beans from the arguments and passes them straight to showData; this tab has no expand
 * arrows.
 */
package com.vr9.cv62.tvl.fragment.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.BasicDataBean;
import com.vr9.cv62.tvl.bean.DetailDataBean;

public class ExampleFragment extends BaseFragment {

    @BindView(R.id.tv_example)
    public TextView tv_example;
    @BindView(R.id.scroll_basic)
    public ScrollView scroll_basic;
    @BindView(R.id.tv_grammar)
    public TextView tv_grammar;
    @BindView(R.id.tv_none_data)
    public TextView tv_none_data;
    @BindView(R.id.tv_example_title)
    public TextView tv_example_title;
    @BindView(R.id.tv_grammar_title)
    public TextView tv_grammar_title;
    /**
     * Replaced by the argument values, which are null when a key is absent.
     */
    public BasicDataBean basicData = new BasicDataBean();
    public DetailDataBean detailData = new DetailDataBean();
    public void showData(BasicDataBean basicData, DetailDataBean detailData) {
        // These default to empty, so a null bean falls through to the placeholder branches.
        String example = "",grammar="";
        if(basicData!=null){
            example = basicData.getExample();
        }
        if(detailData!=null){
            grammar = detailData.getGrammar();
        }
        // A string of one character or less gets the placeholder. For example, "a" shows the
        // placeholder but, being non-empty, keeps the scroll view visible.
        if(example.length()>1){
            tv_example.setText(example);
        }else {
            tv_example.setText("该成语暂无例句");
        }
        if(grammar.length()>1){
            tv_grammar.setText(grammar);
        }else {
            tv_grammar.setText("该成语暂无用法介绍");
        }
        // Requires both strings to be fully empty, not just short.
        if(grammar.length()<=0 && example.length()<=0 ){
            scroll_basic.setVisibility(View.GONE);
            tv_none_data.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_example;
    }

    @Override
    public void finishCreateView(Bundle state) {
        Bundle bundle = getArguments();
        if (bundle!=null) {
            basicData = (BasicDataBean) bundle.getSerializable("basicData");
            detailData = (DetailDataBean) bundle.getSerializable("detailData");
        }
        showData(basicData,detailData);
    }

}
