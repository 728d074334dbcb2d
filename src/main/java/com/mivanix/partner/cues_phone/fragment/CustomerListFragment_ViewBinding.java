/*
 * Connects a CustomerListFragment to its inflated layout. The constructor looks up each required
 * view under the given root, stores it in the fragment's fields, and wires four clickable views to
 * the fragment's single onViewClicked handler. unbind reverses this by clearing the fragment's
 * view fields and detaching the click listeners, and it may be called only once per binding.
 */
package com.mivanix.partner.cues_phone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CustomerListFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here marks the binding as already
     * released.
     */
    private CustomerListFragment target;
    /**
     * Clickable views are kept here as well as in the fragment so unbind can remove their
     * listeners, including the search view, which has no fragment field.
     */
    private View viewIvQrCode;
    private View viewIvQrCodeVerification;
    private View viewIvLootOrder;
    private View viewRelativeSearch;

    /**
     * Must run on the UI thread. Each required lookup throws with the quoted description if its id
     * is absent from source, so the layout must contain all nine field views and the search view.
     */
    @UiThread
    public CustomerListFragment_ViewBinding(final CustomerListFragment target, View source) {
        this.target = target;

        View view;
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'ivQrCode' and method 'onViewClicked'");
        target.ivQrCode = Utils.castView(view, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
        viewIvQrCode = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession. Each of the
        // four listeners passes the clicked view, so onViewClicked can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.LinearTitle = Utils.findRequiredViewAsType(source, R.id.LinearTitle, "field 'LinearTitle'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.ivLootOrder, "field 'ivLootOrder' and method 'onViewClicked'");
        target.ivLootOrder = Utils.castView(view, R.id.ivLootOrder, "field 'ivLootOrder'", ImageView.class);
        viewIvLootOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSearchTips = Utils.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'tvSearchTips'", TextView.class);
        target.bigDataNotifyTime = Utils.findRequiredViewAsType(source, R.id.big_data_notify_time, "field 'bigDataNotifyTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivQrCode_verification, "field 'ivQrCode_verification' and method 'onViewClicked'");
        target.ivQrCode_verification = Utils.castView(view, R.id.ivQrCode_verification, "field 'ivQrCode_verification'", ImageView.class);
        viewIvQrCodeVerification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search container is bound only for its click, so the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.relative_search, "method 'onViewClicked'");
        viewRelativeSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerListFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call reaches this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filter = null;
        target.ivQrCode = null;
        target.LinearTitle = null;
        target.recyclerView = null;
        target.refreshList = null;
        target.ivLootOrder = null;
        target.tvSearchTips = null;
        target.bigDataNotifyTime = null;
        target.ivQrCode_verification = null;

        // Listeners are removed so these views no longer hold callbacks into the fragment after
        // unbinding.
        viewIvQrCode.setOnClickListener(null);
        viewIvQrCode = null;
        viewIvLootOrder.setOnClickListener(null);
        viewIvLootOrder = null;
        viewIvQrCodeVerification.setOnClickListener(null);
        viewIvQrCodeVerification = null;
        viewRelativeSearch.setOnClickListener(null);
        viewRelativeSearch = null;
    }
}
