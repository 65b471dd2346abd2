/*
 * Connects the title text and the idiom recycler of a StoryIdiomsDetailActivity to the root view's
 * children and releases them again. Each lookup must find a view of the stated type under its id,
 * or it fails at once. unbind clears the activity reference first, so a second call throws instead
 * of clearing twice.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoryIdiomsDetailActivity_ViewBinding implements Unbinder {
  public StoryIdiomsDetailActivity target;

  @UiThread
  public StoryIdiomsDetailActivity_ViewBinding(StoryIdiomsDetailActivity target, View source) {
    this.target = target;

    target.tv_story_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_story_detail_title, "field 'tv_story_detail_title'", TextView.class);
    target.rlv_story_detail_data = Utils.findRequiredViewAsType(source, R.id.rlv_story_detail_data, "field 'rlv_story_detail_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryIdiomsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_story_detail_title = null;
    target.rlv_story_detail_data = null;
  }
}
