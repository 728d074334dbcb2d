/*
 * Binds QuoteCarActivity's tab strip and view pager from a root view, with no click handlers.
 * unbind nulls both fields and throws if it runs a second time.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.flyco.tablayout.SlidingTabLayout;

public class QuoteCarActivity_ViewBinding implements Unbinder {
  private QuoteCarActivity target;

  @UiThread
  public QuoteCarActivity_ViewBinding(QuoteCarActivity target) {
    // The window's decor view is the search root, so both views must be in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteCarActivity_ViewBinding(QuoteCarActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here instead of surfacing later in initTabs.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteCarActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
