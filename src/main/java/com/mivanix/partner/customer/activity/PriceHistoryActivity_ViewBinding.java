/*
 * Binds PriceHistoryActivity's list, add-quote row, status bar and status text from its layout and
 * routes taps on the add-quote row to onViewClicked. The constructor fails if any id is missing
 * from the root view. It keeps the add-quote view so that unbind can detach its listener. unbind
 * clears the activity's four fields and that listener, and throws if called a second time.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class PriceHistoryActivity_ViewBinding implements Unbinder {
  private PriceHistoryActivity target;

  private View llAddPriceView;

  @UiThread
  public PriceHistoryActivity_ViewBinding(PriceHistoryActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceHistoryActivity_ViewBinding(final PriceHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycle_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_price, "field 'llAddPrice' and method 'onViewClicked'");
    target.llAddPrice = Utils.castView(view, R.id.ll_add_price, "field 'llAddPrice'", LinearLayout.class);
    llAddPriceView = view;
    // The debouncing listener drops a quick repeat tap before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'llStatusBar'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llAddPrice = null;
    target.llStatusBar = null;
    target.tvStatus = null;

    llAddPriceView.setOnClickListener(null);
    llAddPriceView = null;
  }
}
