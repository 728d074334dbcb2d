/*
 * Binds one customer per list row. Each row shows name and phone, the owning adviser (only for
 * users with the "taoche_highlevel" authority), an intent line, the last lead type and its HTML
 * info, the last order time in shortened form, an edit handle, a deal status icon, coloured label
 * chips built at bind time, and the follow status. Five child views are registered for clicks,
 * which the adapter's child click listener receives elsewhere.
 */
package com.mivanix.partner.usedcar.customer.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerInfo;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class UsedCarCustomerListAdapter extends BaseQuickAdapter<UsedCarCustomerInfo, BaseViewHolder> {

    public UsedCarCustomerListAdapter() {
        super(R.layout.item_used_car_customer_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarCustomerInfo item) {
        UsedCarCustomerInfo bean = item;
        bindCustomer(helper, bean);
    }


    protected void bindCustomer(BaseViewHolder holder, final UsedCarCustomerInfo customer) {
        // addOnClickListener only registers these ids with BaseQuickAdapter. The actions are
        // handled by whoever sets the item child click listener.
        holder.addOnClickListener(R.id.image_edit_car_follow);
        holder.addOnClickListener(R.id.tv_call_phone);
        holder.addOnClickListener(R.id.tv_send_msg);
        holder.addOnClickListener(R.id.root_layout);
        holder.addOnClickListener(R.id.tv_assistant_xiaoyi);
        holder.setText(R.id.tv_name, customer.getCustomerName());

        holder.setText(R.id.tv_phone, customer.getCustomerPhone());

        //所属置业顾问
        TextView tvDasAccountName = (TextView) holder.getView(R.id.tv_das_account_name);
        // The authority is checked on every bind, so the adviser name follows the current
        // permissions each time a row is redrawn.
        if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
            tvDasAccountName.setText(customer.getDasAccountName());
            tvDasAccountName.setVisibility(View.VISIBLE);
        } else {
            tvDasAccountName.setVisibility(View.GONE);
        }

        // Joins the series and the city with " · ". For example, series X with city Y gives "意向车型:
        // X · Y", a city alone gives just the city name, and neither hides the view.
        StringBuffer intentSerials = new StringBuffer("");
        if (!CommonUtils.isEmpty(customer.getSerialName())) {
            intentSerials.append("意向车型: " + customer.getSerialName());
        }
        if (!CommonUtils.isEmpty(customer.getCityName())) {
            if (!CommonUtils.isEmpty(intentSerials.toString())) {
                intentSerials.append(" · " + customer.getCityName());
            } else {
                intentSerials.append(customer.getCityName());
            }
        }
        TextView tvIntentSerials = (TextView) holder.getView(R.id.tv_intent_info);
        if (!CommonUtils.isEmpty(intentSerials.toString().trim())) {
            tvIntentSerials.setText(intentSerials.toString().trim());
            tvIntentSerials.setVisibility(View.VISIBLE);
        } else {
            tvIntentSerials.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_last_lead_type, customer.getLastLeadShowTypeText());

        TextView tvLastLeadInfo = (TextView) holder.getView(R.id.tv_last_lead_info);
        if (CommonUtils.isEmpty(customer.getLastLeadInfoMakeTag())) {
            tvLastLeadInfo.setVisibility(View.GONE);
        } else {
            // The make-tag string is parsed as HTML markup before it is displayed.
            tvLastLeadInfo.setText(Html.fromHtml(customer.getLastLeadInfoMakeTag()));
            tvLastLeadInfo.setVisibility(View.VISIBLE);
        }
        // Splitting on ":" keeps hours and minutes, and substring(5) then drops the first five
        // characters. For a "yyyy-MM-dd HH:mm:ss" value this leaves "MM-dd HH:mm". A null, short
        // or colon-less value throws, and the exception is caught and tv_time is cleared.
        try {
            String time = customer.getLastOrderTime();
            String[] times = time.split(":");
            time = times[0] + ":" + times[1];
            holder.setText(R.id.tv_time, time.substring(5, time.length()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.setText(R.id.tv_time, "");
        }

        // The handle row is shown only when the customer has a non-empty phone and canEdit is
        // true. Otherwise it is hidden.
        boolean showEdit = !CommonUtils.isEmpty(customer.getCustomerPhone()) && customer.isCanEdit();
        if (showEdit) {
            holder.getView(R.id.layout_handle).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.layout_handle).setVisibility(View.GONE);
        }
        // "0" selects the new-status icon, and any other value selects the other icon.
        if (customer.getPotentialLevelOption().equals("0")) {
            holder.getView(R.id.image_deal_status).setBackgroundResource(R.drawable.icon_deal_status_new);
        } else {
            holder.getView(R.id.image_deal_status).setBackgroundResource(R.drawable.icon_deal_status_other);
        }
        holder.setText(R.id.tv_deal_status, customer.getPotentialLevelOptionTitle());

        //标签信息
        LinearLayout labelLayout = (LinearLayout) holder.getView(R.id.layout_label);
        // Recycled rows still hold the chips of the customer they showed before, so all chips are
        // removed before new ones are added.
        labelLayout.removeAllViews();
        List<UsedCarCustomerInfo.LastLeadLable> lastLeadLableList = customer.getLastLeadLableListForAPP();
        if (CommonUtils.isListEmpty(lastLeadLableList)) {
            labelLayout.setVisibility(View.GONE);
        } else {
            for (UsedCarCustomerInfo.LastLeadLable leadLable : lastLeadLableList) {
                TextView labelText = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int rightMargin = CommonUtils.dip2px(8);
                // The right margin and padding space the chips apart. dip2px scales the given
                // numbers before use.
                params.setMargins(0, 0, rightMargin, 0);
                labelText.setLayoutParams(params);
                labelText.setPadding(CommonUtils.dip2px(4), CommonUtils.dip2px(1), CommonUtils.dip2px(4), CommonUtils.dip2px(1));
                labelText.setText(leadLable.getShowText());
                // parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                // IllegalArgumentException for any other string.
                labelText.setTextColor(Color.parseColor(leadLable.getWordColour()));
                labelText.setTextSize(10f);
                // Each chip gets its own GradientDrawable, a rounded rectangle, so every label
                // keeps its own background colour.
                GradientDrawable backDrawable = new GradientDrawable();
                backDrawable.setShape(GradientDrawable.RECTANGLE);
                backDrawable.setCornerRadius(CommonUtils.dip2px(2));
                backDrawable.setColor(Color.parseColor(leadLable.getBackColour()));
                labelText.setBackground(backDrawable);
                labelLayout.addView(labelText);
            }
            labelLayout.setVisibility(View.VISIBLE);
        }
        // A status of "0" hides the follow block. Any other value shows the follow icon and the
        // status title.
        if (customer.getCustomerStatus().equals("0")) {
            holder.getView(R.id.layout_follow_status).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.layout_follow_status).setVisibility(View.VISIBLE);
            holder.getView(R.id.image_follow_status).setBackgroundResource(R.mipmap.ic_follow_status);
            holder.setText(R.id.tv_follow_status, customer.getCustomerStatusTitle());
        }

    }
}
