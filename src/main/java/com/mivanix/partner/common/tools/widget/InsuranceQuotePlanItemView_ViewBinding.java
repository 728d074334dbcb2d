/*
 * Links InsuranceQuotePlanItemView to its layout. The constructor finds each required child by id,
 * casts it to the declared type and stores it in the matching field of the view. unbind clears
 * those fields and its own target reference, so it can succeed only once.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class InsuranceQuotePlanItemView_ViewBinding implements Unbinder {
    private InsuranceQuotePlanItemView target;

    @UiThread
    public InsuranceQuotePlanItemView_ViewBinding(InsuranceQuotePlanItemView target) {
        // The target itself is the root searched, which fits a view that inflated its layout into
        // itself.
        this(target, target);
    }

    @UiThread
    public InsuranceQuotePlanItemView_ViewBinding(InsuranceQuotePlanItemView target, View source) {
        this.target = target;

        // If an id is missing or has another type, findRequiredViewAsType throws, and the quoted
        // text names the field in that message.
        target.tvPlanLeft = Utils.findRequiredViewAsType(source, R.id.tv_plan_left, "field 'tvPlanLeft'", TextView.class);
        target.cbPlanMid = Utils.findRequiredViewAsType(source, R.id.cb_plan_mid, "field 'cbPlanMid'", CheckBox.class);
        target.tvPlanMid = Utils.findRequiredViewAsType(source, R.id.tv_plan_mid, "field 'tvPlanMid'", TextView.class);
        target.llPlanMid = Utils.findRequiredViewAsType(source, R.id.ll_plan_mid, "field 'llPlanMid'", LinearLayout.class);
        target.tvPlanRight = Utils.findRequiredViewAsType(source, R.id.tv_plan_right, "field 'tvPlanRight'", TextView.class);
        target.llPlanRoot = Utils.findRequiredViewAsType(source, R.id.ll_plan_root, "field 'llPlanRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuranceQuotePlanItemView target = this.target;
        // A second call throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlanLeft = null;
        target.cbPlanMid = null;
        target.tvPlanMid = null;
        target.llPlanMid = null;
        target.tvPlanRight = null;
        target.llPlanRoot = null;
    }
}
