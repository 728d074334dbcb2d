/*
 * Assigns BigDataLayout's annotated fields to views found by ID and clears them again in unbind.
 * ButterKnife.bind(this, view) in BigDataLayout reaches the two-argument constructor with the
 * inflated child layout as the source. Each lookup throws if its ID is missing or the view has
 * another type, so that layout must contain all eleven views.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class BigDataLayout_ViewBinding implements Unbinder {
  private BigDataLayout target;

  @UiThread
  public BigDataLayout_ViewBinding(BigDataLayout target) {
    // Searches the layout itself, which finds the same views once the inflated child has been
    // added to it.
    this(target, target);
  }

  @UiThread
  public BigDataLayout_ViewBinding(BigDataLayout target, View source) {
    this.target = target;

    target.tvBdUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_bd_update_time, "field 'tvBdUpdateTime'", TextView.class);
    target.llBigDataTitle = Utils.findRequiredViewAsType(source, R.id.ll_big_data_title, "field 'llBigDataTitle'", LinearLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvIntentPercent = Utils.findRequiredViewAsType(source, R.id.tv_intent_percent, "field 'tvIntentPercent'", TextView.class);
    target.tvPercentIcon = Utils.findRequiredViewAsType(source, R.id.tv_percent_icon, "field 'tvPercentIcon'", TextView.class);
    target.pbPercent = Utils.findRequiredViewAsType(source, R.id.pb_percent, "field 'pbPercent'", ProgressBar.class);
    target.tvCar1 = Utils.findRequiredViewAsType(source, R.id.tv_car1, "field 'tvCar1'", TextView.class);
    target.ivCar1Icon = Utils.findRequiredViewAsType(source, R.id.iv_car1_icon, "field 'ivCar1Icon'", ImageView.class);
    target.tvCar2 = Utils.findRequiredViewAsType(source, R.id.tv_car2, "field 'tvCar2'", TextView.class);
    target.tvCar3 = Utils.findRequiredViewAsType(source, R.id.tv_car3, "field 'tvCar3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigDataLayout target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setData or resetView on the same layout would touch null fields.
    target.tvBdUpdateTime = null;
    target.llBigDataTitle = null;
    target.ivSex = null;
    target.tvLocation = null;
    target.tvIntentPercent = null;
    target.tvPercentIcon = null;
    target.pbPercent = null;
    target.tvCar1 = null;
    target.ivCar1Icon = null;
    target.tvCar2 = null;
    target.tvCar3 = null;
  }
}
