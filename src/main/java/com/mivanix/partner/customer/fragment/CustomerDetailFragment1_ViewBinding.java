/*
 * Connects CustomerDetailFragment1 to eight KVLable views in its layout and routes clicks on each
 * of them to the fragment's single onViewClicked method. The constructor looks up each view by id,
 * casts it to KVLable and stores it in the fragment's field. It then attaches a debouncing click
 * listener that passes the clicked view to onViewClicked. The binder keeps its own reference to
 * each view so that unbind can detach those listeners, clear the fragment's fields and drop the
 * target. unbind may run only once per binding.
 */
package com.mivanix.partner.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.KVLable;

public class CustomerDetailFragment1_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set to null by unbind, which is also how a
     * second unbind is detected.
     */
    private CustomerDetailFragment1 target;

    /**
     * These fields point at the same view objects assigned to the fragment's kv fields. They exist
     * only so unbind can remove the click listeners after the fragment's fields have been cleared.
     */
    private View intentionView;
    private View nameView;
    private View carView;
    private View loanView;
    private View substitutionView;
    private View licenseView;
    private View quoteView;
    private View remarkView;

    @UiThread
    public CustomerDetailFragment1_ViewBinding(final CustomerDetailFragment1 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view with this id exists under source. The description
        // text is used only in that error message.
        view = Utils.findRequiredView(source, R.id.kvlable_intention, "field 'kvIntention' and method 'onViewClicked'");
        // castView throws if the found view is not a KVLable, so the layout must declare this id
        // with that widget type.
        target.kvIntention = Utils.castView(view, R.id.kvlable_intention, "field 'kvIntention'", KVLable.class);
        intentionView = view;
        // Every one of the eight listeners calls the same onViewClicked and passes the clicked
        // view. The fragment must therefore tell them apart by the view's id.
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_name, "field 'kvName' and method 'onViewClicked'");
        target.kvName = Utils.castView(view, R.id.kvlable_name, "field 'kvName'", KVLable.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_car, "field 'kvCar' and method 'onViewClicked'");
        target.kvCar = Utils.castView(view, R.id.kvlable_car, "field 'kvCar'", KVLable.class);
        carView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_loan, "field 'kvLoan' and method 'onViewClicked'");
        target.kvLoan = Utils.castView(view, R.id.kvlable_loan, "field 'kvLoan'", KVLable.class);
        loanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_substitution, "field 'kvSubstitution' and method 'onViewClicked'");
        target.kvSubstitution = Utils.castView(view, R.id.kvlable_substitution, "field 'kvSubstitution'", KVLable.class);
        substitutionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_license, "field 'kvLicense' and method 'onViewClicked'");
        target.kvLicense = Utils.castView(view, R.id.kvlable_license, "field 'kvLicense'", KVLable.class);
        licenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_quote, "field 'kvQuote' and method 'onViewClicked'");
        target.kvQuote = Utils.castView(view, R.id.kvlable_quote, "field 'kvQuote'", KVLable.class);
        quoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_remark, "field 'kvRemark' and method 'onViewClicked'");
        target.kvRemark = Utils.castView(view, R.id.kvlable_remark, "field 'kvRemark'", KVLable.class);
        remarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, because the clearing steps
        // below still need it.
        CustomerDetailFragment1 target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kvIntention = null;
        target.kvName = null;
        target.kvCar = null;
        target.kvLoan = null;
        target.kvSubstitution = null;
        target.kvLicense = null;
        target.kvQuote = null;
        target.kvRemark = null;

        // Removing the listener matters because the anonymous listener holds a reference to the
        // fragment. Without this, a view that outlives the binding would keep the fragment
        // reachable and could still call it.
        intentionView.setOnClickListener(null);
        intentionView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        carView.setOnClickListener(null);
        carView = null;
        loanView.setOnClickListener(null);
        loanView = null;
        substitutionView.setOnClickListener(null);
        substitutionView = null;
        licenseView.setOnClickListener(null);
        licenseView = null;
        quoteView.setOnClickListener(null);
        quoteView = null;
        remarkView.setOnClickListener(null);
        remarkView = null;
    }
}
