/*
 * Binds each used-car lead record to a recycled list row inflated from item_used_car_business.
 * convert hands every row to fillBusinessItem, which registers the child click targets and fills
 * the account, area, lead type and order time. It then shows or hides the car description, a row
 * of colored tags built in code, the five action links with their shared bar, and the customer
 * name and phone. Rows are reused, so every branch sets both the shown and hidden state and the
 * tag row is emptied before refilling, keeping values from an earlier item off the row.
 */
package com.mivanix.partner.usedcar.cluemanage.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarBusiness;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class UsedCarBusinessAdapter extends BaseQuickAdapter<UsedCarBusiness, BaseViewHolder> {

    public UsedCarBusinessAdapter(){
        super(R.layout.item_used_car_business);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarBusiness item) {
        fillBusinessItem(helper, item);
    }

    /**
     * These ids reach the adapter's child-click listener, so the screen decides what each action
     * does; a link hidden below cannot be tapped.
     */
    protected void fillBusinessItem(BaseViewHolder baseViewHolder, UsedCarBusiness bean) {
        baseViewHolder.addOnClickListener(R.id.tv_car_source_detail);
        baseViewHolder.addOnClickListener(R.id.tv_market_valid);
        baseViewHolder.addOnClickListener(R.id.tv_appeal_detail);
        baseViewHolder.addOnClickListener(R.id.tv_appeal);
        baseViewHolder.addOnClickListener(R.id.tv_get_real_phone);
        baseViewHolder.addOnClickListener(R.id.tv_call_phone);

        baseViewHolder.setText(R.id.tv_dasaccount_name, bean.getAccountName());

        TextView tvAreaName = baseViewHolder.getView(R.id.tv_area_name);
        tvAreaName.setText(bean.getLocationText());
        if (CommonUtils.isEmpty(bean.getLocationText())) {
            tvAreaName.setVisibility(View.GONE);
        } else {
            tvAreaName.setVisibility(View.VISIBLE);
        }

        baseViewHolder.setText(R.id.tv_order_type, bean.getLeadTypeText());
        // Turns the server time from "yyyy-MM-dd HH:mm:ss" into "yyyy.MM.dd HH:mm", swapping
        // dashes for dots and dropping the seconds.
        baseViewHolder.setText(R.id.tv_order_date, CommonUtils.convertDateFormat(
                bean.getOrderCreateTime(),
                "yyyy-MM-dd HH:mm:ss",
                "yyyy.MM.dd HH:mm"));

        // In BaseQuickAdapter, setGone(id, true) makes the view visible and false makes it GONE,
        // so the car block vanishes when there is no description.
        if (CommonUtils.isEmpty(bean.getCarFullText())) {
            baseViewHolder.setGone(R.id.layout_car_source_detail, false);
        } else {
            baseViewHolder.setGone(R.id.layout_car_source_detail, true);
            baseViewHolder.setText(R.id.tv_desc, bean.getCarFullText());

            //车源详情
            TextView tvCarSourceDetail = baseViewHolder.getView(R.id.tv_car_source_detail);
            // An id of "0" counts as missing, so the detail link shows only for a non-empty id
            // other than "0".
            if (CommonUtils.isEmpty(bean.getCarSourceID()) || bean.getCarSourceID().equals("0")) {
                tvCarSourceDetail.setVisibility(View.GONE);
            } else {
                tvCarSourceDetail.setVisibility(View.VISIBLE);
            }
        }
        //TagArray
        LinearLayout layoutLabel = baseViewHolder.getView(R.id.layout_label);
        // Removes tags added while this recycled row showed another item; without it, tags would
        // pile up on every rebind.
        layoutLabel.removeAllViews();
        List<UsedCarBusiness.TagItem> tagArray = bean.getTagArray();
        if (CommonUtils.isListEmpty(tagArray)) {
            layoutLabel.setVisibility(View.GONE);
        } else {
            for (UsedCarBusiness.TagItem tagItem : tagArray) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, CommonUtils.dip2px(8), 0);
                textView.setLayoutParams(params);
                textView.setPadding(CommonUtils.dip2px(4), CommonUtils.dip2px(1), CommonUtils.dip2px(4), CommonUtils.dip2px(1));
                textView.setText(tagItem.getTagContent());
                // Blank colors fall back to white text on "#2EADF3"; any other value must be a
                // string Color.parseColor accepts, such as "#RRGGBB".
                textView.setTextColor(Color.parseColor(CommonUtils.isEmpty(tagItem.getTagTextColor()) ? "#FFFFFF" : tagItem.getTagTextColor()));
                textView.setTextSize(10);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(CommonUtils.dip2px(2));
                gradientDrawable.setColor(Color.parseColor(CommonUtils.isEmpty(tagItem.getTagBackColor()) ? "#2EADF3" : tagItem.getTagBackColor()));
                textView.setBackground(gradientDrawable);
                layoutLabel.addView(textView);
            }
            layoutLabel.setVisibility(View.VISIBLE);
        }

        //链接
        if (bean.getValidTagFlag() == 1) {
            baseViewHolder.setGone(R.id.tv_market_valid, true);
        } else {
            baseViewHolder.setGone(R.id.tv_market_valid, false);
        }
        if (bean.getAppealDetailTagFlag() == 1) {
            baseViewHolder.setGone(R.id.tv_appeal_detail, true);
        } else {
            baseViewHolder.setGone(R.id.tv_appeal_detail, false);
        }
        if (bean.getAppealTagFlag() == 1) {
            baseViewHolder.setGone(R.id.tv_appeal, true);
        } else {
            baseViewHolder.setGone(R.id.tv_appeal, false);
        }
        if (bean.getRealPhoneFlag() == 1) {
            baseViewHolder.setGone(R.id.tv_get_real_phone, true);
        } else {
            baseViewHolder.setGone(R.id.tv_get_real_phone, false);
        }
        if (bean.getCallTagFlag() == 1) {
            baseViewHolder.setGone(R.id.tv_call_phone, true);
        } else {
            baseViewHolder.setGone(R.id.tv_call_phone, false);
        }
        // Keeps the action bar only when at least one link above is visible, so a row with no
        // actions has no empty bar.
        if (bean.getValidTagFlag() == 1 || bean.getAppealDetailTagFlag() == 1 || bean.getAppealTagFlag() == 1 || bean.getRealPhoneFlag() == 1 || bean.getCallTagFlag() == 1) {
            baseViewHolder.setGone(R.id.layout_handle, true);
        } else {
            baseViewHolder.setGone(R.id.layout_handle, false);
        }

        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        // With the phone shown, a name longer than five characters becomes its first four plus
        // "..." (six characters give four and "...", five stay whole). Otherwise the full name
        // shows and the phone is blanked, so a reused row does not keep an old number.
        if (bean.getShowPhoneFlag() == 1) {
            String name = bean.getUserName();
            if (!CommonUtils.isEmpty(name) && name.length() > 5) {
                name = name.substring(0, 4) + "...";
            }

            tvName.setText(name);
            baseViewHolder.setText(R.id.tv_phone, bean.getShowPhone());
        } else {
            tvName.setText(bean.getUserName());
            baseViewHolder.setText(R.id.tv_phone, "");
        }
    }
}
