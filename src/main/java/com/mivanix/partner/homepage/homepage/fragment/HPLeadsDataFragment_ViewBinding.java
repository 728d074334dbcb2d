/*
 * Connects HPLeadsDataFragment to its inflated layout. The constructor looks up the two counts,
 * the title and the line chart by id, stores them in the fragment's fields and routes rl_click
 * taps to onViewClicked. unbind nulls those fields, detaches the click listener and clears the
 * fragment reference, so a second call fails.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.charts.lineChart.LineChartLayout;

public class HPLeadsDataFragment_ViewBinding implements Unbinder {
  private HPLeadsDataFragment target;

  private View rlClickView;

  @UiThread
  public HPLeadsDataFragment_ViewBinding(final HPLeadsDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view is not of the requested
    // class, for example if lcl_line_chart stops being a LineChartLayout.
    target.tvLeadsDay = Utils.findRequiredViewAsType(source, R.id.tv_leads_day, "field 'tvLeadsDay'", TextView.class);
    target.tvLeadsTitle = Utils.findRequiredViewAsType(source, R.id.tv_leads_title, "field 'tvLeadsTitle'", TextView.class);
    target.tvLeadsMonth = Utils.findRequiredViewAsType(source, R.id.tv_leads_month, "field 'tvLeadsMonth'", TextView.class);
    target.lclLineChart = Utils.findRequiredViewAsType(source, R.id.lcl_line_chart, "field 'lclLineChart'", LineChartLayout.class);
    rlClickView = Utils.findRequiredView(source, R.id.rl_click, "method 'onViewClicked'");
    // The debouncing listener drops a click that follows another too quickly, so repeated taps do
    // not start the activity several times.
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
    HPLeadsDataFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeadsDay = null;
    target.tvLeadsTitle = null;
    target.tvLeadsMonth = null;
    target.lclLineChart = null;

    // Clearing the listener releases the fragment that the anonymous listener still refers to.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
  }
}
