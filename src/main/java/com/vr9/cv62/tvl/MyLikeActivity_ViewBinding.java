/*
 * Connects MyLikeActivity's four view fields to views found by id in the layout, and clears them
 * again on unbind. Each lookup is required and checked against its type, and the quoted field name
 * is used in the failure message. unbind may run only once, because a second call finds target
 * already null and throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyLikeActivity_ViewBinding implements Unbinder {
  public MyLikeActivity target;

  @UiThread
  public MyLikeActivity_ViewBinding(MyLikeActivity target, View source) {
    this.target = target;

    target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", SwipeRecyclerView.class);
    target.tv_like_none = Utils.findRequiredViewAsType(source, R.id.tv_like_none, "field 'tv_like_none'", TextView.class);
    target.tv_like_clean = Utils.findRequiredViewAsType(source, R.id.tv_like_clean, "field 'tv_like_clean'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.container_fl, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_like = null;
    target.tv_like_none = null;
    target.tv_like_clean = null;
    target.mFlContainer = null;
  }
}
