/*
 * Shows an idiom's basic interpretation and its explanation in two collapsible text blocks inside
 * one scroll view. finishCreateView reads the two beans from the fragment arguments. showData then
 * fills each text or a placeholder, and updatePopVisibility later shows an expand arrow only under
 * text that the layout cut short. bindClickListeners makes each arrow toggle its block. The
 * interpretation and explain strings live in fields because the click handlers display them again,
 * and the two counters carry each block's expanded state from click to click.
 */
package com.vr9.cv62.tvl.fragment.detail;

import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.BasicDataBean;
import com.vr9.cv62.tvl.bean.DetailDataBean;

import app.main.core.common.util.TextHelper;

public class BasicFragment extends BaseFragment {

    @BindView(R.id.tv_interpretation)
    public TextView tv_interpretation;
    @BindView(R.id.scroll_basic)
    public ScrollView scroll_basic;
    @BindView(R.id.tv_explain)
    public TextView tv_explain;
    @BindView(R.id.img_interpretation_pop)
    public ImageView img_interpretation_pop;
    @BindView(R.id.img_explain_pop)
    public ImageView img_explain_pop;
    @BindView(R.id.tv_none_data)
    public TextView none_data;
    @BindView(R.id.tv_interpretation_tile)
    public TextView tv_interpretation_tile;
    @BindView(R.id.tv_explain_title)
    public TextView tv_explain_title;
    /**
     * Per-block click counters: an even value means the block is collapsed, so the next click
     * expands it.
     */
    public int interpretationToggleCount = 0, explainToggleCount = 0;
    /**
     * Defaults used when the fragment has no arguments. With arguments they are replaced and
     * become null if a key is absent, which showData checks before reading them.
     */
    public BasicDataBean basicData = new BasicDataBean();
    public DetailDataBean detailData = new DetailDataBean();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic;
    }

    /**
     * These start empty so that a missing bean still leaves non-null strings for the length checks
     * in showData and for the click handlers.
     */
    public String interpretation = "", explain = "";

    @Override
    public void finishCreateView(Bundle state) {
        Bundle bundle = getArguments();
        if (bundle!=null) {
            basicData = (BasicDataBean) bundle.getSerializable("basicData");
            detailData = (DetailDataBean) bundle.getSerializable("detailData");
        }
        // showData must run before updatePopVisibility so the delayed check measures the real text
        // rather than the empty layout. The arrow listeners are attached last.
        showData(basicData, detailData);
        updatePopVisibility();
        bindClickListeners();
    }

    public void showData(BasicDataBean basicData, DetailDataBean detailData) {

        if(basicData!=null){
            // Turns each full stop followed by a space into a full stop and a line break, so every
            // sentence starts on its own line.
            interpretation = basicData.getInterpretation().replace("。 ","。\n");
        }
        if(detailData!=null){
            explain = detailData.getExplain().replace("。 ","。\n");
        }
        // Text of one character or less counts as absent, so the placeholder is shown and the
        // arrow is hidden.
        if(interpretation != null && interpretation.length()>1){
            TextHelper.setText(tv_interpretation, interpretation);

        }else {
            tv_interpretation.setText("暂无该成语的基本释义");
            img_interpretation_pop.setVisibility(View.GONE);
        }
        if(explain != null && explain.length()>1){
            TextHelper.setText(tv_explain, explain);

        }else {
            tv_explain.setText("暂无该成语的解释");
            img_explain_pop.setVisibility(View.GONE);
        }

        // The scroll view is swapped for the no-data message only when both strings are empty. A
        // single-character string gets its placeholder but keeps the scroll view visible.
        if(interpretation.length()<=0 && explain.length()<=0 ){
            none_data.setVisibility(View.VISIBLE);
            scroll_basic.setVisibility(View.GONE);
        }
    }

    /**
     * Registers one listener for both arrows through addClick and dispatches on the clicked view's
     * id.
     */
    public final void bindClickListeners() {
        addClick(new int[]{R.id.img_interpretation_pop, R.id.img_explain_pop}, new ClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.img_interpretation_pop:
                        // 展开和收起，箭头旋转180度
                        view.setPivotX(view.getWidth() / 2);
                        view.setPivotY(view.getHeight() / 2);
                        // Example: with the counter at 0, a click expands the block to 200 lines,
                        // turns the arrow to 180 degrees and sets the counter to 1. The next click
                        // collapses the block to 5 lines and turns the arrow back to 0.
                        if (interpretationToggleCount % 2 == 0) {
                            tv_interpretation.setMaxLines(200);
                            TextHelper.setText(tv_interpretation, interpretation);
                            view.setRotation(180);
                        } else {
                            tv_interpretation.setMaxLines(5);
                            TextHelper.setText(tv_interpretation, interpretation);
                            view.setRotation(0);
                        }
                        scroll_basic.scrollTo(view.getScrollX(), view.getScrollY());
                        interpretationToggleCount++;
                        break;
                    case R.id.img_explain_pop:

                        view.setPivotX(view.getWidth() / 2);
                        view.setPivotY(view.getHeight() / 2);
                        if (explainToggleCount % 2 == 0) {
                            tv_explain.setMaxLines(200);
                            TextHelper.setText(tv_explain, explain);
                            view.setRotation(180);
                        } else {
                            tv_explain.setMaxLines(5);
                            TextHelper.setText(tv_explain, explain);
                            view.setRotation(0);
                        }
                        scroll_basic.scrollTo(view.getScrollX(), view.getScrollY());
                        explainToggleCount++;
                        break;
                }
            }

        });
    }

    /**
     * Waits 100 ms on a Handler tied to the calling thread's looper, because getLayout returns
     * null until the TextView has been laid out. If it is still null, the arrow keeps whatever
     * visibility showData gave it.
     */
    public final void updatePopVisibility() {
        // 延迟检查文本行数，等待布局完成
        new Handler().postDelayed(() -> {
            // 检查基本释义行数
            Layout interpretationLayout = tv_interpretation.getLayout();
            Layout explainLayout = tv_explain.getLayout();

            if (interpretationLayout != null) {
                int lines = interpretationLayout.getLineCount();
                // A positive ellipsis count on the last displayed line means the text was cut off
                // there, so the arrow appears. With no lines or no ellipsis the arrow is hidden,
                // which can override what showData set.
                if (lines > 0 && interpretationLayout.getEllipsisCount(lines - 1) > 0) {
                    // 文本被截断，显示
                    img_interpretation_pop.setVisibility(View.VISIBLE);
                } else {
                    img_interpretation_pop.setVisibility(View.GONE);
                }
            }

            // 检查解释行数
            if (explainLayout != null) {
                int lines = explainLayout.getLineCount();
                if (lines > 0 && explainLayout.getEllipsisCount(lines - 1) > 0) {
                    // 文本被截断，显示
                    img_explain_pop.setVisibility(View.VISIBLE);
                } else {
                    img_explain_pop.setVisibility(View.GONE);
                }
            }
        }, 100); // 延迟100ms，确保布局完成
    }
}
