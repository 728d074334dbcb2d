/*
 * Binds CustomerFollowActivityV4's seven layout views into its fields from a root view. It
 * attaches one debounced click listener, on the intention-car view, which forwards to the
 * activity's onViewClicked(View). unbind clears those fields and that listener, and throws if the
 * binding was already cleared.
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

public class CustomerFollowActivityV4_ViewBinding implements Unbinder {
    private CustomerFollowActivityV4 target;

    private View layoutIntentionCarView;

    @UiThread
    public CustomerFollowActivityV4_ViewBinding(CustomerFollowActivityV4 target) {
        // Looks views up under the window's decor view, so the activity's layout must be in place
        // before construction.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerFollowActivityV4_ViewBinding(final CustomerFollowActivityV4 target,
                                                View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if its id is absent from source or the
        // view has another type. The lookups are independent of each other, so their order here
        // does not matter.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_intention_car, "field 'layoutIntentionCar' and method 'onViewClicked'");
        target.layoutIntentionCar = view;

        layoutIntentionCarView = view;
        // A click that arrives before the previous one is released on the main thread is ignored,
        // so one tap leads to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvIntentionCar = Utils.findRequiredViewAsType(source, R.id.tv_intention_car, "field 'tvIntentionCar'", TextView.class);
        target.tvSelectCarTip = Utils.findRequiredViewAsType(source, R.id.tv_select_car_tip, "field 'tvSelectCarTip'", TextView.class);
        // tvSave is bound without a listener in this binding, so its clicks are not routed to
        // onViewClicked from here.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerFollowActivityV4 target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etName = null;
        target.recyclerView = null;
        target.layoutIntentionCar = null;
        target.tvIntentionCar = null;
        target.tvSelectCarTip = null;
        target.tvSave = null;

        layoutIntentionCarView.setOnClickListener(null);
        layoutIntentionCarView = null;
    }
}
