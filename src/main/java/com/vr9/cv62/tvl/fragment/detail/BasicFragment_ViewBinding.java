/*
 * Connects BasicFragment's eight view fields to the views in its inflated layout and clears them
 * again, following ButterKnife's Unbinder contract. The constructor must run with the fragment's
 * root view before any view field is used, and unbind may run only once after that.
 */
package com.vr9.cv62.tvl.fragment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class BasicFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    public BasicFragment target;

    @UiThread
    public BasicFragment_ViewBinding(BasicFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing from the
        // layout or the view has another type, so a mismatched layout fails at once.
        target.tv_interpretation = Utils.findRequiredViewAsType(source, R.id.tv_interpretation, "field 'tv_interpretation'", TextView.class);
        target.scroll_basic = Utils.findRequiredViewAsType(source, R.id.scroll_basic, "field 'scroll_basic'", ScrollView.class);
        target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
        target.img_interpretation_pop = Utils.findRequiredViewAsType(source, R.id.img_interpretation_pop, "field 'img_interpretation_pop'", ImageView.class);
        target.img_explain_pop = Utils.findRequiredViewAsType(source, R.id.img_explain_pop, "field 'img_explain_pop'", ImageView.class);
        target.none_data = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'none_data'", TextView.class);
        target.tv_interpretation_tile = Utils.findRequiredViewAsType(source, R.id.tv_interpretation_tile, "field 'tv_interpretation_tile'", TextView.class);
        target.tv_explain_title = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'tv_explain_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call throws instead of running again.
        this.target = null;

        // Nulling every field keeps the fragment from holding on to the old view tree after
        // unbinding.
        target.tv_interpretation = null;
        target.scroll_basic = null;
        target.tv_explain = null;
        target.img_interpretation_pop = null;
        target.img_explain_pop = null;
        target.none_data = null;
        target.tv_interpretation_tile = null;
        target.tv_explain_title = null;
    }
}
