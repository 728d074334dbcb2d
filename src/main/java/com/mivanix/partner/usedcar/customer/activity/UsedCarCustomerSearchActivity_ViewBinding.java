/*
 * Binds the customer search activity's search field, clear icon, cancel button and refresh layout
 * with ButterKnife. Each view is looked up by id under the source view, and Utils throws if a view
 * is missing or has the wrong type. No click listeners are attached here, because the activity
 * sets its own in initView. unbind may run only once, and it sets the four fields back to null.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

/**
 * 客户查询页面
 */

public class UsedCarCustomerSearchActivity_ViewBinding implements Unbinder {
    private UsedCarCustomerSearchActivity target;

    @UiThread
    public UsedCarCustomerSearchActivity_ViewBinding(UsedCarCustomerSearchActivity target) {
        // With no source view given, the search starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UsedCarCustomerSearchActivity_ViewBinding(UsedCarCustomerSearchActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.imgSearchClear = Utils.findRequiredViewAsType(source, R.id.img_search_clear, "field 'imgSearchClear'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsedCarCustomerSearchActivity target = this.target;
        // A second unbind finds target already null and throws, so the fields are cleared exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etSearch = null;
        target.tvCancel = null;
        target.imgSearchClear = null;
        target.refreshLayout = null;

    }
}
