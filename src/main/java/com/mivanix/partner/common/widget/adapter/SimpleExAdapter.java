/*
 * Shows a list of strings in a RecyclerView through BaseQuickAdapter, binding each into the text
 * view of items_recyclerview; subclasses can override bindText to change how a row is filled.
 */
package com.mivanix.partner.common.widget.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.common.R;

public class SimpleExAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper, item);
    }

    public SimpleExAdapter() {
        super(R.layout.items_recyclerview,null);
    }

    protected void bindText(BaseViewHolder holder, String text) {
        holder.setText(R.id.text, text);
    }
}
