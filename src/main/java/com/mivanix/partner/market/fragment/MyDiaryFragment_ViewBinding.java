/*
 * Wires four TextViews of a MyDiaryFragment to the views with matching ids under a source view and
 * releases them on unbind, following the Butter Knife Unbinder contract.
 */
package com.mivanix.partner.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

@SuppressWarnings("ALL")
public class MyDiaryFragment_ViewBinding implements Unbinder {
  private MyDiaryFragment target;

  @UiThread
  public MyDiaryFragment_ViewBinding(MyDiaryFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is not a TextView, so the layout must contain all four.
    target.tvDiaryTime = Utils.findRequiredViewAsType(source, R.id.tv_diary_time, "field 'tvDiaryTime'", TextView.class);
    target.tvDiaryReleaseNum = Utils.findRequiredViewAsType(source, R.id.tv_diary_releaseNum, "field 'tvDiaryReleaseNum'", TextView.class);
    target.tvDiaryNewIncreaseNum = Utils.findRequiredViewAsType(source, R.id.tv_diary_newIncreaseNum, "field 'tvDiaryNewIncreaseNum'", TextView.class);
    target.tvDiaryNewScanCodeNum = Utils.findRequiredViewAsType(source, R.id.tv_diary_newScanCodeNum, "field 'tvDiaryNewScanCodeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiaryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiaryTime = null;
    target.tvDiaryReleaseNum = null;
    target.tvDiaryNewIncreaseNum = null;
    target.tvDiaryNewScanCodeNum = null;
  }
}
