/*
 * Fills the section list, right recycler, refresh layout and back image fields of a TypeActivity
 * from the root view, and unbind releases them. Each lookup fails at once if the id is missing or
 * the view has another type. unbind nulls the activity reference before the fields, so a second
 * call throws rather than clearing twice. After unbind, all four fields read as null.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TypeActivity_ViewBinding implements Unbinder {
  public TypeActivity target;

  @UiThread
  public TypeActivity_ViewBinding(TypeActivity target, View source) {
    this.target = target;

    target.mSectionLayout = Utils.findRequiredViewAsType(source, R.id.ql_left, "field 'mSectionLayout'", QMUIStickySectionLayout.class);
    target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.rlv_right, "field 'mRecyclerViewRight'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.img_type_back = Utils.findRequiredViewAsType(source, R.id.img_type_back, "field 'img_type_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionLayout = null;
    target.mRecyclerViewRight = null;
    target.mRefreshLayout = null;
    target.img_type_back = null;
  }
}
