/*
 * The title part of the quote comparison, with two row kinds: type 0 uses its own layout and gets
 * no data, and type 1 shows the item's content.
 */
package com.mivanix.partner.insurance.vehicleDetail.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteItemData;

import java.util.List;

public class QuoteCompTitleAdapter extends BaseMultiItemQuickAdapter<QuoteItemData, BaseViewHolder> {
    private Context mContext;

    public QuoteCompTitleAdapter(Context context, List<QuoteItemData> data) {
        super(data);
        mContext = context;
        addItemType(0, R.layout.item_insurance_quote_comp_title_null);
        addItemType(1, R.layout.item_insurance_quote_comp_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteItemData item) {
        bindTitleItem(helper, item);
    }

    protected void bindTitleItem(BaseViewHolder helper, QuoteItemData item) {
        if (item == null)
            return;
        // Type 0 rows and any other type are skipped; only type 1 has a content view bound.
        if (helper.getItemViewType() == 1)
            helper.setText(R.id.content, item.getContent());
    }

}
