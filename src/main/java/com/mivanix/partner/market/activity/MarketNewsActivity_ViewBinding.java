/*
 * Binds MarketNewsActivity's tab layout and view pager fields by view id from a source view, which
 * is the activity's decor view by default. unbind nulls those fields and may be called only once;
 * a second call throws IllegalStateException.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MarketNewsActivity_ViewBinding implements Unbinder
{
	private MarketNewsActivity target;

	@UiThread
	public MarketNewsActivity_ViewBinding( MarketNewsActivity target )
	{
		this (target, target.getWindow().getDecorView());
	}

	@UiThread
	public MarketNewsActivity_ViewBinding( MarketNewsActivity target , View source )
	{
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, so the
		// layout must contain both views.
		target.marker_news_slidingtablayout = Utils.findRequiredViewAsType(source, R.id.marker_news_slidingtablayout, "field 'marker_news_slidingtablayout'", SlidingTabLayout.class);
		target.marker_news_viewpager = Utils.findRequiredViewAsType(source, R.id.marker_news_viewpager, "field 'marker_news_viewpager'", NoScrollViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MarketNewsActivity target = this.target;
		if ( target == null )
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.marker_news_slidingtablayout = null;
		target.marker_news_viewpager = null;
	}
}
