/*
 * One row of a quote breakdown: it inflates the row layout into itself and fills a title, an
 * optional amount and a price from a detail item. setContent looks up the three text views on each
 * call, so it can be called again to show a different item.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.common.utils.CommonUtils;

public class InsuranceQuoteItemView extends LinearLayout {
    public InsuranceQuoteItemView(Context context) {
        super(context);
        init(context);
    }

    public InsuranceQuoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_insurance_quote, this);

    }

    public void setContent(QuoteDetailBean.RecordDetail.DetailItem detailItem){
        // A null item leaves the row unchanged.
        if (detailItem==null){
            return;
        }

        TextView baseTitle = (TextView) findViewById(R.id.tv_title);
        TextView baseAmount = (TextView) findViewById(R.id.tv_amount);
        TextView basePrice = (TextView) findViewById(R.id.tv_price);

        baseTitle.setText(detailItem.getTitle());
        // The amount is hidden when its string is empty and shown again otherwise, so a reused row
        // does not keep an old amount visible.
        if (CommonUtils.isEmpty(detailItem.getAmountStr())){
            baseAmount.setVisibility(GONE);
        }
        else{
            baseAmount.setVisibility(VISIBLE);
            baseAmount.setText(detailItem.getAmountStr());
        }

        basePrice.setText(detailItem.getPrice());

    }

}
