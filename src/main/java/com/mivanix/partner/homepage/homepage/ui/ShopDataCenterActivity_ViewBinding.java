/*
 * Finds ShopDataCenterActivity's tab strip and pager by id and writes them into the activity's
 * fields, then nulls those fields on unbind. The one-argument constructor searches the window's
 * decor view. Unbind may be called once per binding.
 */
package com.mivanix.partner.homepage.homepage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Assigns the activity's tab strip and pager and clears them again on unbind.
 */
public class ShopDataCenterActivity_ViewBinding implements Unbinder {
	private ShopDataCenterActivity target;

	@UiThread
	public ShopDataCenterActivity_ViewBinding(ShopDataCenterActivity target) {
		// Searches from the decor view, so the activity's content view must already be set when
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShopDataCenterActivity_ViewBinding(ShopDataCenterActivity target, View source) {
		this.target = target;

		// Throws if the view is missing or has another type; the quoted field name is used in that
		// error message.
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopDataCenterActivity target = this.target;
		// A second unbind throws because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so the binding drops its reference to the activity.
		this.target = null;

		target.tabLayout = null;
		target.viewPager = null;
	}
}
