/*
 * Binds ShareActivity's back image and its idiom, pinyin and meaning texts to a layout tree by
 * writing them into the activity's public fields.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Looks up the back button and the three texts on construction and nulls them again in unbind.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws instead of clearing twice.
   */
  public ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // These writes happen before initView, because the base activity binds first, so initView can
    // set the texts directly.
    target.img_share_back = Utils.findRequiredViewAsType(source, R.id.img_share_back, "field 'img_share_back'", ImageView.class);
    target.tv_share_idiom = Utils.findRequiredViewAsType(source, R.id.tv_share_idiom, "field 'tv_share_idiom'", TextView.class);
    target.tv_share_pinyin = Utils.findRequiredViewAsType(source, R.id.tv_share_pinyin, "field 'tv_share_pinyin'", TextView.class);
    target.tv_share_meaning = Utils.findRequiredViewAsType(source, R.id.tv_share_meaning, "field 'tv_share_meaning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_share_back = null;
    target.tv_share_idiom = null;
    target.tv_share_pinyin = null;
    target.tv_share_meaning = null;
  }
}
