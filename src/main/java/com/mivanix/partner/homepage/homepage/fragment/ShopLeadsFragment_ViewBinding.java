/*
 * Binds eleven views of a ShopLeadsFragment layout to the fragment's fields, and sets them back to
 * null on unbind. These are the score text, the trend icon and percent, three RecyclerViews, the
 * line chart, the brand selector, the distribution section and the date row and text. The
 * constructor needs the inflated root that holds all these ids, and unbind clears the target
 * first, so a second call throws.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.TextView.SatatisticsSelectBrandLayout;
import com.mivanix.partner.common.tools.widget.charts.lineChart.LineChartLayout;

public class ShopLeadsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ShopLeadsFragment target;

  @UiThread
  public ShopLeadsFragment_ViewBinding(ShopLeadsFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises an exception here, with the field name in
    // the message.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivScoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_percent_tag, "field 'ivScoreIcon'", ImageView.class);
    target.tvScorePercent = Utils.findRequiredViewAsType(source, R.id.tv_score_percent, "field 'tvScorePercent'", TextView.class);
    target.rankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ranking_data, "field 'rankRecyclerView'", RecyclerView.class);
    target.indexRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_leads_index, "field 'indexRecyclerView'", RecyclerView.class);
    target.disRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_leads_distribution, "field 'disRecyclerView'", RecyclerView.class);
    target.lineChartLayout = Utils.findRequiredViewAsType(source, R.id.lcl_line_chart, "field 'lineChartLayout'", LineChartLayout.class);
    target.layoutChoseCarType = Utils.findRequiredViewAsType(source, R.id.layout_chose_car_type, "field 'layoutChoseCarType'", SatatisticsSelectBrandLayout.class);
    target.leadsDistributionLayout = Utils.findRequiredViewAsType(source, R.id.layout_leads_distribution, "field 'leadsDistributionLayout'", LinearLayout.class);
    // This lookup keeps the plain View type, matching the View field it fills.
    target.layoutSelecttime = Utils.findRequiredView(source, R.id.layout_selecttime, "field 'layoutSelecttime'");
    target.tvSelecttime = Utils.findRequiredViewAsType(source, R.id.tv_selecttime, "field 'tvSelecttime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopLeadsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so fragment code must not touch these views once
    // unbind has run.
    target.tvScore = null;
    target.ivScoreIcon = null;
    target.tvScorePercent = null;
    target.rankRecyclerView = null;
    target.indexRecyclerView = null;
    target.disRecyclerView = null;
    target.lineChartLayout = null;
    target.layoutChoseCarType = null;
    target.leadsDistributionLayout = null;
    target.layoutSelecttime = null;
    target.tvSelecttime = null;
  }
}
