/*
 * Binds the views of a BuildCustomerCardDialog's layout into the dialog's fields and sends clicks
 * on five of them to the dialog's onViewClicked. The constructor finds each view by id under the
 * source view and casts it to the field's type. It also keeps its own reference to every clickable
 * view, so unbind can detach the listeners later. unbind may run only once: it nulls the target's
 * fields and the listeners, so the views no longer hold the dialog.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class BuildCustomerCardDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * released.
     */
    private BuildCustomerCardDialog target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners after it has
     * nulled the target's fields.
     */
    private View llIntentionCarTypeView;
    private View linearCallView;
    private View linearMsgView;
    private View tvDoSthView;
    private View imageCloseView;

    @UiThread
    public BuildCustomerCardDialog_ViewBinding(BuildCustomerCardDialog target) {
        // Searches the dialog's whole window from its decor view, so the dialog's content must
        // already be set or the required lookups below will not find their ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuildCustomerCardDialog_ViewBinding(final BuildCustomerCardDialog target, View source) {
        this.target = target;

        // A required lookup throws IllegalStateException naming the quoted field when the id is
        // absent or the view is not of the given class. A layout that lacks any of these ids
        // therefore fails at bind time instead of leaving a null field.
        target.linearContactState = Utils.findRequiredViewAsType(source, R.id.Linear_ContactState, "field 'linearContactState'", LinearLayout.class);
        target.middleNum = Utils.findRequiredViewAsType(source, R.id.middleNum, "field 'middleNum'", TextView.class);
        target.intentionLevel = Utils.findRequiredViewAsType(source, R.id.intentionLevel, "field 'intentionLevel'", IntentionLevel.class);

        // A view that is both a field and a click target is found once and then cast, so the field
        // and the listener share one instance.
        View viewllIntentionCarType = Utils.findRequiredView(source, R.id.ll_intention_car_type, "field 'llIntentionCarType' and method 'onViewClicked'");
        target.llIntentionCarType = Utils.castView(viewllIntentionCarType, R.id.ll_intention_car_type, "field 'llIntentionCarType'", LinearLayout.class);
        llIntentionCarTypeView = viewllIntentionCarType;
        // The debouncing listener drops a click that follows another too quickly, so a fast double
        // tap reaches onViewClicked once.
        viewllIntentionCarType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five click targets share this one handler, which must tell them apart by the
                // view (its id) it receives.
                target.onViewClicked(p0);
            }
        });

        target.tvIntentionCarType = Utils.findRequiredViewAsType(source, R.id.tv_intention_car_type, "field 'tvIntentionCarType'", TextView.class);

        View viewlinearCall = Utils.findRequiredView(source, R.id.linear_call, "field 'linearCall' and method 'onViewClicked'");
        target.linearCall = Utils.castView(viewlinearCall, R.id.linear_call, "field 'linearCall'", LinearLayout.class);
        linearCallView = viewlinearCall;
        viewlinearCall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View viewlinearMsg = Utils.findRequiredView(source, R.id.linear_msg, "field 'linearMsg' and method 'onViewClicked'");
        target.linearMsg = Utils.castView(viewlinearMsg, R.id.linear_msg, "field 'linearMsg'", LinearLayout.class);
        linearMsgView = viewlinearMsg;
        viewlinearMsg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etCutomerCardName = Utils.findRequiredViewAsType(source, R.id.et_cutomer_card_name, "field 'etCutomerCardName'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);

        View viewtvDoSth = Utils.findRequiredView(source, R.id.tv_do_sth, "field 'tvDoSth' and method 'onViewClicked'");
        target.tvDoSth = Utils.castView(viewtvDoSth, R.id.tv_do_sth, "field 'tvDoSth'", TextView.class);
        tvDoSthView = viewtvDoSth;
        viewtvDoSth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View viewimageClose = Utils.findRequiredView(source, R.id.imageClose, "field 'imageClose' and method 'onViewClicked'");
        target.imageClose = Utils.castView(viewimageClose, R.id.imageClose, "field 'imageClose'", ImageButton.class);
        imageCloseView = viewimageClose;
        viewimageClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.linearPhoneNum = Utils.findRequiredViewAsType(source, R.id.linear_phone_num, "field 'linearPhoneNum'", LinearLayout.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuildCustomerCardDialog target = this.target;
        // A second call stops here instead of running on views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearContactState = null;
        target.middleNum = null;
        target.intentionLevel = null;
        target.llIntentionCarType = null;
        target.tvIntentionCarType = null;
        target.linearCall = null;
        target.linearMsg = null;
        target.etCutomerCardName = null;
        target.etPhoneNum = null;
        target.tvDoSth = null;
        target.imageClose = null;
        target.linearPhoneNum = null;
        target.ivCall = null;
        target.ivMsg = null;

        // Each anonymous listener captures target, so a view that outlives the dialog would
        // otherwise keep the dialog reachable.
        llIntentionCarTypeView.setOnClickListener(null);
        llIntentionCarTypeView = null;
        linearCallView.setOnClickListener(null);
        linearCallView = null;
        linearMsgView.setOnClickListener(null);
        linearMsgView = null;
        tvDoSthView.setOnClickListener(null);
        tvDoSthView = null;
        imageCloseView.setOnClickListener(null);
        imageCloseView = null;
    }
}
