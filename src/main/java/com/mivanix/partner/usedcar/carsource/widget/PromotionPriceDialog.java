/*
 * Shows a price-change confirmation with the base, before and after prices, the remaining money,
 * and either the single car's title or a count of the selected cars. Cancel and confirm both close
 * the dialog; confirm first passes the click to the listener set by setOnClickListener. initView
 * builds an inner CommonDialog from the inflated layout, and show and dismiss act on that dialog,
 * not on the Dialog base class.
 */
package com.mivanix.partner.usedcar.carsource.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.CommonDialog;

import java.util.List;

/**
 * 促销调价弹窗
 */

public class PromotionPriceDialog extends Dialog {

    private CommonDialog dialog;

    /**
     * Read at click time, so it can be set after construction; it may also stay null.
     */
    private View.OnClickListener onClickListener;

    /**
     * Shared by both buttons and dispatched by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    if (onClickListener != null) {
                        // Runs before dismiss and receives the confirm button as its view.
                        onClickListener.onClick(v);
                    }
                    dismiss();
                    break;
            }
        }
    };

    public PromotionPriceDialog(Context context, List<UsedCarSource> dataList, PromotionPriceRetBean retBean) {
        super(context);
        initView(context, dataList, retBean);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void initView(Context context, List<UsedCarSource> dataList, PromotionPriceRetBean retBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_car_source_refresh_now, null, false);
        TextView tvCarFullName = view.findViewById(R.id.tv_car_fullname);
        TextView tvBasicPrice = view.findViewById(R.id.tv_basicPrice);
        TextView tvBeforePrice = view.findViewById(R.id.tv_beforePrice);
        TextView tvAfterPrice = view.findViewById(R.id.tv_afterPrice);
        TextView tvLastMoney = view.findViewById(R.id.tv_lastMoney);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        // A null retBean leaves the four price fields with the layout's own text.
        if (retBean != null) {
            tvBasicPrice.setText(context.getString(R.string.title_used_car_price_basic_unit, retBean.getBasicPrice()));
            tvBeforePrice.setText(context.getString(R.string.title_used_car_price_unit, retBean.getBeforePrice()));
            tvAfterPrice.setText(context.getString(R.string.title_used_car_price_unit, retBean.getAfterPrice()));
            tvLastMoney.setText(context.getString(R.string.title_used_car_Last_money, retBean.getLastMoney()));
        }

        if (!CommonUtils.isListEmpty(dataList)) {
            // One car shows its full title. Two or more show the count, passed into the format as
            // a string, for example "3" for three cars. A list that CommonUtils.isListEmpty
            // reports as empty leaves the field unchanged.
            if (dataList.size() == 1) {
                tvCarFullName.setText(dataList.get(0).getCarFullTitle());
            } else {
                tvCarFullName.setText(context.getString(R.string.title_used_car_refresh_select_num, dataList.size() + ""));
            }
        }

        tvCancel.setOnClickListener(clickListener);
        tvSure.setOnClickListener(clickListener);

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // Only the two buttons close the dialog; touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        dialog.show();
    }


    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
