/*
 * Lists past insurance quote requests with the company logo, name, creation time and an optional
 * car line. The record's status picks one of four result panels. Status 1 shows progress, 2 shows
 * the total price, 3 shows a failure line with a shortened remark, and any other value shows an
 * out-of-time panel. Every branch sets all four panels' visibility, so a recycled holder never
 * keeps a panel from an earlier record. Clicks on the row and on the re-quote button are
 * registered as child clicks for the owner to handle.
 */
package com.mivanix.partner.insurance.quote.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;

public class QuoteRecordAdapter extends BaseQuickAdapter<QuoteRecord.RecordItem, BaseViewHolder> {
    /**
     * Longest failure remark shown in full before it is cut.
     */
    private static final int MAX_REMARK_LENGTH = 33;
    /**
     * Built once and reused for every logo: a centre crop with a corner transform of 10.
     */
    private RequestOptions requestOptions = new RequestOptions().centerCrop()
            .transform(new RoundCornerTransform(MyApplication.getApplication(), 10));

    public QuoteRecordAdapter() {
        super(R.layout.item_quote_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteRecord.RecordItem item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, QuoteRecord.RecordItem item) {
        // Registering these ids routes their taps to the adapter's item-child-click listener, set
        // by whoever owns the adapter.
        helper.addOnClickListener(R.id.root_layout);
        helper.addOnClickListener(R.id.tv_item_quote_again);

        ImageView logoView = helper.getView(R.id.image_company_logo);
        ImageLoader.loadWithOptions(mContext, requestOptions, item.getLogo(), R.mipmap
                .ic_quote_company_logo_nomal, logoView);
        helper.setText(R.id.tv_company_name, item.getCompanyName());
        helper.setText(R.id.tv_update_time, mContext.getString(R.string
                .insurance_title_updateTime, item.getCreateTime()));

        // The car line is hidden when the text is empty or starts with "null". In BaseViewHolder,
        // setGone(id, false) hides the view and true shows it.
        if (isEmptyText(item.getPriceCarSerialText())) {
            helper.setGone(R.id.tv_car, false);
        } else {
            helper.setGone(R.id.tv_car, true);
            helper.setText(R.id.tv_car, mContext.getString(R.string.insurance_title_car, item
                    .getPriceCarSerialText()));
        }

        // Status 1 means processing, 2 success, 3 failure; 0 or any unlisted value falls to the
        // out-of-time panel.
        switch (item.getStatus()) {
            case 1:
                helper.getView(R.id.layout_quote_success).setVisibility(View.GONE);
                helper.getView(R.id.ll_quote_processing).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_quote_fail).setVisibility(View.GONE);
                helper.getView(R.id.layout_quote_outtime).setVisibility(View.GONE);
                helper.setText(R.id.tv_quote_processing, item.getStatusDes());
                final ProgressBar progressBar = (ProgressBar) helper.getView(R.id
                        .progress_bar_quote);
                // The record's progress is passed as is; the bar's maximum comes from the layout.
                progressBar.setProgress(item.getProgress());
                break;
            case 2:
                helper.getView(R.id.layout_quote_success).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_quote_processing).setVisibility(View.GONE);
                helper.getView(R.id.tv_quote_fail).setVisibility(View.GONE);
                helper.getView(R.id.layout_quote_outtime).setVisibility(View.GONE);
                helper.setText(R.id.tv_total_price, item.getTotalPriceShow());
                break;
            case 3:
                helper.getView(R.id.layout_quote_success).setVisibility(View.GONE);
                helper.getView(R.id.ll_quote_processing).setVisibility(View.GONE);
                helper.getView(R.id.tv_quote_fail).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_quote_outtime).setVisibility(View.GONE);

                // Example: a 40-character remark becomes its first 33 characters plus "...", while
                // one of 33 characters or fewer is kept whole.
                String remarkFailStr = CommonUtils.isEmpty(item.getRemarks())
                        || item.getRemarks().length() <= MAX_REMARK_LENGTH
                        ? item.getRemarks()
                        : item.getRemarks().substring(0,
                                MAX_REMARK_LENGTH) + "...";
                // Joins three coloured pieces into one styled text: the status in red, the remark
                // in black and a blue "详情" link text.
                helper.setText(R.id.tv_quote_fail, TextUtils.concat(CommonUtils.buildColoredHtml(item
                        .getStatusDes() + " ", "#FF4362"), CommonUtils.buildColoredHtml(remarkFailStr + " ", "#000000"),
                        CommonUtils.buildColoredHtml("详情", "#3477FF")));
                break;
            default:
                helper.getView(R.id.layout_quote_success).setVisibility(View.GONE);
                helper.getView(R.id.ll_quote_processing).setVisibility(View.GONE);
                helper.getView(R.id.tv_quote_fail).setVisibility(View.GONE);
                helper.getView(R.id.layout_quote_outtime).setVisibility(View.VISIBLE);
                // Status text and remarks are combined by highlightHtml, with the colour string
                // passed alongside them.
                helper.setText(R.id.tv_outtime_status_des, CommonUtils.highlightHtml("",
                        item.getStatusDes() + " ", item.getRemarks(), "#FF4362"));
                break;
        }

    }

    /**
     * True for null, empty, or text beginning with "null", for example "nullABC".
     */
    private boolean isEmptyText(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        if (value.startsWith("null")) {
            return true;
        }
        return false;
    }
}
