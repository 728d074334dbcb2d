/*
 * Shows extension options in a picker list, one row per item, displaying each item's valueName.
 */
package com.mivanix.partner.insurance.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;

public class InsuranceSearchExtensionAdapter extends BaseQuickAdapter<InsuranceConfigExtensionBean, BaseViewHolder> {

    public InsuranceSearchExtensionAdapter() {
        super(R.layout.item_pickerview_extension);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceConfigExtensionBean item) {
        convertExtensionItem(helper, item);
    }


    /**
     * Sets only the name text, so rebinding a recycled row fully replaces what it showed before.
     */
    protected void convertExtensionItem(BaseViewHolder helper, InsuranceConfigExtensionBean item) {
        helper.setText(R.id.tv_pickerview_extension_name, item.getValueName());
    }
}
