/*
 * Fills item_complain rows with each ComplainBean's reason text and reports taps on the row's root
 * layout as child clicks.
 */
package com.mivanix.partner.cues_conversation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ComplainBean;

public class ComplainAdapter extends BaseQuickAdapter<ComplainBean, BaseViewHolder> {

    public ComplainAdapter() {
        super(R.layout.item_complain);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ComplainBean item) {
        bindComplain(helper, item);
    }

    /**
     * Kept separate from convert so subclasses can reuse or override it.
     */
    protected void bindComplain(final BaseViewHolder helper, ComplainBean item) {
        helper.addOnClickListener(R.id.layout_root);
        helper.setText(R.id.tv, item.getReason());
    }
}
