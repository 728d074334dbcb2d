/*
 * Binds InsuranceExceptionDialog's four view fields and its confirm-button handler from a root
 * view, and undoes that in unbind. The confirm button has no field; only its view is kept so
 * unbind can detach its click listener.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class InsuranceExceptionDialog_ViewBinding implements Unbinder {
	private InsuranceExceptionDialog target;

	private View viewBtnIKnow;

	@UiThread
	public InsuranceExceptionDialog_ViewBinding(InsuranceExceptionDialog target) {
		// Uses the dialog window's decor view as the root for the view lookups.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public InsuranceExceptionDialog_ViewBinding(final InsuranceExceptionDialog target, View source) {
		this.target = target;

		View view;
		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dialog_ex, "field 'recyclerView'", RecyclerView.class);
		target.tvExNum = Utils.findRequiredViewAsType(source, R.id.tv_ex_num, "field 'tvExNum'", TextView.class);
		// A missing view throws from findRequiredView with a message naming the field or method
		// that needs it.
		view = Utils.findRequiredView(source, R.id.btn_i_know, "method 'onClick'");
		viewBtnIKnow = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		InsuranceExceptionDialog target = this.target;
		// Fails on a second call because the target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivIcon = null;
		target.tvTitle = null;
		target.recyclerView = null;
		target.tvExNum = null;

		viewBtnIKnow.setOnClickListener(null);
		viewBtnIKnow = null;
	}
}
