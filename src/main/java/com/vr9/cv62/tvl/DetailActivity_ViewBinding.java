/*
 * Binds the twelve DetailActivity view fields to views found by id in the source view, and clears
 * them again on unbind. Unlike the purchase screen's binding, it attaches no click listeners, so
 * its lifecycle is only assign, then null. The target reference serves as the bound flag: it is
 * set in the constructor and cleared on the first unbind.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.tv_detail_basic = Utils.findRequiredViewAsType(source, R.id.tv_detail_basic, "field 'tv_detail_basic'", TextView.class);
    target.tv_detail_story = Utils.findRequiredViewAsType(source, R.id.tv_detail_story, "field 'tv_detail_story'", TextView.class);
    target.tv_detail_synonym = Utils.findRequiredViewAsType(source, R.id.tv_detail_synonym, "field 'tv_detail_synonym'", TextView.class);
    target.tv_detail_example = Utils.findRequiredViewAsType(source, R.id.tv_detail_example, "field 'tv_detail_example'", TextView.class);
    // The field name differs from its layout id: viewPager is looked up under vp_detail_fragment.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_detail_fragment, "field 'viewPager'", ViewPager.class);
    target.img_tab_line = Utils.findRequiredViewAsType(source, R.id.img_tab_line, "field 'img_tab_line'", ImageView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.img_detail_pay = Utils.findRequiredViewAsType(source, R.id.img_detail_pay, "field 'img_detail_pay'", ImageView.class);
    target.word_layout = Utils.findRequiredViewAsType(source, R.id.word_layout, "field 'word_layout'", LinearLayout.class);
    target.pinyin_layout = Utils.findRequiredViewAsType(source, R.id.pinyin_layout, "field 'pinyin_layout'", LinearLayout.class);
    target.cl_head = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'cl_head'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are nulled so the activity no longer holds references to the released
    // views.
    target.tv_detail_basic = null;
    target.tv_detail_story = null;
    target.tv_detail_synonym = null;
    target.tv_detail_example = null;
    target.viewPager = null;
    target.img_tab_line = null;
    target.img_like = null;
    target.rl = null;
    target.img_detail_pay = null;
    target.word_layout = null;
    target.pinyin_layout = null;
    target.cl_head = null;
  }
}
