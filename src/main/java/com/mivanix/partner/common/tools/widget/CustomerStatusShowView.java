/*
 * Shows a customer's status as an inflated block with a title, an icon, a status text, two
 * description lines and an action label. updateStatus reads a SelectStatusInfo and finds display
 * texts by matching codes against item lists from CustomerFollowPresenter. It then sets the icon,
 * and the text and visibility of the description and action views, for each status code. Callers
 * attach the action label's click handler with setHandleOnclick. setTvStatus can override the
 * status text until the next updateStatus.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.customer_bean.SelectStatusInfo;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.customer.presenter.CustomerFollowPresenter;

import java.util.List;

/**
 * 客户状态展示
 */

public class CustomerStatusShowView extends LinearLayout {

    /**
     * Unlike the other bound views, the title's id is taken from io.rong.imkit.R, and the binding
     * class resolves it the same way.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_status)
    ImageView imageStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_description_1)
    TextView tvDescription_1;
    @BindView(R.id.tv_description_2)
    TextView tvDescription_2;
    @BindView(R.id.tv_handle)
    TextView tvHandle;

    private Context mContext;

    public CustomerStatusShowView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomerStatusShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is inflated directly into this LinearLayout before binding, so the bound
        // views are its children.
        inflate(mContext, R.layout.view_customer_status_top_info, this);
        ButterKnife.bind(this);
    }

    /**
     * selectStatusInfo and its status code must be non-null, because switching on a null String
     * throws. Statuses "4" and "-100" also need a non-null reason id. A status outside the five
     * cases only updates the status text; the icon and description views keep whatever an earlier
     * call set.
     */
    public void updateStatus(SelectStatusInfo selectStatusInfo, boolean showTitle) {
        if (showTitle) {
            tvTitle.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            tvTitle.setVisibility(INVISIBLE);
        }
        String status = findDescription(selectStatusInfo.getCustomerStatus(), CustomerFollowPresenter.getType14Items());
        tvStatus.setText(status);
        switch (selectStatusInfo.getCustomerStatus()) {
            case "1":
                imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_genjinzhong);
                tvDescription_1.setVisibility(GONE);
                tvDescription_2.setVisibility(GONE);
                tvHandle.setVisibility(GONE);
                break;
            case "2":
                imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_daodian);
                tvDescription_1.setVisibility(GONE);
                tvDescription_2.setVisibility(GONE);
                tvHandle.setVisibility(GONE);
                break;
            case "3":
                imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_chengjiao);
                // Status "3" shows only the second description line, with a fixed message, plus
                // the action label.
                tvDescription_1.setVisibility(GONE);
                tvDescription_2.setText("恭喜您，该客户已成交");
                tvHandle.setText("查看业绩");

                tvDescription_1.setVisibility(GONE);
                tvDescription_2.setVisibility(VISIBLE);
                tvHandle.setVisibility(VISIBLE);
                break;
            case "4":
                imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_zhanbai);
                String failReason = findDescription(selectStatusInfo.getReasonID(), CustomerFollowPresenter.getType15Items());
                tvDescription_1.setText(failReason);
                tvDescription_1.setVisibility(VISIBLE);
                // The second line stays hidden unless both checks below pass, so text from an
                // earlier call cannot stay visible.
                String reasonDesc = "";
                // reason "4" lets the user enter free text
                if (selectStatusInfo.getReasonID().equals("4") && !CommonUtils.isEmpty(selectStatusInfo.getReasonText())) {
                    reasonDesc = selectStatusInfo.getReasonText();
                }
                if (CommonUtils.isEmpty(reasonDesc)) {
                    tvDescription_2.setVisibility(GONE);
                } else {
                    tvDescription_2.setText(reasonDesc);
                    tvDescription_2.setVisibility(VISIBLE);
                }
                tvHandle.setText("客户意向激活，更改客户状态");

                tvHandle.setVisibility(VISIBLE);
                break;
            case "-100":
                imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_wuxiao);
                // Status "-100" looks up its reason in the type-12 list instead of type 15, and it
                // hides the action label.
                String invalidReason = findDescription(selectStatusInfo.getReasonID(), CustomerFollowPresenter.getType12Items());
                tvDescription_1.setText(invalidReason);
                tvDescription_1.setVisibility(VISIBLE);
                String desc = "";
                // reason "6" lets the user enter free text
                if (selectStatusInfo.getReasonID().equals("6") && !CommonUtils.isEmpty(selectStatusInfo.getReasonText())) {
                    desc = selectStatusInfo.getReasonText();
                }
                if (CommonUtils.isEmpty(desc)) {
                    tvDescription_2.setVisibility(GONE);
                } else {
                    tvDescription_2.setText(desc);
                    tvDescription_2.setVisibility(VISIBLE);
                }
                tvHandle.setVisibility(GONE);
                break;
        }
    }

    /**
     * A linear scan with no early exit, so when several items share the code the last match wins.
     * With no match the result is the empty string. For example, values ["1","2","1"] with status
     * "1" return the third item's description. Neither the list nor any item value may be null.
     */
    private String findDescription(String status, List<ScreenCondition.ScreenConditionInfo.ItemListBean> list) {
        String result = "";
        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : list) {
            if (item.getValue().equals(status)) {
                result = item.getDescription();
            }
        }
        return result;
    }

    /**
     * A null listener is ignored, so this cannot clear a listener set earlier.
     */
    public void setHandleOnclick(View.OnClickListener listener) {
        if (listener != null) {
            tvHandle.setOnClickListener(listener);
        }
    }

    /**
     * Overrides the looked-up status text. The next updateStatus call replaces it.
     */
    public void setTvStatus(String tvStatus) {
        this.tvStatus.setText(tvStatus);
    }
}
