/*
 * Binds MarketNewsListActivity's framelayout field by view id, using the activity's decor view as
 * the default root. unbind clears the field once and throws IllegalStateException if it is called
 * again.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class MarketNewsListActivity_ViewBinding implements Unbinder {
	private MarketNewsListActivity target;

	@UiThread
	public MarketNewsListActivity_ViewBinding(MarketNewsListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MarketNewsListActivity_ViewBinding(MarketNewsListActivity target, View source) {
		this.target = target;

		// Throws if the layout has no view with this id or that view is not a FrameLayout.
		target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MarketNewsListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.framelayout = null;
	}
}
