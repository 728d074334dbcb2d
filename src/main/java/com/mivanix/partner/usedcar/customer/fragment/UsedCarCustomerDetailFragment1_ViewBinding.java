/*
 * Connects the four label fields of UsedCarCustomerDetailFragment1 to views in an inflated layout
 * and routes their clicks to the fragment's onClick. The constructor looks up each required view
 * by id, casts it to KVLable and stores it in the fragment's field. It also keeps a separate
 * reference so that unbind can later remove the listener, and unbind then clears both sides.
 */
package com.mivanix.partner.usedcar.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.KVLable;

public class UsedCarCustomerDetailFragment1_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private UsedCarCustomerDetailFragment1 target;

    private View viewIntention;
    private View viewName;
    private View viewCar;
    private View viewRemark;

    @UiThread
    public UsedCarCustomerDetailFragment1_ViewBinding(final UsedCarCustomerDetailFragment1 target,
                                                      View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method names if the layout lacks this
        // id, and castView fails if the view is not a KVLable.
        view = Utils.findRequiredView(source, R.id.kvlable_intention, "field 'kvIntention' and method 'onClick'");
        target.kvIntention = Utils.castView(view, R.id.kvlable_intention, "field 'kvIntention'", KVLable.class);
        viewIntention = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its queued
        // re-enable, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_name, "field 'kvName' and method 'onClick'");
        target.kvName = Utils.castView(view, R.id.kvlable_name, "field 'kvName'", KVLable.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_car, "field 'kvCar' and method 'onClick'");
        target.kvCar = Utils.castView(view, R.id.kvlable_car, "field 'kvCar'", KVLable.class);
        viewCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_remark, "field 'kvRemark' and method 'onClick'");
        target.kvRemark = Utils.castView(view, R.id.kvlable_remark, "field 'kvRemark'", KVLable.class);
        viewRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UsedCarCustomerDetailFragment1 target = this.target;
        // A second unbind throws, because target is nulled before anything else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kvIntention = null;
        target.kvName = null;
        target.kvCar = null;
        target.kvRemark = null;

        // Each listener is removed so the views no longer hold the anonymous listener that
        // references the fragment.
        viewIntention.setOnClickListener(null);
        viewIntention = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewCar.setOnClickListener(null);
        viewCar = null;
        viewRemark.setOnClickListener(null);
        viewRemark = null;
    }
}
