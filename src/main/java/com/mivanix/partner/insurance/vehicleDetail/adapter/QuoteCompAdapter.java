/*
 * Builds a quote comparison list from QuoteItemData rows of five view types, each with its own
 * layout. Types 1, 2, 3 and 5 write the item's content into the view with id content. Type 4 binds
 * nothing, so its rows show only what the layout itself holds. The item's type picks both the
 * layout and the branch.
 */
package com.mivanix.partner.insurance.vehicleDetail.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteItemData;

import java.util.List;

public class QuoteCompAdapter extends BaseMultiItemQuickAdapter<QuoteItemData, BaseViewHolder> {
    private Context mContext;

    public QuoteCompAdapter(Context context, List<QuoteItemData> data) {
        super(data);
        mContext = context;
        // Keys 1 to 5 must match the types the items report; there is no type 0 here.
        addItemType(1, R.layout.item_insurance_quote_comp_title);
        addItemType(2, R.layout.item_insurance_quote_comp_insurance_type);
        addItemType(3, R.layout.item_insurance_quote_comp_insurance_name);
        addItemType(4, R.layout.item_insurance_quote_comp_content_type);
        addItemType(5, R.layout.item_insurance_quote_comp_content_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteItemData item) {
        bindQuoteItem(helper, item);
    }

    protected void bindQuoteItem(BaseViewHolder helper, QuoteItemData item) {
        if (item == null)
            return;
        // There is no case 4 and no default, so type 4 rows get no data from the item.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.content, item.getContent());
                break;
            case 2:
                helper.setText(R.id.content, item.getContent());
                break;
            case 3:
                helper.setText(R.id.content, item.getContent());
                break;
            case 5:
                helper.setText(R.id.content, item.getContent());
                break;
        }
    }

}
