/*
 * Connects HomepageVipSalesDataView to its inflated layout. The constructor looks up the score,
 * rank and list views by id into the view's fields and routes clicks on rl_click to onViewClicked,
 * and unbind reverses all of it. The single-argument constructor uses the view itself as the
 * search root, since the layout is inflated into it.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class HomepageVipSalesDataView_ViewBinding implements Unbinder {
  private HomepageVipSalesDataView target;

  private View rlClickView;

  @UiThread
  public HomepageVipSalesDataView_ViewBinding(HomepageVipSalesDataView target) {
    this(target, target);
  }

  @UiThread
  public HomepageVipSalesDataView_ViewBinding(final HomepageVipSalesDataView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_click, "method 'onViewClicked'");
    rlClickView = view;
    // The debouncing listener drops rapid repeat taps, so a quick burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageVipSalesDataView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvRank = null;
    target.recyclerView = null;

    // Clearing the listener drops the anonymous listener's reference to the target view.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
  }
}
