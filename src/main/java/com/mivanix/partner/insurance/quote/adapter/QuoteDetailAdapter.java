/*
 * Renders quote detail records, each as a title, optional remark and note lines, one generated row
 * per quote item, and a total price. Every optional part is shown or hidden on every bind. This
 * matters because recycled holders would otherwise keep what the previous record showed.
 */
package com.mivanix.partner.insurance.quote.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.common.tools.widget.InsuranceQuoteItemView;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class QuoteDetailAdapter extends BaseQuickAdapter<QuoteDetailBean.RecordDetail, BaseViewHolder> {

    public QuoteDetailAdapter() {
        super(R.layout.item_quote_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteDetailBean.RecordDetail item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder helper, QuoteDetailBean.RecordDetail item) {
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvRemark = (TextView) helper.getView(R.id.tv_remark);
        // The remark shows only when it is non-empty and the status is not 2; for example, status
        // 2 with remark text keeps it hidden.
        if (item.getStatus() != 2 && !CommonUtils.isEmpty(item.getRemark())) {
            tvRemark.setText(item.getRemark());
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }
        TextView tvNote = (TextView) helper.getView(R.id.tv_note);
        // The note is shown whenever it has text, whatever the status.
        if (CommonUtils.isEmpty(item.getNote())) {
            tvNote.setVisibility(View.GONE);
        } else {
            tvNote.setText(item.getNote());
            tvNote.setVisibility(View.VISIBLE);
        }

        LinearLayout layoutDetail = (LinearLayout) helper.getView(R.id.layout_detail);
        // Clears rows left in a recycled holder before adding this record's rows.
        layoutDetail.removeAllViews();
        List<QuoteDetailBean.RecordDetail.DetailItem> itemList = item.getQuoteInfo();
        // A null or empty quote list hides the whole container rather than showing an empty block.
        if (!CommonUtils.isListEmpty(itemList)) {
            for (QuoteDetailBean.RecordDetail.DetailItem subItem : itemList) {
                InsuranceQuoteItemView view = new InsuranceQuoteItemView(mContext);
                view.setContent(subItem);
                layoutDetail.addView(view);
            }
            layoutDetail.setVisibility(View.VISIBLE);
        } else {
            layoutDetail.setVisibility(View.GONE);
        }

        // The total price is set in every case, even when no quote rows are shown.
        helper.setText(R.id.tv_total_price, item.getPriceStr());
    }

}
