/*
 * Connects the views annotated with @BindView in RankingListActivity to its fields and disconnects
 * them again. The constructor finds each view by id in a source view and assigns it to the
 * matching field. The one-argument form uses the window's decor view as that source.
 * findRequiredViewAsType fails with the field's description when a view is missing or has the
 * wrong type. unbind sets the target reference and every bound field to null, so it works only
 * once.
 */
package com.mivanix.partner.homepage.ranking.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class RankingListActivity_ViewBinding implements Unbinder {
	private RankingListActivity target;

	@UiThread
	public RankingListActivity_ViewBinding(RankingListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
		this.target = target;

		target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
		// The title id comes from the io.rong.imkit R class, matching the annotation on the
		// activity field.
		target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tvDealerName'", TextView.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		target.tvMyRanking = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking, "field 'tvMyRanking'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RankingListActivity target = this.target;
		// A second unbind finds the target already cleared and throws instead of acting twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnBack = null;
		target.tvTitle = null;
		target.tvDealerName = null;
		target.tvDate = null;
		target.tvMyRanking = null;
		target.recyclerView = null;
	}
}
