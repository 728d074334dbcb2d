/*
 * Binds each extra-account item's content into a single text row; it can apply a text size given
 * at construction to every row.
 */
package com.mivanix.partner.insurance.vehicleDetail.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.insurance.vehicleDetail.bean.ExMsgBean;

import java.util.List;

public class AccountExAdapter extends BaseQuickAdapter<ExMsgBean.ExAccountBean.ItemsBean, BaseViewHolder> {
    /**
     * -1 is the sentinel for keeping the layout's own size; the one-argument constructor passes
     * it.
     */
    private float textSize;

    public AccountExAdapter(@Nullable List<ExMsgBean.ExAccountBean.ItemsBean> data) {
        this(data, -1);
    }

    public AccountExAdapter(@Nullable List<ExMsgBean.ExAccountBean.ItemsBean> data, float textSize) {
        super(R.layout.item_insurance_account_ex, data);
        this.textSize = textSize;
    }


    @Override
    protected void convert(BaseViewHolder helper, ExMsgBean.ExAccountBean.ItemsBean item) {
        bindAccountItem(helper, item);
    }

    protected void bindAccountItem(BaseViewHolder helper, ExMsgBean.ExAccountBean.ItemsBean item) {
        // Any value other than exactly -1, including 0, is applied. TextView.setTextSize(float)
        // reads it in scaled pixels.
        if (textSize != -1)
            ((TextView) helper.getView(R.id.tv_content)).setTextSize(textSize);
        helper.setText(R.id.tv_content, item.getContent());
    }
}
