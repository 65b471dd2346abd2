/*
 * Ties MainActivity's public view fields to a layout tree. The activity receives its views through
 * direct field writes, and the binder keeps its own reference only to guard against a second
 * unbind.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Looks up the home page and bottom bar views on construction and nulls them again in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind reads it to reject a repeat call.
   */
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing under source or the
    // view has another type, so a layout change shows up here rather than as a later null.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.word_layout = Utils.findRequiredViewAsType(source, R.id.word_layout, "field 'word_layout'", LinearLayout.class);
    target.img_main_play = Utils.findRequiredViewAsType(source, R.id.img_main_play, "field 'img_main_play'", ImageView.class);
    target.tv_home_story = Utils.findRequiredViewAsType(source, R.id.tv_home_story, "field 'tv_home_story'", TextView.class);
    target.tv_tab_home = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tv_tab_home'", TextView.class);
    target.tv_tab_general = Utils.findRequiredViewAsType(source, R.id.tv_tab_general, "field 'tv_tab_general'", TextView.class);
    target.tv_tab_setting = Utils.findRequiredViewAsType(source, R.id.tv_tab_setting, "field 'tv_tab_setting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any further call to unbind fails the check above.
    this.target = null;

    target.iv_screen = null;
    target.ll_home = null;
    target.ll_head = null;
    target.word_layout = null;
    target.img_main_play = null;
    target.tv_home_story = null;
    target.tv_tab_home = null;
    target.tv_tab_general = null;
    target.tv_tab_setting = null;
  }
}
