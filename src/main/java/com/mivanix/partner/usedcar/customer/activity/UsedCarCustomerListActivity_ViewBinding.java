/*
 * Binds the customer list activity's views to its fields with ButterKnife, and sends clicks on
 * four filter containers to the activity's onViewClicked. The two-argument constructor looks up
 * every view by id under the source view, and Utils throws if an id is missing or the view has the
 * wrong type. The four clickable views are also kept in this object's own fields so that unbind
 * can detach their listeners. unbind may run only once; afterwards every bound field on the
 * activity is null.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

/**
 * 客户列表
 */

public class UsedCarCustomerListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value means the bindings have already been cleared,
     * which is how a second unbind is detected.
     */
    private com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerListActivity target;

    /**
     * These four views are kept only so unbind can remove their click listeners. filterAllView is
     * the same view as target.llFilterAll, while the other three have no field on the activity.
     */
    private View filterAllView;
    private View dealStatusView;
    private View followStatusView;
    private View customerStatusView;

    @UiThread
    public UsedCarCustomerListActivity_ViewBinding(com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerListActivity target) {
        // Uses the window's decor view as the root, so each id is searched for across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UsedCarCustomerListActivity_ViewBinding(final com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerListActivity target, View source) {
        this.target = target;

        target.llFilter = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
        target.tvDealStatus = Utils.findRequiredViewAsType(source, R.id.tv_deal_status, "field 'tvDealStatus'", TextView.class);
        target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
        target.tvCustomerStatus = Utils.findRequiredViewAsType(source, R.id.tv_customer_status, "field 'tvCustomerStatus'", TextView.class);
        target.tvFilterAll = Utils.findRequiredViewAsType(source, R.id.tv_filter_all, "field 'tvFilterAll'", TextView.class);

        // This view is both stored in target.llFilterAll and given a click listener, so the
        // description string names both uses for the Utils error message if the view is missing.
        View view = Utils.findRequiredView(source, R.id.ll_filter_all, "field 'llFilterAll' and method 'onViewClicked'");
        target.llFilterAll = view;
        filterAllView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so all
        // four containers share one handler on the activity and are told apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.customerRecycleLayout = Utils.findRequiredViewAsType(source, R.id.customer_recycle_layout, "field 'customerRecycleLayout'", RefreshRecycleLayout.class);

        // The deal, follow and customer status containers are looked up only to attach click
        // handlers; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.ll_deal_status, "method 'onViewClicked'");
        dealStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_follow_status, "method 'onViewClicked'");
        followStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_customer_status, "method 'onViewClicked'");
        customerStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UsedCarCustomerListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are nulled, so a later unbind call throws
        // instead of running twice.
        this.target = null;

        target.llFilter = null;
        target.tvDealStatus = null;
        target.tvFollowStatus = null;
        target.tvCustomerStatus = null;
        target.tvFilterAll = null;
        target.llFilterAll = null;
        target.customerRecycleLayout = null;

        // The listeners are removed because each anonymous listener holds the activity; without
        // this step the views would keep the activity reachable after unbind.
        filterAllView.setOnClickListener(null);
        filterAllView = null;
        dealStatusView.setOnClickListener(null);
        dealStatusView = null;
        followStatusView.setOnClickListener(null);
        followStatusView = null;
        customerStatusView.setOnClickListener(null);
        customerStatusView = null;
    }
}
