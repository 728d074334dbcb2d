/*
 * Fills a dialog list row with a message's title and body, plus up to two date labels taken from
 * the message's optional extend part.
 */
package com.mivanix.partner.insurance.vehicleDetail.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceSearchResultBean;

import java.util.List;

public class DateDialogAdapter extends BaseQuickAdapter<InsuranceSearchResultBean.DataBean.ExtendBean.MessageBean, BaseViewHolder> {

    public DateDialogAdapter(@Nullable List<InsuranceSearchResultBean.DataBean.ExtendBean.MessageBean> data) {
        super(R.layout.item_dialog_insurance_detail_date, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InsuranceSearchResultBean.DataBean.ExtendBean.MessageBean item) {
        bindDateMessage(helper, item);
    }

    protected void bindDateMessage(BaseViewHolder helper, InsuranceSearchResultBean.DataBean.ExtendBean.MessageBean item) {
        // Each date view's visibility gets the same check that guards its text: extend and that
        // date must both be non-null. When the check fails, the text is set to an empty string
        // rather than skipped, so a recycled row never keeps an earlier message's date.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_msg, item.getMessage())
                .setGone(R.id.tv_date1, item.getExtend() != null && item.getExtend().getSearchDate() != null)
                .setText(R.id.tv_date1, item.getExtend() != null && item.getExtend().getSearchDate() != null
                        ? item.getExtend().getSearchDate().getText() : "")
                .setGone(R.id.tv_date2, item.getExtend() != null && item.getExtend().getCurrentDate() != null)
                .setText(R.id.tv_date2, item.getExtend() != null && item.getExtend().getCurrentDate() != null
                        ? item.getExtend().getCurrentDate().getText() : "");
    }
}
