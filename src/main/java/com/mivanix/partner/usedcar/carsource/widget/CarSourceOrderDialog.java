/*
 * Collects a deposit amount and, for users holding the taoche_highlevel authority, lets them pick
 * a different dealer account before confirming. Tapping the seller row opens
 * DasAccountListActivity with an event code. The dialog registers on EventBusCommon while it is
 * being built, and onEventMainThread updates dasAccountId and the shown name when the chosen
 * account comes back. Confirm parses the trimmed price and passes it with the current dasAccountId
 * to OnSetDepositListener, then hides the keyboard and closes. dismiss also unregisters the dialog
 * from the bus.
 */
package com.mivanix.partner.usedcar.carsource.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.EventDasAccountSelect;
import com.mivanix.partner.common.tools.widget.DecimalInputFilter;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.activity.DasAccountListActivity;

public class CarSourceOrderDialog extends Dialog {

    private EditText priceEdit;
    private Context mContext;
    private TextView sellerNameView;
    private OnSetDepositListener depositListener;
    /**
     * Starts as the id given to the constructor and changes only through a matching selection
     * event; this is the id the confirm callback reports.
     */
    private String dasAccountId;

    public CarSourceOrderDialog(Context mContext, String dasAccountId, String dasAccountName) {
        super(mContext, R.style.inputDialog);
        this.mContext = mContext;
        this.dasAccountId = dasAccountId;
        initView(mContext, dasAccountName);
    }


    public void initView(Context mContext, String dasAccountName) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_source_order, null, false);
        LinearLayout contentLayout = (LinearLayout) dialogView.findViewById(R.id.layout_content);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Sizing is 80% of the screen width minus 40dp: a 1000px screen gives 800px, less the
        // pixel value of 40dp.
        int layoutWidth = (int) ((double) (screenWidth) * 0.8) - CommonUtils.dip2px(40);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = layoutWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setLayoutParams(layoutParams);

        RelativeLayout sellerLayout = (RelativeLayout) dialogView.findViewById(R.id.layout_seller);
        sellerNameView = (TextView) dialogView.findViewById(R.id.tv_seller_name);
        sellerNameView.setText(dasAccountName);
        // The price field's only filter is a DecimalInputFilter built with 4 and 2; no input type
        // is set on it here.
        DecimalInputFilter decimalInputFilter = new DecimalInputFilter(4, 2);
        InputFilter[] filters = {decimalInputFilter};
        priceEdit = (EditText) dialogView.findViewById(R.id.et_price);
        priceEdit.setFilters(filters);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView sureView = (TextView) dialogView.findViewById(R.id.tv_sure);
        // Without the authority the seller row is hidden and has no click listener, so the user
        // cannot open the account list from this dialog.
        if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
            sellerLayout.setVisibility(View.VISIBLE);
            sellerLayout.setOnClickListener(onClickListener);
        } else {
            sellerLayout.setVisibility(View.GONE);
        }
        cancelView.setOnClickListener(onClickListener);
        sureView.setOnClickListener(onClickListener);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(dialogView);
        // The isRegistered check stops a second registration if initView is called again; the
        // overridden dismiss undoes the registration.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
    }

    /**
     * The bus calls this for EventCenter posts. Only the code this dialog passes to the account
     * list is acted on, and an event whose data or account name is null leaves the current id and
     * name as they were.
     */
    public void onEventMainThread(EventCenter<EventDasAccountSelect> eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_DASACCOUNT_FROM_ORDER_DIALOG":  //经销商帐户选择
                EventDasAccountSelect eventDasAccountSelect = eventCenter.getData();
                if (eventDasAccountSelect != null) {
                    if (eventDasAccountSelect.getDasAccount() != null) {
                        dasAccountId = eventDasAccountSelect.getDasAccountId();
                        sellerNameView.setText(eventDasAccountSelect.getDasAccount());
                    }
                }
                break;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_seller:
                    // The event code passed here is the one onEventMainThread matches. It differs
                    // from the sale dialog's code, so each dialog only takes selections made from
                    // its own seller row.
                    DasAccountListActivity.callActivity(mContext, "EVENT_FOR_DASACCOUNT_FROM_ORDER_DIALOG");
                    hideSoftInput();
                    break;
                case R.id.tv_cancel:
                    hideSoftInput();
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // There is no emptiness check: whatever safeParseFloat returns for the trimmed
                    // text is reported. When no listener is set, confirm only hides the keyboard
                    // and closes.
                    String priceStr = priceEdit.getText().toString().trim();
                    if (depositListener != null) {
                        float price = CommonUtils.safeParseFloat(priceStr);
                        depositListener.doSetDeposit(price, dasAccountId);
                    }
                    hideSoftInput();
                    dismiss();
                    break;
            }
        }
    };

    public interface OnSetDepositListener {
        void doSetDeposit(float deposit, String dasAccountId);
    }

    public void setOnSetDepositListener(OnSetDepositListener depositListener) {
        this.depositListener = depositListener;
    }

    /**
     * 收起软键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void dismiss() {
        // Unregistering after super.dismiss stops account selections from reaching a closed
        // dialog. It runs for both cancel and confirm, since both call dismiss.
        super.dismiss();
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }
    }
}
