/*
 * Connects BuyVipActivity to its inflated layout. The constructor looks up three required views
 * into the activity's fields and attaches debounced click listeners to the back and restore views,
 * which forward to onClickView. unbind undoes this by clearing the fields and listeners, and may
 * run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and null after unbind; this is how a second unbind is detected.
   */
  private BuyVipActivity target;

  /**
   * Kept so unbind can detach the listener it attached.
   */
  private View backView;

  private View restoreView;

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field or method in the description string, which ButterKnife uses in
    // the error raised when the id is missing from source.
    target.rv_privilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rv_privilege'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.vip_now_money = Utils.findRequiredViewAsType(source, R.id.vip_now_money, "field 'vip_now_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_set_back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_buy, "method 'onClickView'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the bindings
    // twice.
    this.target = null;

    target.rv_privilege = null;
    target.tv_money = null;
    target.vip_now_money = null;

    backView.setOnClickListener(null);
    backView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
  }
}
