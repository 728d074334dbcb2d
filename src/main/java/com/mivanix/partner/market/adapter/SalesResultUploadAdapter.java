/*
 * Lists uploaded sales results, with the serial and car name as the title, the customer phone, the
 * VIN, the deal date, a review status and an activity tag. The status is highlighted according to
 * the check status, and the tag shows only when the order number type is 1. The row root is
 * registered as a child click.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.SalesResult;
import com.mivanix.partner.common.utils.CommonUtils;

public class SalesResultUploadAdapter extends BaseQuickAdapter<SalesResult, BaseViewHolder> {

    public SalesResultUploadAdapter(Context context) {
        super(R.layout.item_sales_result_upload);
    }

    @Override
    protected void convert(BaseViewHolder holder, SalesResult result) {

        holder.addOnClickListener(R.id.root_layout);

        // Serial name and car name are joined with a single space.
        holder.setText(R.id.tvTitle, result.getCarSerialName() + " " + result.getCarName());

        // 手机号
        holder.setText(R.id.tvPhone
                , mContext.getString(R.string.title_sales_result_phone, result.getCustomerMobile()));

        // 车架号
        holder.setText(R.id.tvNumber
                , mContext.getString(R.string.title_sales_result_vin_number, result.getVINNumber()));

        // 成交日期
        holder.setText(R.id.tvDate
                , mContext.getString(R.string.title_sales_result_date, result.getDealedTimeListShow()));

        // 状态
        switch (result.getCheckStatus()) {

            // A check status of -1 shows the "not passed" label and 1 shows "passed"; every other
            // value, 0 included, falls to the default "under review" label in a dark color.
            case -1:
                holder.setText(R.id.tvStatus, CommonUtils.highlightHtml(

                        mContext.getString(R.string.title_sales_result_status),
                        "未通过", "", "#F94A66"));

                break;

            case 1:
                holder.setText(R.id.tvStatus, CommonUtils.highlightHtml(

                        mContext.getString(R.string.title_sales_result_status),
                        "已通过", "", "#50CDF8"));

                break;

            default:

                holder.setText(R.id.tvStatus, CommonUtils.highlightHtml(

                        mContext.getString(R.string.title_sales_result_status),
                        "审核中", "", "#232324"));

                break;

        }

        // 活动标识
        TextView activeTag = holder.getView(R.id.tv_active_tag);
        // Any type other than 1 hides the tag with GONE, so it takes no space.
        if (result.getOrderNumberType() == 1) {
            activeTag.setVisibility(View.VISIBLE);
        } else {
            activeTag.setVisibility(View.GONE);
        }

    }

}
