/*
 * The content part of the quote comparison: only types 4 and 5 are registered, and only type 5
 * rows get the item's content text; type 4 rows show their layout unchanged.
 */
package com.mivanix.partner.insurance.vehicleDetail.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteItemData;

import java.util.List;

public class QuoteCompContentAdapter extends BaseMultiItemQuickAdapter<QuoteItemData, BaseViewHolder> {
    private Context mContext;

    public QuoteCompContentAdapter(Context context, List<QuoteItemData> data) {
        super(data);
        mContext = context;
        addItemType(4, R.layout.item_insurance_quote_comp_content_type);
        addItemType(5, R.layout.item_insurance_quote_comp_content_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteItemData item) {
        bindContentItem(helper, item);
    }

    protected void bindContentItem(BaseViewHolder helper, QuoteItemData item) {
        if (item == null)
            return;
        switch (helper.getItemViewType()) {
            // Type 4 falls through the switch untouched, the same as in QuoteCompAdapter.
            case 5:
                helper.setText(R.id.content, item.getContent());
                break;
        }
    }

}
