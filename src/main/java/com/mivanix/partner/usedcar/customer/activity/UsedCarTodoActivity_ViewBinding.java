/*
 * Binds UsedCarTodoActivity's view pager and page-count label from its layout, searching the
 * window's decor view when no source is passed. No click handlers are attached, so unbind only
 * checks that it has not already run and then clears the two fields.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.viewPager.WrapContentHeightViewPager;

public class UsedCarTodoActivity_ViewBinding implements Unbinder {
  private UsedCarTodoActivity target;

  @UiThread
  public UsedCarTodoActivity_ViewBinding(UsedCarTodoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarTodoActivity_ViewBinding(UsedCarTodoActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.data_view_pager, "field 'mViewPager'", WrapContentHeightViewPager.class);
    target.tvPageSize = Utils.findRequiredViewAsType(source, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarTodoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvPageSize = null;
  }
}
