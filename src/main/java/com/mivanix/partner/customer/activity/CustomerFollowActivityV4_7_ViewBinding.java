/*
 * Wires a CustomerFollowActivityV4_7 to its layout. The constructor looks up fifteen required
 * views under a root view and stores them in the activity's fields. It also attaches debounced
 * click listeners to three of those views, and all three forward to the activity's single
 * onViewClicked(View). unbind reverses this: it nulls every activity field and detaches the three
 * listeners, and it may run only once per binding. Both construction and unbind are marked for the
 * UI thread.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.CustomerStatusView;

public class CustomerFollowActivityV4_7_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private CustomerFollowActivityV4_7 target;

    /**
     * These view fields are kept apart from the activity's fields so that unbind can still remove
     * the click listeners after it has nulled target's references. There is one field per
     * clickable view.
     */
    private View layoutIntentionCarView;
    private View layoutTostoreDateView;
    private View tvSaveView;

    @UiThread
    public CustomerFollowActivityV4_7_ViewBinding(CustomerFollowActivityV4_7 target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerFollowActivityV4_7_ViewBinding(final CustomerFollowActivityV4_7 target,
                                                  View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // under source or the view has a different type. A layout change that drops one of these
        // ids therefore fails here rather than at first use.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.customerStatusView = Utils.findRequiredViewAsType(source, R.id.customer_status_view, "field 'customerStatusView'", CustomerStatusView.class);
        target.layoutPotential = Utils.findRequiredView(source, R.id.layout_potential, "field 'layoutPotential'");
        target.recyclerPotential = Utils.findRequiredViewAsType(source, R.id.recycler_potential, "field 'recyclerPotential'", RecyclerView.class);
        target.layoutFollowInfo = Utils.findRequiredView(source, R.id.layout_follow_info, "field 'layoutFollowInfo'");
        View view;
        view = Utils.findRequiredView(source, R.id.layout_intention_car, "field 'layoutIntentionCar' and method 'onViewClicked'");
        target.layoutIntentionCar = view;

        layoutIntentionCarView = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // released on the main thread, so a quick double tap reaches onViewClicked only once. The
        // activity tells the three clickable views apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvSelectCar = Utils.findRequiredViewAsType(source, R.id.tv_select_car, "field 'tvSelectCar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_tostore_date, "field 'layoutTostoreDate' and method 'onViewClicked'");
        target.layoutTostoreDate = view;
        layoutTostoreDateView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvSelectTostoreDate = Utils.findRequiredViewAsType(source, R.id.tv_select_tostore_date, "field 'tvSelectTostoreDate'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tvRemarkNum'", TextView.class);
        target.tvTipStatusDeal = Utils.findRequiredViewAsType(source, R.id.tv_tip_status_deal, "field 'tvTipStatusDeal'", TextView.class);
        target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        // Looked up untyped first so that the same View can be cast into the TextView field and
        // also receive the click listener. castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerFollowActivityV4_7 target = this.target;
        // Because target is cleared first, a repeated unbind throws here instead of calling into
        // listener views that have already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.customerStatusView = null;
        target.layoutPotential = null;
        target.recyclerPotential = null;
        target.layoutFollowInfo = null;
        target.layoutIntentionCar = null;
        target.tvSelectCar = null;
        target.layoutTostoreDate = null;
        target.tvSelectTostoreDate = null;
        target.etRemark = null;
        target.tvRemarkNum = null;
        target.tvTipStatusDeal = null;
        target.layoutBottom = null;
        target.tvSave = null;

        // Each anonymous listener holds the activity, so leaving the listeners on the views would
        // keep the activity reachable for as long as the views live.
        layoutIntentionCarView.setOnClickListener(null);
        layoutIntentionCarView = null;
        layoutTostoreDateView.setOnClickListener(null);
        layoutTostoreDateView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
