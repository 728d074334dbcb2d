/*
 * Binds the six child views of CustomerStatusShowView for ButterKnife by looking each one up by id
 * and assigning it to the view's field. No click handlers are set. unbind clears those fields and
 * may succeed only once. The title id comes from the imported io.rong.imkit.R, while the others
 * use the app's R by its full name.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * 客户状态详情
 */

public class CustomerStatusShowView_ViewBinding implements Unbinder {

    private CustomerStatusShowView target;

    @UiThread
    public CustomerStatusShowView_ViewBinding(CustomerStatusShowView target) {
        // The view itself is the search root, so its layout must be inflated before binding, as
        // init does.
        this(target, target);
    }

    @UiThread
    public CustomerStatusShowView_ViewBinding(CustomerStatusShowView target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes findRequiredViewAsType throw, using the
        // description string to name the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imageStatus = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.image_status, "field 'imageStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvDescription_1 = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.tv_description_1, "field 'tvDescription_1'", TextView.class);
        target.tvDescription_2 = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.tv_description_2, "field 'tvDescription_2'", TextView.class);
        target.tvHandle = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.tv_handle, "field 'tvHandle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomerStatusShowView target = this.target;
        // Throws on a second call, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.imageStatus = null;
        target.tvStatus = null;
        target.tvDescription_1 = null;
        target.tvDescription_2 = null;
        target.tvHandle = null;
    }
}
