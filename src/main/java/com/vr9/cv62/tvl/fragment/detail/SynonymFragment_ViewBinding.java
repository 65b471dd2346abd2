/*
 * Binds eight views from SynonymFragment's layout into its fields and later clears them. The
 * constructor finds each view by id inside the source view and casts it to the field's type.
 * unbind takes the stored target, nulls it, then nulls every field. A binding must be built before
 * unbind, and a second unbind throws instead of running again.
 */
package com.vr9.cv62.tvl.fragment.detail;

import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class SynonymFragment_ViewBinding implements Unbinder {
  public SynonymFragment target;

  @UiThread
  public SynonymFragment_ViewBinding(SynonymFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is missing or the view has another type. The
    // quoted text names the field in that failure message.
    target.gv_synonym = Utils.findRequiredViewAsType(source, R.id.gv_synonym, "field 'gv_synonym'", GridView.class);
    target.gv_antonym = Utils.findRequiredViewAsType(source, R.id.gv_antonym, "field 'gv_antonym'", GridView.class);
    target.none_data = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'none_data'", TextView.class);
    target.scroll_basic = Utils.findRequiredViewAsType(source, R.id.scroll_basic, "field 'scroll_basic'", ScrollView.class);
    target.tv_none_synonym = Utils.findRequiredViewAsType(source, R.id.tv_none_synonym, "field 'tv_none_synonym'", TextView.class);
    target.tv_none_antonym = Utils.findRequiredViewAsType(source, R.id.tv_none_antonym, "field 'tv_none_antonym'", TextView.class);
    target.tv_antonym_title = Utils.findRequiredViewAsType(source, R.id.tv_antonym_title, "field 'tv_antonym_title'", TextView.class);
    target.tv_synonym_title = Utils.findRequiredViewAsType(source, R.id.tv_synonym_title, "field 'tv_synonym_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynonymFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the null check above.
    this.target = null;

    target.gv_synonym = null;
    target.gv_antonym = null;
    target.none_data = null;
    target.scroll_basic = null;
    target.tv_none_synonym = null;
    target.tv_none_antonym = null;
    target.tv_antonym_title = null;
    target.tv_synonym_title = null;
  }
}
