/*
 * Attaches LivenessFragment's view fields to views found by id in the given root and routes clicks
 * on the ranking row to the fragment's onClick. unbind undoes all of it. The constructor must run
 * on the UI thread before the fragment uses these fields; after unbind the fields are null and the
 * binding cannot be used again.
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

public class LivenessFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private LivenessFragment target;

  /**
   * The ranking row is kept so unbind can remove its click listener.
   */
  private View rankingLayoutView;

  @UiThread
  public LivenessFragment_ViewBinding(final LivenessFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // text names the field in that error.
    target.tvMarketingLivenessNum = Utils.findRequiredViewAsType(source, R.id.tv_marketing_liveness_num, "field 'tvMarketingLivenessNum'", TextView.class);
    target.imgMarketingLivenessTrend = Utils.findRequiredViewAsType(source, R.id.img_marketing_liveness_trend, "field 'imgMarketingLivenessTrend'", ImageView.class);
    target.tvMarketingLivenessTrendNum = Utils.findRequiredViewAsType(source, R.id.tv_marketing_liveness_trend_num, "field 'tvMarketingLivenessTrendNum'", TextView.class);
    target.tvMarketingLivenessUnit = Utils.findRequiredViewAsType(source, R.id.tv_marketing_liveness_unit, "field 'tvMarketingLivenessUnit'", TextView.class);
    target.tvMarketingLivenessRanking = Utils.findRequiredViewAsType(source, R.id.tv_marketing_liveness_ranking, "field 'tvMarketingLivenessRanking'", TextView.class);
    target.tvMarketingLivenessRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_marketing_liveness_ranking_num, "field 'tvMarketingLivenessRankingNum'", TextView.class);
    target.imgMarketingLivenessNext = Utils.findRequiredViewAsType(source, R.id.img_marketing_liveness_next, "field 'imgMarketingLivenessNext'", ImageView.class);
    target.marketingLinechart = Utils.findRequiredViewAsType(source, R.id.marketing_linechart, "field 'marketingLinechart'", LineChartLayout.class);
    target.tvMarketingLivenessDetail = Utils.findRequiredViewAsType(source, R.id.tv_marketing_liveness_detail, "field 'tvMarketingLivenessDetail'", TextView.class);
    target.tvMarketingLivenessDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_marketing_liveness_detail_time, "field 'tvMarketingLivenessDetailTime'", TextView.class);
    target.rvScoreDetail = Utils.findRequiredViewAsType(source, R.id.rv_score_detail, "field 'rvScoreDetail'", RecyclerView.class);
    // The ranking row is looked up once and serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.ll_marketing_liveness_ranking, "field 'llMarketingLivenessRanking' and method 'onClick'");
    target.llMarketingLivenessRanking = Utils.castView(view, R.id.ll_marketing_liveness_ranking, "field 'llMarketingLivenessRanking'", LinearLayout.class);
    rankingLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View, so no cast is needed.
    target.layoutSelecttime = Utils.findRequiredView(source, R.id.layout_selecttime, "field 'layoutSelecttime'");
    target.tvSelecttime = Utils.findRequiredViewAsType(source, R.id.tv_selecttime, "field 'tvSelecttime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivenessFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment holds no views after unbind.
    target.tvMarketingLivenessNum = null;
    target.imgMarketingLivenessTrend = null;
    target.tvMarketingLivenessTrendNum = null;
    target.tvMarketingLivenessUnit = null;
    target.tvMarketingLivenessRanking = null;
    target.tvMarketingLivenessRankingNum = null;
    target.imgMarketingLivenessNext = null;
    target.marketingLinechart = null;
    target.tvMarketingLivenessDetail = null;
    target.tvMarketingLivenessDetailTime = null;
    target.rvScoreDetail = null;
    target.llMarketingLivenessRanking = null;
    target.layoutSelecttime = null;
    target.tvSelecttime = null;

    // Removing the listener drops the row's reference to the fragment through the click callback.
    rankingLayoutView.setOnClickListener(null);
    rankingLayoutView = null;
  }
}
