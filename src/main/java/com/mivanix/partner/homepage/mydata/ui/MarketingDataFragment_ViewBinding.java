/*
 * Binds the annotated fields of MarketingDataFragment to views in the inflated layout and wires
 * its ranking row to onClick. The constructor looks up each view by id, and unbind reverses this
 * by clearing the fields and the click listener. An instance can be unbound only once.
 */
package com.mivanix.partner.homepage.mydata.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.charts.lineChart.LineChartLayout;

public class MarketingDataFragment_ViewBinding implements Unbinder {
  private MarketingDataFragment target;

  /**
   * Kept so that unbind can remove the click listener from the ranking row after the fragment's
   * field has been cleared.
   */
  private View viewExposureRanking;

  @UiThread
  public MarketingDataFragment_ViewBinding(final MarketingDataFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the declared
    // type, so the layout and the fields must stay in step.
    target.marketingLinechart = Utils.findRequiredViewAsType(source, R.id.marketing_linechart, "field 'marketingLinechart'", LineChartLayout.class);
    target.marketingLinechartClues = Utils.findRequiredViewAsType(source, R.id.marketing_linechart_clues, "field 'marketingLinechartClues'", LineChartLayout.class);
    target.tvMarketingExposureNum = Utils.findRequiredViewAsType(source, R.id.tv_marketing_exposure_num, "field 'tvMarketingExposureNum'", TextView.class);
    target.imgMarketingExposureTrend = Utils.findRequiredViewAsType(source, R.id.img_marketing_exposure_trend, "field 'imgMarketingExposureTrend'", ImageView.class);
    target.tvMarketingExposureTrendNum = Utils.findRequiredViewAsType(source, R.id.tv_marketing_exposure_trend_num, "field 'tvMarketingExposureTrendNum'", TextView.class);
    target.tvMarketingExposureRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_marketing_exposure_ranking_num, "field 'tvMarketingExposureRankingNum'", TextView.class);
    target.tvMarketingCluesNum = Utils.findRequiredViewAsType(source, R.id.tv_marketing_clues_num, "field 'tvMarketingCluesNum'", TextView.class);
    target.imgMarketingCluesTrend = Utils.findRequiredViewAsType(source, R.id.img_marketing_clues_trend, "field 'imgMarketingCluesTrend'", ImageView.class);
    target.tvMarketingCluesTrendNum = Utils.findRequiredViewAsType(source, R.id.tv_marketing_clues_trend_num, "field 'tvMarketingCluesTrendNum'", TextView.class);
    target.recyViewClues = Utils.findRequiredViewAsType(source, R.id.recy_view_clues, "field 'recyViewClues'", RecyclerView.class);
    target.recyViewOther = Utils.findRequiredViewAsType(source, R.id.recy_view_other, "field 'recyViewOther'", RecyclerView.class);
    target.llMarketingExposureTrend = Utils.findRequiredViewAsType(source, R.id.ll_marketing_exposure_trend, "field 'llMarketingExposureTrend'", LinearLayout.class);
    // The ranking row is looked up once and used both for the field and for the click handler; the
    // description string names both so an error message points at each use.
    view = Utils.findRequiredView(source, R.id.ll_marketing_exposure_ranking, "field 'llMarketingExposureRanking' and method 'onClick'");
    target.llMarketingExposureRanking = Utils.castView(view, R.id.ll_marketing_exposure_ranking, "field 'llMarketingExposureRanking'", LinearLayout.class);
    viewExposureRanking = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has just handled, so
    // a quick double tap opens the ranking screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMarketingClues = Utils.findRequiredViewAsType(source, R.id.ll_marketing_clues, "field 'llMarketingClues'", LinearLayout.class);
    target.layoutSelecttime = Utils.findRequiredView(source, R.id.layout_selecttime, "field 'layoutSelecttime'");
    target.tvSelecttime = Utils.findRequiredViewAsType(source, R.id.tv_selecttime, "field 'tvSelecttime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is cleared before the fields, a second unbind throws IllegalStateException
    // instead of running again.
    MarketingDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketingLinechart = null;
    target.marketingLinechartClues = null;
    target.tvMarketingExposureNum = null;
    target.imgMarketingExposureTrend = null;
    target.tvMarketingExposureTrendNum = null;
    target.tvMarketingExposureRankingNum = null;
    target.tvMarketingCluesNum = null;
    target.imgMarketingCluesTrend = null;
    target.tvMarketingCluesTrendNum = null;
    target.recyViewClues = null;
    target.recyViewOther = null;
    target.llMarketingExposureTrend = null;
    target.llMarketingExposureRanking = null;
    target.llMarketingClues = null;
    target.layoutSelecttime = null;
    target.tvSelecttime = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment reachable.
    viewExposureRanking.setOnClickListener(null);
    viewExposureRanking = null;
  }
}
