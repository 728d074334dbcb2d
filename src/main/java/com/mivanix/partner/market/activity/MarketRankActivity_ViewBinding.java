/*
 * Binds MarketRankActivity's series label, score label and list view by view id, from the decor
 * view unless a source view is given. unbind nulls all three fields once; calling it again throws
 * IllegalStateException.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class MarketRankActivity_ViewBinding implements Unbinder
{
	private MarketRankActivity target;

	@UiThread
	public MarketRankActivity_ViewBinding( MarketRankActivity target )
	{
		this (target, target.getWindow().getDecorView());
	}

	@UiThread
	public MarketRankActivity_ViewBinding( MarketRankActivity target , View source )
	{
		this.target = target;

		// Each lookup throws if the id is absent from the layout or the view found has another
		// type.
		target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
		target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MarketRankActivity target = this.target;
		if ( target == null )
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvSeries = null;
		target.tvScore = null;
		target.listView = null;
	}
}
