/*
 * Connects MyTodoFragment's fields to the views in its layout and sends clicks on four of them to
 * onViewClicked. The constructor finds each view by id in the root and casts it to its field's
 * type. For the call, message, car-type and save views it also keeps the view and sets a
 * debouncing click listener. unbind reverses all of this: it nulls the fragment's fields, clears
 * those four listeners and drops its own references, and it may run only once.
 */
package com.mivanix.partner.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.IntentionLevel;
import com.mivanix.partner.common.tools.widget.IntentionTypeView;

public class MyTodoFragment_ViewBinding implements Unbinder {
    private MyTodoFragment target;

    /**
     * Kept only so that unbind can remove the click listeners from these views.
     */
    private View linearCallView;
    private View linearMsgView;
    private View llIntentionCarTypeView;
    private View tvSaveView;

    @UiThread
    public MyTodoFragment_ViewBinding(final MyTodoFragment target, View source) {
        this.target = target;

        View view;
        // A view that has both a field and a click method is found once and then cast on its own,
        // so the error text can name both uses.
        view = Utils.findRequiredView(source, R.id.linear_call, "field 'linearCall' and method 'onViewClicked'");
        target.linearCall = Utils.castView(view, R.id.linear_call, "field 'linearCall'", LinearLayout.class);
        linearCallView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click listener calls the same method, and onViewClicked tells the views
                // apart by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_msg, "field 'linearMsg' and method 'onViewClicked'");
        target.linearMsg = Utils.castView(view, R.id.linear_msg, "field 'linearMsg'", LinearLayout.class);
        linearMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are only found and cast; a missing view or a view of the
        // wrong class throws.
        target.LinearContactState = Utils.findRequiredViewAsType(source, R.id.Linear_ContactState, "field 'LinearContactState'", LinearLayout.class);
        target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        target.middleNum = Utils.findRequiredViewAsType(source, R.id.middleNum, "field 'middleNum'", TextView.class);
        target.tvCustomerStatus = Utils.findRequiredViewAsType(source, R.id.tv_customer_status, "field 'tvCustomerStatus'", TextView.class);
        target.intentionType = Utils.findRequiredViewAsType(source, R.id.intentionType, "field 'intentionType'", IntentionTypeView.class);
        target.intentionLevel = Utils.findRequiredViewAsType(source, R.id.intentionLevel, "field 'intentionLevel'", IntentionLevel.class);
        target.tvIntentionCarType = Utils.findRequiredViewAsType(source, R.id.tv_intention_car_type, "field 'tvIntentionCarType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_intention_car_type, "field 'llIntentionCarType' and method 'onViewClicked'");
        target.llIntentionCarType = Utils.castView(view, R.id.ll_intention_car_type, "field 'llIntentionCarType'", LinearLayout.class);
        llIntentionCarTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.buildCardData = Utils.findRequiredViewAsType(source, R.id.build_card_data, "field 'buildCardData'", CardView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTodoFragment target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearCall = null;
        target.linearMsg = null;
        target.LinearContactState = null;
        target.etCustomerName = null;
        target.tvPhoneNum = null;
        target.middleNum = null;
        target.tvCustomerStatus = null;
        target.intentionType = null;
        target.intentionLevel = null;
        target.tvIntentionCarType = null;
        target.llIntentionCarType = null;
        target.tvSave = null;
        target.buildCardData = null;
        target.ivCall = null;
        target.ivMsg = null;

        // The listeners are cleared because each one holds the fragment; left in place, they would
        // keep it reachable from the views.
        linearCallView.setOnClickListener(null);
        linearCallView = null;
        linearMsgView.setOnClickListener(null);
        linearMsgView = null;
        llIntentionCarTypeView.setOnClickListener(null);
        llIntentionCarTypeView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
