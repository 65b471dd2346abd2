/*
 * Connects SearchActivity's nine view fields to views found by id, and wires tv_back to backHome
 * and img_history_del to clearHistorySearch. Each lookup is required and checked against its type,
 * and the quoted text names the field or method in the failure message. The two clickable views
 * are kept in fields so unbind can remove their listeners. unbind clears every field and may run
 * only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * Kept so that unbind can detach the backHome listener.
   */
  public View tvBackView;

  public View clearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.list_idiom = Utils.findRequiredViewAsType(source, R.id.list_idiom, "field 'list_idiom'", ListView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'no_data'", RelativeLayout.class);
    target.rl_history_search = Utils.findRequiredViewAsType(source, R.id.rl_history_search, "field 'rl_history_search'", ConstraintLayout.class);
    target.gv_history = Utils.findRequiredViewAsType(source, R.id.gv_history, "field 'gv_history'", GridView.class);
    // tv_back is both a bound field and a click source, so it is found once, then cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'backHome'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    // Butter Knife's debouncing listener ignores a click that follows another one too closely, so
    // rapid taps call backHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome(p0);
      }
    });
    target.tv_search_history_title = Utils.findRequiredViewAsType(source, R.id.tv_search_history_title, "field 'tv_search_history_title'", TextView.class);
    target.tv_none_data = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tv_none_data'", TextView.class);
    target.mRemainderTv = Utils.findRequiredViewAsType(source, R.id.remainder_tv, "field 'mRemainderTv'", TextView.class);
    // img_history_del has a method but no field, so the view is stored only in clearHistoryView.
    view = Utils.findRequiredView(source, R.id.img_history_del, "method 'clearHistorySearch'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistorySearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.list_idiom = null;
    target.no_data = null;
    target.rl_history_search = null;
    target.gv_history = null;
    target.tv_back = null;
    target.tv_search_history_title = null;
    target.tv_none_data = null;
    target.mRemainderTv = null;

    // The listeners are removed before the stored views are released.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
