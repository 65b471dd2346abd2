/*
 * Binds a StoryActivity's back image and recycler list to its fields and later releases them. The
 * constructor fills both fields from the given root view. unbind nulls both fields and drops the
 * activity reference, so it may be called only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoryActivity_ViewBinding implements Unbinder {
  public StoryActivity target;

  @UiThread
  public StoryActivity_ViewBinding(StoryActivity target, View source) {
    this.target = target;

    target.img_story_back = Utils.findRequiredViewAsType(source, R.id.img_story_back, "field 'img_story_back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_story_main, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_story_back = null;
    target.recyclerView = null;
  }
}
