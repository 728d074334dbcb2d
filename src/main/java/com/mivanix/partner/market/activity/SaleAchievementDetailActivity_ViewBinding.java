/*
 * Binds SaleAchievementDetailActivity's views (its @BindView fields) from its layout; unbind clears
 * them.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.KVLable;

public class SaleAchievementDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind; a non-null target means the bindings are
     * live.
     */
    private SaleAchievementDetailActivity target;

    @UiThread
    public SaleAchievementDetailActivity_ViewBinding(SaleAchievementDetailActivity target) {
        // The one-argument form searches the whole decor view, so each bound id only has to appear
        // somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaleAchievementDetailActivity_ViewBinding(SaleAchievementDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent, or, for the typed ones, if the view has
        // another class; the message names the field. The first failure stops binding and leaves
        // the earlier fields assigned.
        target.kv_activity_order_num = Utils.findRequiredViewAsType(source, R.id.kv_activity_order_num, "field 'kv_activity_order_num'", KVLable.class);
        // submitTopLine and line_credentials are bound as plain View, so any view type is accepted
        // for them.
        target.submitTopLine = Utils.findRequiredView(source, R.id.submit_top_line, "field 'submitTopLine'");
        target.kv_credentials = Utils.findRequiredViewAsType(source, R.id.kv_credentials, "field 'kv_credentials'", KVLable.class);
        target.kv_date = Utils.findRequiredViewAsType(source, R.id.kv_date, "field 'kv_date'", KVLable.class);
        target.kv_chassis_num = Utils.findRequiredViewAsType(source, R.id.kv_chassis_num, "field 'kv_chassis_num'", KVLable.class);
        target.kv_phone = Utils.findRequiredViewAsType(source, R.id.kv_phone, "field 'kv_phone'", KVLable.class);
        target.kv_model = Utils.findRequiredViewAsType(source, R.id.kv_model, "field 'kv_model'", KVLable.class);
        target.kv_submit_time = Utils.findRequiredViewAsType(source, R.id.kv_submit_time, "field 'kv_submit_time'", KVLable.class);
        target.line_credentials = Utils.findRequiredView(source, R.id.line_credentials, "field 'line_credentials'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SaleAchievementDetailActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its activity reference first. Nulling each field then drops the
        // activity's references to the views.
        this.target = null;

        target.kv_activity_order_num = null;
        target.submitTopLine = null;
        target.kv_credentials = null;
        target.kv_date = null;
        target.kv_chassis_num = null;
        target.kv_phone = null;
        target.kv_model = null;
        target.kv_submit_time = null;
        target.line_credentials = null;
    }
}
