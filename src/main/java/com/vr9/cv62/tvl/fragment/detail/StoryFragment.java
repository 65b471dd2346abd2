/*
 * Shows an idiom's source and its story in two collapsible text blocks, both taken from the one
 * BasicDataBean in the arguments. finishCreateView fills the texts through showData and then
 * schedules updatePopVisibility. After the first layout, that check shows an arrow only under text
 * that was cut short. Arrow clicks reach the two OnClick-annotated methods, which the binding
 * class wires up, and each method flips its block between 5 and 200 lines using its own counter.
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
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.BasicDataBean;

public class StoryFragment extends BaseFragment {

    @BindView(R.id.tv_source)
    public TextView tv_source;
    @BindView(R.id.tv_story)
    public TextView tv_story;
    @BindView(R.id.img_source_pop)
    public ImageView img_source;
    @BindView(R.id.img_story_pop)
    public ImageView img_story;
    @BindView(R.id.scroll_basic)
    public ScrollView scroll_basic;
    @BindView(R.id.tv_none_data)
    public TextView none_data;
    /**
     * An even count means the block is collapsed; each click adds one.
     */
    public int sourceToggleCount = 0, storyToggleCount = 0;
    @BindView(R.id.tv_source_title)
    public TextView tv_source_title;
    @BindView(R.id.tv_story_title)
    public TextView tv_story_title;
    public BasicDataBean basicData = new BasicDataBean();

    public void showData(BasicDataBean basicData){
        String source = "",story="";
        if(basicData!=null){
            // Both strings come from the same bean, with each full stop followed by a space turned
            // into a full stop and a line break.
            source = basicData.getSource().replace("。 ","。\n");
            story = basicData.getStory().replace("。 ","。\n");
        }
        // One character or less counts as absent, so the placeholder is shown and the arrow is
        // hidden.
        if(source != null && source.length()>1){
            tv_source.setText(source);
        }else {
            tv_source.setText("暂无该成语的出处");
            img_source.setVisibility(View.GONE);
        }
        if(story != null && story.length()>1){
            tv_story.setText(story);
        }else {
            tv_story.setText("暂无该成语的典故");
            img_story.setVisibility(View.GONE);
        }
        // Only when both strings are empty does the no-data message replace the scroll view.
        if(source.length()<=0 && story.length()<=0 ){
            none_data.setVisibility(View.VISIBLE);
            scroll_basic.setVisibility(View.GONE);
        }
    }
    @Override
    public void finishCreateView(Bundle state) {
        //给View绑定数据
        Bundle bundle = getArguments();
        if (bundle!=null) {
            basicData = (BasicDataBean) bundle.getSerializable("basicData");
        }
        showData(basicData);
        // Must follow showData so the delayed check measures the real text.
        updatePopVisibility();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_story;
    }

    /**
     * Toggles the story block. With the counter at 0, a click expands it to 200 lines and rotates
     * the arrow 180 degrees; at 1, the next click collapses it back to 5 lines and 0 degrees.
     */
    @OnClick(R.id.img_story_pop)
    public void moreExplainData(View view) {
        // 展开和收起，箭头旋转180度
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        if (storyToggleCount % 2 == 0) {
            // Only maxLines changes here; the text that showData set stays as it is.
            tv_story.setMaxLines(200);
            view.setRotation(180);
        } else {
            tv_story.setMaxLines(5);
            view.setRotation(0);
        }
        scroll_basic.scrollTo(view.getScrollX(), view.getScrollY());
        storyToggleCount++;
    }
    /**
     * Toggles the source block the same way, using sourceToggleCount.
     */
    @OnClick(R.id.img_source_pop)
    public void moreInterpretationData(View view){
        // 展开和收起，箭头旋转180度
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        if (sourceToggleCount % 2 == 0) {
            tv_source.setMaxLines(200);
            view.setRotation(180);
        } else {
            tv_source.setMaxLines(5);
            view.setRotation(0);
        }
        scroll_basic.scrollTo(view.getScrollX(), view.getScrollY());
        sourceToggleCount++;
    }
    /**
     * The check runs 30 ms later, after the first layout. If getLayout is still null, the arrow
     * keeps the visibility showData set.
     */
    public final void updatePopVisibility() {
        // 延迟检查文本行数，等待布局完成
        new Handler().postDelayed(() -> {
            Layout storyLayout = tv_story.getLayout();
            Layout sourceLayout = tv_source.getLayout();

            // 检查出处行数
            if (sourceLayout != null) {
                int lines = sourceLayout.getLineCount();
                // A positive ellipsis count on the last shown line means the text was truncated,
                // so the arrow appears; otherwise it is hidden.
                if (lines > 0 && sourceLayout.getEllipsisCount(lines - 1) > 0) {
                    // 文本被截断，显示
                    img_source.setVisibility(View.VISIBLE);
                } else {
                    img_source.setVisibility(View.GONE);
                }
            }

            // 检查典故行数
            if (storyLayout != null) {
                int lines = storyLayout.getLineCount();
                if (lines > 0 && storyLayout.getEllipsisCount(lines - 1) > 0) {
                    // 文本被截断，显示
                    img_story.setVisibility(View.VISIBLE);
                } else {
                    img_story.setVisibility(View.GONE);
                }
            }
        }, 30); // 延迟30ms，确保布局完成
    }

}
