/*
 * Binds the same chip layout for an AdapterView by extending BaseListAdapter instead of the
 * RecyclerView base. getView inflates a row only when no convertView is offered and keeps a
 * LabelViewHolder in the view's tag. The holder colours the chip by its checked state and shrinks
 * long text.
 */
package com.mivanix.partner.usedcar.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class UsedCarScreenConditionAdapter extends BaseListAdapter<ScreenCondition.ScreenConditionInfo.ItemListBean> {

    public UsedCarScreenConditionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder;
        // A new view gets a new holder, which stores itself in the tag. A reused view returns that
        // holder from getTag, so findViewById runs once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_used_car_customer_state_label, null);
            holder = new LabelViewHolder(convertView);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }

        holder.bind(getItem(position));
        return convertView;

    }

    private class LabelViewHolder {
        private View itemView;
        private View layoutRoot;
        private TextView tvDescription;

        public LabelViewHolder(View convertView) {
            itemView = convertView;
            // Storing the holder here is what lets getView cast convertView.getTag() back to a
            // LabelViewHolder on reuse.
            itemView.setTag(this);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
        }

        public void bind(ScreenCondition.ScreenConditionInfo.ItemListBean item) {
            // Only the string "1" counts as checked; null or any other value gets the default
            // background and dark text.
            if (TextUtils.equals(item.getIsChecked(), "1")) {
                layoutRoot.setBackgroundResource(R.drawable.bg_common_label_selected);
                tvDescription.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                layoutRoot.setBackgroundResource(R.drawable.bg_common_label_default);
                tvDescription.setTextColor(mContext.getResources().getColor(R.color.c232324));
            }

            String itemStr=item.getDescription();
            tvDescription.setText(itemStr);

            // Descriptions longer than eight characters drop to size 10. For example, "Visited
            // shop" has 12 characters and gets 10, while "Pending" gets 12. Both sizes are set
            // explicitly so a reused row never keeps the other size.
            if(!CommonUtils.isEmpty(itemStr) && itemStr.length()>8){
                tvDescription.setTextSize(10);
            }else {
                tvDescription.setTextSize(12);
            }
        }
    }

}
