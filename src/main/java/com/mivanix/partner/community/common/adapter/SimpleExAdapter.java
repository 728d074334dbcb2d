/*
 * Binds plain strings into a one-text-view row layout, and is the adapter a list view shows until
 * a real one is set.
 */
package com.mivanix.partner.community.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;

public class SimpleExAdapter extends BaseQuickAdapter {
    public SimpleExAdapter() {
        super(R.layout.items_recyclerview, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Raw item type: any non-String item in the data fails here with a ClassCastException.
        String value = (String) item;
        bindText(helper, value);
    }

    protected void bindText(BaseViewHolder helper, String value) {
        helper.setText(R.id.text, value);
    }
}
