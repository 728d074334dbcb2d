/*
 * Connects MineSalesActivity to its layout by finding each bound view under a root view and
 * storing it in the matching activity field. It also routes clicks on the two arrow images to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners, and a
 * second call throws.
 */
package com.mivanix.partner.homepage.mydata.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MineSalesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private MineSalesActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewMineSalesLast;

  private View viewMineSalesNext;

  @UiThread
  public MineSalesActivity_ViewBinding(MineSalesActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSalesActivity_ViewBinding(final MineSalesActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the layout has no view with that ID, naming the field in the
    // message.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.mine_sales_tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.mine_sales_viewpager, "field 'viewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_mine_sales_last, "field 'imgMineSalesLast' and method 'onViewClicked'");
    target.imgMineSalesLast = Utils.castView(view, R.id.img_mine_sales_last, "field 'imgMineSalesLast'", ImageView.class);
    viewMineSalesLast = view;
    // The debouncing listener ignores a click that comes too soon after the one before it, so a
    // quick double tap steps the account only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_sales_next, "field 'imgMineSalesNext' and method 'onViewClicked'");
    target.imgMineSalesNext = Utils.castView(view, R.id.img_mine_sales_next, "field 'imgMineSalesNext'", ImageView.class);
    viewMineSalesNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChangeSales = Utils.findRequiredViewAsType(source, R.id.ll_change_sales, "field 'llChangeSales'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSalesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.imgMineSalesLast = null;
    target.imgMineSalesNext = null;
    target.llChangeSales = null;

    // Detaching the listeners stops later clicks from calling into the activity after unbind.
    viewMineSalesLast.setOnClickListener(null);
    viewMineSalesLast = null;
    viewMineSalesNext.setOnClickListener(null);
    viewMineSalesNext = null;
  }
}
