/*
 * Binds StoryFragment's view fields to its layout and routes clicks on the two arrow images to the
 * fragment's toggle methods; unbind undoes both. The two arrow views are kept in fields because
 * unbind must remove their click listeners. Those listeners call the fragment captured at
 * construction, so unbind must run before that fragment is discarded.
 */
package com.vr9.cv62.tvl.fragment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class StoryFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    public StoryFragment target;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    public View sourcePopView;
    public View storyPopView;

    @UiThread
    public StoryFragment_ViewBinding(StoryFragment target, View source) {
        this.target = target;

        target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
        target.tv_story = Utils.findRequiredViewAsType(source, R.id.tv_story, "field 'tv_story'", TextView.class);
        View view;
        // Looked up once as a plain View, so the same instance serves as the field value, the
        // listener host and the stored reference. The error text names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.img_source_pop, "field 'img_source' and method 'moreInterpretationData'");
        target.img_source = Utils.castView(view, R.id.img_source_pop, "field 'img_source'", ImageView.class);
        sourcePopView = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks, then passes the
        // clicked view to moreInterpretationData, which rotates it as the arrow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.moreInterpretationData(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_story_pop, "field 'img_story' and method 'moreExplainData'");
        target.img_story = Utils.castView(view, R.id.img_story_pop, "field 'img_story'", ImageView.class);
        storyPopView = view;
        // Routes story-arrow clicks to moreExplainData in the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.moreExplainData(clicked);
            }
        });
        target.scroll_basic = Utils.findRequiredViewAsType(source, R.id.scroll_basic, "field 'scroll_basic'", ScrollView.class);
        target.none_data = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'none_data'", TextView.class);
        target.tv_source_title = Utils.findRequiredViewAsType(source, R.id.tv_source_title, "field 'tv_source_title'", TextView.class);
        target.tv_story_title = Utils.findRequiredViewAsType(source, R.id.tv_story_title, "field 'tv_story_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind throws.
        this.target = null;

        target.tv_source = null;
        target.tv_story = null;
        target.img_source = null;
        target.img_story = null;
        target.scroll_basic = null;
        target.none_data = null;
        target.tv_source_title = null;
        target.tv_story_title = null;

        // Detaching the listeners stops clicks from reaching the fragment after unbinding; the
        // view references are dropped afterwards.
        sourcePopView.setOnClickListener(null);
        sourcePopView = null;
        storyPopView.setOnClickListener(null);
        storyPopView = null;
    }
}
