/*
 * Shows each screening condition as a selectable label in a list view, reusing recycled rows
 * through a holder stored in the row's tag. getView inflates a row only when no recycled view is
 * given, then bindLabel restyles it from the bean's checked flag and description length.
 */
package com.mivanix.partner.customer.adapter;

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

public class CommonLabelAdapter extends BaseListAdapter<ScreenCondition.ScreenConditionInfo.ItemListBean> {
    public CommonLabelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is built for a fresh row; a recycled row already carries its holder in its
        // tag, set in the LabelHolder constructor.
        LabelHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_common_label, null);
            holder = new LabelHolder(convertView);
        } else {
            holder = (LabelHolder) convertView.getTag();
        }
        holder.bindLabel(getItem(position));
        return convertView;
    }

    private class LabelHolder {
        private View itemView;
        private TextView descriptionView;
        private View layoutRoot;

        public LabelHolder(View itemView) {
            this.itemView = itemView;
            // Storing the holder in the tag lets getView recover it from a recycled view without
            // repeating findViewById.
            this.itemView.setTag(this);
            this.layoutRoot = itemView.findViewById(R.id.layout_root);
            this.descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
        }

        public void bindLabel(ScreenCondition.ScreenConditionInfo.ItemListBean bean) {
            // The checked flag is a string, and only "1" counts as selected; TextUtils.equals also
            // returns false for null, so a missing flag shows the default style.
            if (TextUtils.equals(bean.getIsChecked(), "1")) {
                layoutRoot.setBackgroundResource(R.drawable.bg_common_label_selected);
                descriptionView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                layoutRoot.setBackgroundResource(R.drawable.bg_common_label_default);
                descriptionView.setTextColor(mContext.getResources().getColor(R.color.c232324));
            }
            String description = bean.getDescription();
            descriptionView.setText(description);
            // Descriptions longer than eight characters drop to size 10, others use 12. For
            // example, a nine-character label gets 10 and an eight-character one gets 12. An empty
            // or null description takes the 12 branch.
            if (!CommonUtils.isEmpty(description) && description.length() > 8) {
                descriptionView.setTextSize(10);
            } else {
                descriptionView.setTextSize(12);
            }
        }
    }
}
