/*
 * Binds filter options to rows and treats an option as checked only when its isChecked string
 * equals "1".
 */
package com.mivanix.partner.customer.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;

public class IntentionLevelAdapter extends BaseQuickAdapter<ScreenCondition.ScreenConditionInfo.ItemListBean, BaseViewHolder> {

    public  IntentionLevelAdapter 	() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,ScreenCondition.ScreenConditionInfo.ItemListBean itemBean){
        // A checked option gets the dark text color, a visible underline and the bold style. Any
        // other value, null included, gets the light color, a hidden line and the normal style.
        helper.setText(R.id.tvItem,itemBean.getDescription())
                .setTextColor(R.id.tvItem,TextUtils.equals(itemBean.getIsChecked(),"1") ? mContext.getResources().getColor(R.color.c353B52):mContext.getResources().getColor(R.color.cAFAFBE))
                .setVisible(R.id.intentionLine,TextUtils.equals(itemBean.getIsChecked(),"1"));
        TextView tvItem = ((TextView) helper.getView(R.id.tvItem));
        // Set on every bind so a recycled row does not keep bold text from a checked option.
        tvItem.setTextAppearance(mContext,TextUtils.equals(itemBean.getIsChecked(),"1") ?R.style.text_bold:R.style.text_normal);

    }
}
