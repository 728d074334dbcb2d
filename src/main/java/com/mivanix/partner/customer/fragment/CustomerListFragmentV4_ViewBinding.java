/*
 * Binds CustomerListFragmentV4's title, filter bar, status labels, refresh list and order image to
 * their views by id. Clicks from five views are routed to the fragment's onViewClicked. Each
 * clickable view is also kept in a private field here, so unbind can remove its listener after
 * nulling the fragment's fields. unbind may run only once.
 */
package com.mivanix.partner.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.homepage.homepage.view.MainTitleView;

public class CustomerListFragmentV4_ViewBinding implements Unbinder {
  private CustomerListFragmentV4 target;

  /**
   * Kept only so unbind can clear this view's click listener; the four view fields below serve the
   * same purpose.
   */
  private View filterAllView;

  private View lootOrderView;

  private View dealStatusView;

  private View followStatusView;

  private View customerStatusView;

  @UiThread
  public CustomerListFragmentV4_ViewBinding(final CustomerListFragmentV4 target, View source) {
    this.target = target;

    // Reused for each clickable lookup, then assigned in turn to the fragment field, the private
    // field and the listener.
    View view;
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", MainTitleView.class);
    // Bound as a plain View, so no type check is made on it.
    target.llFilter = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
    target.tvDealStatus = Utils.findRequiredViewAsType(source, R.id.tv_deal_status, "field 'tvDealStatus'", TextView.class);
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    target.tvCustomerStatus = Utils.findRequiredViewAsType(source, R.id.tv_customer_status, "field 'tvCustomerStatus'", TextView.class);
    target.tvFilterAll = Utils.findRequiredViewAsType(source, R.id.tv_filter_all, "field 'tvFilterAll'", TextView.class);
    // The message names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.ll_filter_all, "field 'llFilterAll' and method 'onViewClicked'");
    target.llFilterAll = view;
    filterAllView = view;
    // The debouncing listener passes one click and drops further clicks until the main thread
    // re-enables it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClicked, which has to tell the views apart by
        // their ids.
        target.onViewClicked(v);
      }
    });
    target.customerRecycleLayout = Utils.findRequiredViewAsType(source, R.id.customer_recycle_layout, "field 'customerRecycleLayout'", RefreshRecycleLayout.class);
    view = Utils.findRequiredView(source, R.id.image_loot_order, "field 'imageLootOrder' and method 'onViewClicked'");
    // castView checks the view already found against ImageView, so one lookup serves both the
    // field and the click listener.
    target.imageLootOrder = Utils.castView(view, R.id.image_loot_order, "field 'imageLootOrder'", ImageView.class);
    lootOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three status containers get only a click listener and no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_deal_status, "method 'onViewClicked'");
    dealStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_status, "method 'onViewClicked'");
    followStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_status, "method 'onViewClicked'");
    customerStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListFragmentV4 target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.llFilter = null;
    target.tvDealStatus = null;
    target.tvFollowStatus = null;
    target.tvCustomerStatus = null;
    target.tvFilterAll = null;
    target.llFilterAll = null;
    target.customerRecycleLayout = null;
    target.imageLootOrder = null;

    // Removing the listeners means the views no longer hold references back to the fragment after
    // unbind.
    filterAllView.setOnClickListener(null);
    filterAllView = null;
    lootOrderView.setOnClickListener(null);
    lootOrderView = null;
    dealStatusView.setOnClickListener(null);
    dealStatusView = null;
    followStatusView.setOnClickListener(null);
    followStatusView = null;
    customerStatusView.setOnClickListener(null);
    customerStatusView = null;
  }
}
