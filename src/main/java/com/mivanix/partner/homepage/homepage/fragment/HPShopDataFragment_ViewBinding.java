/*
 * Connects HPShopDataFragment to its inflated layout. The constructor finds the score, title,
 * average, description and grid views by id, assigns them to the fragment's fields and routes
 * rl_click taps to onViewClicked. unbind sets those fields to null, removes the listener and
 * forgets the fragment, so it may run only once.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class HPShopDataFragment_ViewBinding implements Unbinder {
  private HPShopDataFragment target;

  private View rlClickView;

  @UiThread
  public HPShopDataFragment_ViewBinding(final HPShopDataFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the found view is not the requested
    // class, so these ids must stay in fragment_home_page_shop_data.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'tvScoreTitle'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvScoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_score_desc, "field 'tvScoreDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_score_desc, "field 'recyclerView'", RecyclerView.class);
    rlClickView = Utils.findRequiredView(source, R.id.rl_click, "method 'onViewClicked'");
    // The debouncing listener ignores rapid follow-up clicks, so one tap opens
    // ShopDataCenterActivity only once.
    rlClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HPShopDataFragment target = this.target;
    // A repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvScoreTitle = null;
    target.tvAverage = null;
    target.tvScoreDesc = null;
    target.recyclerView = null;

    // Detaching the listener frees the anonymous class that captured the fragment.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
  }
}
