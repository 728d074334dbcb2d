/*
 * Shows a used-car customer's current status as an icon, a status name, up to two description rows
 * and an optional action row. The layout is inflated and its child views are bound by ButterKnife
 * when the view is constructed. bindStatus fills every row from a UsedCarSelectStatusInfo. It
 * looks up display text by matching ids against the presenter's type-4, type-5 and type-7 item
 * lists. The caller supplies the action row's click handling through setHandleOnclick, and
 * setTvStatus can replace the status name afterwards.
 */
package com.mivanix.partner.usedcar.customer.widget;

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
import com.mivanix.partner.bean.usedcar.UsedCarSelectStatusInfo;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerFollowPresenter;

import java.util.List;

/**
 * 二手车客户状态显示
 */

public class UsedCarCustomerStatusShowView extends LinearLayout {

    /**
     * These fields are filled by ButterKnife.bind in init. They are null until a constructor has
     * finished.
     */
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
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    /**
     * Kept only so init can inflate the layout with it.
     */
    private Context mContext;

    public UsedCarCustomerStatusShowView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UsedCarCustomerStatusShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // inflate adds the layout's children to this view. bind must come after it because it
        // finds those children by id, and the required lookups would fail on an empty view.
        inflate(mContext, R.layout.view_used_car_customer_status_top_info, this);
        ButterKnife.bind(this);
    }

    /**
     * statusInfo and its customer status must be non-null, because a switch on a null string
     * throws. Only -100, 1, 2, 3 and 4 have cases. Any other value still updates the status name
     * but leaves the icon and rows as the previous call set them. When isForStatus is false,
     * INVISIBLE hides the title but keeps its space in the layout.
     */
    public void bindStatus(UsedCarSelectStatusInfo statusInfo, boolean isForStatus) {
        if (isForStatus) {
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(INVISIBLE);
        }
        // The display name comes from the type-4 list and is empty when no item's value matches.
        String statusName = findDescription(statusInfo.getCustomerStatus(), UsedCarCustomerFollowPresenter.getScreenItemsOfType4());
        tvStatus.setText(statusName);
        String statusStr = statusInfo.getCustomerStatus();
        switch (statusStr) {
            // Invalid status: the first row shows the type-7 reason description. The second row
            // appears only for reason "6" with non-empty free text, for example reasonID "6" and
            // reasonText "wrong number".
            case "-100":
                imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_wuxiao);
                tvDescription_1.setText(findDescription(statusInfo.getReasonID(), UsedCarCustomerFollowPresenter.getScreenItemsOfType7()));
                tvDescription_1.setVisibility(VISIBLE);
                // validText stays empty for every reason other than "6", so the second row is
                // hidden.
                String validText = "";
                if (statusInfo.getReasonID().equals("6")) {
                    if (!CommonUtils.isEmpty(statusInfo.getReasonText())) {
                        validText = statusInfo.getReasonText();
                    }
                }
                if (CommonUtils.isEmpty(validText)) {
                    tvDescription_2.setVisibility(GONE);
                } else {
                    tvDescription_2.setText(validText);
                    tvDescription_2.setVisibility(VISIBLE);
                }

                tvHandle.setVisibility(GONE);
                break;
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
                // Closed deal: only the fixed congratulation text is shown in the second row.
                imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_chengjiao);
                tvDescription_1.setVisibility(GONE);
                tvDescription_2.setText("恭喜您，该客户已成交");
                tvHandle.setVisibility(GONE);
                tvDescription_1.setVisibility(GONE);
                tvDescription_2.setVisibility(VISIBLE);
                break;
            // Defeated status: the reason description comes from the type-5 list, and only reason
            // "4" carries free text. The action row is shown so the user can reactivate the
            // customer through the listener given to setHandleOnclick.
            case "4":
                imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_zhanbai);
                tvDescription_1.setText(findDescription(statusInfo.getReasonID(), UsedCarCustomerFollowPresenter.getScreenItemsOfType5()));
                tvDescription_1.setVisibility(VISIBLE);
                String reasonText = "";
                if (statusInfo.getReasonID().equals("4")) {
                    if (!CommonUtils.isEmpty(statusInfo.getReasonText())) {
                        reasonText = statusInfo.getReasonText();
                    }
                }
                if (CommonUtils.isEmpty(reasonText)) {
                    tvDescription_2.setVisibility(GONE);
                } else {
                    tvDescription_2.setText(reasonText);
                    tvDescription_2.setVisibility(VISIBLE);
                }
                tvHandle.setText("客户意向激活，更改客户状态");
                tvHandle.setVisibility(VISIBLE);
                break;
        }
    }


    /**
     * Scans the whole list without stopping, so if several items share a value, the last one's
     * description wins. Returns "" when nothing matches or the list is empty. Every item value
     * must be non-null for equals.
     */
    private String findDescription(String id, List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemListBeans) {
        String description = "";
        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : itemListBeans) {
            if (item.getValue().equals(id)) {
                description = item.getDescription();
            }
        }
        return description;
    }

    /**
     * A null listener is ignored, so any listener set earlier stays attached.
     */
    public void setHandleOnclick(View.OnClickListener handleOnclick) {
        if (handleOnclick != null) {
            tvHandle.setOnClickListener(handleOnclick);
        }
    }

    /**
     * Replaces the name that bindStatus set, and the next bindStatus call replaces it again.
     */
    public void setTvStatus(String status) {
        this.tvStatus.setText(status);
    }
}
