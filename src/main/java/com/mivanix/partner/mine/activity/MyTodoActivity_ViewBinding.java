/*
 * Fills MyTodoActivity's pager and count-label fields from its layout and clears them on unbind.
 * It registers no listeners.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.viewPager.WrapContentHeightViewPager;

public class MyTodoActivity_ViewBinding implements Unbinder {
  private MyTodoActivity target;

  @UiThread
  public MyTodoActivity_ViewBinding(MyTodoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTodoActivity_ViewBinding(MyTodoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not of the stated type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.data_view_pager, "field 'mViewPager'", WrapContentHeightViewPager.class);
    target.tvPageSize = Utils.findRequiredViewAsType(source, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTodoActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvPageSize = null;
  }
}
