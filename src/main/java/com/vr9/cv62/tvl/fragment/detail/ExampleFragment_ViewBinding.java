/*
 * Binds ExampleFragment's six view fields to views in its layout when constructed and nulls them
 * on unbind, following ButterKnife's Unbinder contract.
 */
package com.vr9.cv62.tvl.fragment.detail;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class ExampleFragment_ViewBinding implements Unbinder {
    public ExampleFragment target;

    @UiThread
    public ExampleFragment_ViewBinding(ExampleFragment target, View source) {
        this.target = target;

        // Throws, naming the quoted field, if the id is missing or the view is not of the expected
        // type.
        target.tv_example = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tv_example'", TextView.class);
        target.scroll_basic = Utils.findRequiredViewAsType(source, R.id.scroll_basic, "field 'scroll_basic'", ScrollView.class);
        target.tv_grammar = Utils.findRequiredViewAsType(source, R.id.tv_grammar, "field 'tv_grammar'", TextView.class);
        target.tv_none_data = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tv_none_data'", TextView.class);
        target.tv_example_title = Utils.findRequiredViewAsType(source, R.id.tv_example_title, "field 'tv_example_title'", TextView.class);
        target.tv_grammar_title = Utils.findRequiredViewAsType(source, R.id.tv_grammar_title, "field 'tv_grammar_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExampleFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference the constructor set, so the fragment does not keep the
        // destroyed layout.
        target.tv_example = null;
        target.scroll_basic = null;
        target.tv_grammar = null;
        target.tv_none_data = null;
        target.tv_example_title = null;
        target.tv_grammar_title = null;
    }
}
