/*
 * Fills item_activity_discount_list rows for ActivityDiscount items: a rounded image with a
 * default placeholder and a title, then either a time line or a tag row, depending on the activity
 * type string. Taps on the row root and on the select button are reported through the adapter's
 * child-click listener.
 */
package com.mivanix.partner.cues_conversation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.tagview.TagLayout;

public class ActivityDiscountListAdapter extends BaseQuickAdapter<ActivityDiscount, BaseViewHolder> {

    public ActivityDiscountListAdapter() {
        super(R.layout.item_activity_discount_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityDiscount activityDiscount) {
        // Delegates to bindDiscount, which subclasses can override or reuse.
        bindDiscount(baseViewHolder, activityDiscount);
    }

    protected void bindDiscount(BaseViewHolder helper ,ActivityDiscount activityDiscount) {
        helper.addOnClickListener(R.id.root_layout, R.id.tv_select);
        ImageView imgActivity = helper.getView(R.id.img_activity);
        ImageLoader.loadWithPlaceholderAndRadius(mContext, activityDiscount.getActivityImg(),
                R.mipmap.ic_im_activity_discount_list_default, imgActivity, 4);
        // This title id comes from the io.rong.imkit R class, not the app's R.
        helper.setText(io.rong.imkit.R.id.tv_title, activityDiscount.getActivityTitle());
        TextView tvTime = helper.getView(R.id.tv_time);
        TagLayout taglayout = helper.getView(R.id.taglayout);
        // The type string is used in a Java string switch, so it must not be null.
        switch (activityDiscount.getActivityTypeStr()) {
            // The "chehuitong" type hides the time and shows the tag row only when there is at
            // least one tag.
            case "chehuitong":
                tvTime.setVisibility(View.GONE);
                if (!CommonUtils.isListEmpty(activityDiscount.getTags())) {
                    taglayout.setTags(activityDiscount.getTags());
                    taglayout.setVisibility(View.VISIBLE);
                } else {
                    taglayout.setVisibility(View.GONE);
                }
                break;
            // Every other type shows the time text and hides the tag row.
            default:
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(activityDiscount.getActivityTimeStr());
                taglayout.setVisibility(View.GONE);
                break;
        }
    }
}
