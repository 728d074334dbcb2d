/*
 * Binds condition chips that show a value above a description, both taken from one description
 * string split at a dash. The checked flag "1" chooses a filled background with white text;
 * otherwise the row gets an outlined background with blue text. Text without a dash shows "--" as
 * the value and the whole string as the description.
 */
package com.mivanix.partner.usedcar.customer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.utils.CommonUtils;

public class UsedCarTodoPotentialAdapter extends BaseQuickAdapter<ScreenCondition.ScreenConditionInfo.ItemListBean, BaseViewHolder> {
    public UsedCarTodoPotentialAdapter() {
        super(R.layout.item_used_car_todo_potential);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper,ScreenCondition.ScreenConditionInfo.ItemListBean item){
        View rootView=helper.getView(R.id.layout_root);
        TextView tvValue=helper.getView(R.id.tv_value);
        TextView tvDescription=helper.getView(R.id.tv_description);
        // Only the string "1" selects the filled look. Both branches set the background and both
        // text colours, so recycled rows are fully repainted.
        if (TextUtils.equals(item.getIsChecked(),"1")){
            rootView.setBackgroundResource(R.drawable.bg_c4e8dff_4dp);
            tvValue.setTextColor(mContext.getResources().getColor(R.color.white));
            tvDescription.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            rootView.setBackgroundResource(R.drawable.bg_c6ba3ff_4dp_empty);
            tvValue.setTextColor(mContext.getResources().getColor(R.color.c6BA3FF));
            tvDescription.setTextColor(mContext.getResources().getColor(R.color.c6BA3FF));
        }
        String description=item.getDescription();
        if(!CommonUtils.isEmpty(description) && description.contains("-")){
            // For example, "12-Intent" gives value "12" and description "Intent". In "a-b-c", only
            // the first two parts are shown, so "c" is not displayed.
            String descs[]=description.split("-", -1);
            // When the text ends with its only dash, as in "12-", the negative limit keeps the
            // trailing empty part, so descs[1] is in range.
            tvValue.setText(descs[0]);
            tvDescription.setText(descs[1]);

        }else {
            // A string without a dash, or one CommonUtils.isEmpty treats as empty, leaves the
            // value as "--" and shows the description unchanged.
            tvValue.setText("--");
            tvDescription.setText(description);
        }
    }
}
