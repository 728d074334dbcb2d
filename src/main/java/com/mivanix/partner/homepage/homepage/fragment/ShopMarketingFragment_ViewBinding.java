/*
 * Binds eight views of a ShopMarketingFragment layout to the fragment's fields: the score, its
 * title, the average text, the score list, the bar chart, the date row and text, and the brand
 * selector. It sets them back to null on unbind. The source must be the inflated root that
 * contains each id, and unbind may be called once.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.TextView.SatatisticsSelectBrandLayout;
import com.mivanix.partner.common.tools.widget.charts.barChart.BarChartLayout;

public class ShopMarketingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where null marks the binding as already released.
   */
  private ShopMarketingFragment target;

  @UiThread
  public ShopMarketingFragment_ViewBinding(ShopMarketingFragment target, View source) {
    this.target = target;

    // Each required lookup throws at once when the id is missing or the view has another class,
    // with the field name in the message.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'tvScoreTitle'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_score_desc, "field 'recyclerView'", RecyclerView.class);
    target.barChartLayout = Utils.findRequiredViewAsType(source, R.id.bar_chat, "field 'barChartLayout'", BarChartLayout.class);
    target.layoutSelecttime = Utils.findRequiredView(source, R.id.layout_selecttime, "field 'layoutSelecttime'");
    target.tvSelecttime = Utils.findRequiredViewAsType(source, R.id.tv_selecttime, "field 'tvSelecttime'", TextView.class);
    target.layoutChoseCarType = Utils.findRequiredViewAsType(source, R.id.layout_chose_car_type, "field 'layoutChoseCarType'", SatatisticsSelectBrandLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMarketingFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding them.
    target.tvScore = null;
    target.tvScoreTitle = null;
    target.tvAverage = null;
    target.recyclerView = null;
    target.barChartLayout = null;
    target.layoutSelecttime = null;
    target.tvSelecttime = null;
    target.layoutChoseCarType = null;
  }
}
