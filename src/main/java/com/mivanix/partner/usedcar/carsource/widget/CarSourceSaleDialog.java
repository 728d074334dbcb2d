/*
 * Collects a sale price and, for users holding the taoche_highlevel authority, lets them switch
 * the dealer account before confirming. The seller row opens DasAccountListActivity with this
 * dialog's own event code. The dialog is registered on EventBusCommon from construction until
 * dismiss, and a matching event replaces dasAccountId and the shown name. Confirm rejects an empty
 * trimmed price with a toast and keeps the dialog open. Otherwise it passes the parsed price and
 * current dasAccountId to OnSetSalePriceListener, hides the keyboard and closes.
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

public class CarSourceSaleDialog extends Dialog {

    private EditText priceEdit;
    private Context mContext;
    private TextView sellerNameView;
    private OnSetSalePriceListener salePriceListener;

    /**
     * Holds the constructor's account id until a selection event for this dialog's code replaces
     * it; the confirm callback reports it alongside the price.
     */
    private String dasAccountId;

    public CarSourceSaleDialog(Context mContext, String dasAccountId, String dasAccountName) {
        super(mContext, R.style.inputDialog);
        this.mContext = mContext;
        this.dasAccountId = dasAccountId;
        initView(mContext, dasAccountName);
    }


    public void initView(Context mContext, String dasAccountName) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_source_sale, null, false);
        LinearLayout contentLayout = (LinearLayout) dialogView.findViewById(R.id.layout_content);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The width is 80% of the screen width, cut to an int, minus 40dp in pixels; for example,
        // 1200px gives 960px before the subtraction.
        int layoutWidth = (int) ((double) (screenWidth) * 0.8) - CommonUtils.dip2px(40);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = layoutWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setLayoutParams(layoutParams);

        RelativeLayout sellerLayout = (RelativeLayout) dialogView.findViewById(R.id.layout_seller);
        sellerNameView = (TextView) dialogView.findViewById(R.id.tv_seller_name);
        sellerNameView.setText(dasAccountName);
        // The price field's only filter is a DecimalInputFilter built with 4 and 2.
        DecimalInputFilter decimalInputFilter = new DecimalInputFilter(4, 2);
        InputFilter[] filters = {decimalInputFilter};
        priceEdit = (EditText) dialogView.findViewById(R.id.et_price);
        priceEdit.setFilters(filters);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView sureView = (TextView) dialogView.findViewById(R.id.tv_sure);
        // When the authority check fails, the row is gone and has no listener, so the account list
        // cannot be opened from here.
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
        // Registration happens once, during construction; the overridden dismiss removes it again.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
    }

    /**
     * Events with any other code fall through the switch untouched. A null payload or a null
     * account name keeps the current id and name.
     */
    public void onEventMainThread(EventCenter<EventDasAccountSelect> eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_DASACCOUNT_FROM_SALE_DIALOG":  //经销商帐户选择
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
                    // This code must match the case in onEventMainThread. It keeps selections
                    // meant for the order dialog, which uses its own code, from changing this one.
                    DasAccountListActivity.callActivity(mContext, "EVENT_FOR_DASACCOUNT_FROM_SALE_DIALOG");
                    hideSoftInput();
                    break;
                case R.id.tv_cancel:
                    hideSoftInput();
                    dismiss();
                    break;
                case R.id.tv_sure:
                    String priceStr = priceEdit.getText().toString().trim();
                    // An empty trimmed price shows a toast and leaves the dialog open. For
                    // example, "  " trims to "" and is rejected, while "12.5" is parsed and sent.
                    // Only non-empty text reaches the listener and closes the dialog.
                    if (CommonUtils.isEmpty(priceStr)) {
                        CommonUtils.showToast("请填写出售价格");
                    } else {
                        if (salePriceListener != null) {
                            float price = CommonUtils.safeParseFloat(priceStr);
                            salePriceListener.doSetSalePrice(price, dasAccountId);
                        }
                        hideSoftInput();
                        dismiss();
                    }
                    break;
            }
        }
    };

    public interface OnSetSalePriceListener {
        void doSetSalePrice(float salePrice, String dasAccountId);
    }

    public void setOnSetSalePriceListener(OnSetSalePriceListener salePriceListener) {
        this.salePriceListener = salePriceListener;
    }

    @Override
    public void dismiss() {
        // Unregistering after the dialog closes means later account selections are not delivered
        // to it; both cancel and a successful confirm pass through here.
        super.dismiss();
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }
    }

    /**
     * 收起软键盘
     */
    public void hideSoftInput() {
        // Acts only when the input method is active and a focused view with a window token exists;
        // HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
