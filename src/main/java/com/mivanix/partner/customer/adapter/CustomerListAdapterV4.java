/*
 * Binds one row of the customer list. It shows name and phone, an intent line built from series,
 * purchase index and city, and the latest lead type and info. It also shows a short time, deal and
 * follow statuses, an unread mark, a payment label, and a row of colored lead tags built on each
 * bind. Two parts depend on AuthorityManager permissions: the account name and the assistant
 * notice. Every optional view gets its visibility set in both branches, because rows are recycled.
 */
package com.mivanix.partner.customer.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

/**
 * 客户列表
 */
public class CustomerListAdapterV4 extends BaseQuickAdapter<CustomerBean.CardInfo, BaseViewHolder> {

    public CustomerListAdapterV4() {
        super(R.layout.item_customer_list_v4);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CustomerBean.CardInfo item) {
        bindCard(baseViewHolder, item);
    }

    protected void bindCard(BaseViewHolder holder, CustomerBean.CardInfo item) {
        // These five ids are registered on each bind, and the host tells them apart by view id in
        // its child click callback.
        holder.addOnClickListener(R.id.image_edit_car_follow);
        holder.addOnClickListener(R.id.tv_call_phone);
        holder.addOnClickListener(R.id.tv_send_msg);
        holder.addOnClickListener(R.id.root_layout);
        holder.addOnClickListener(R.id.tv_assistant_xiaoyi);
        //客户名称
        holder.setText(R.id.tv_name, item.getCustomerName());
        holder.setText(R.id.tv_phone, item.getCustomerPhone());
        //商务专员名称（是否有查看所有权限，有则显示商务专员名称，否则不显示）
        TextView tvDasAccountName = holder.getView(R.id.tv_das_account_name);
        if (AuthorityManager.getInstance().hasAuthority("mycustomer_look_all")) {
            tvDasAccountName.setText(item.getDasAccountName());
            tvDasAccountName.setVisibility(View.VISIBLE);
        } else {
            tvDasAccountName.setVisibility(View.GONE);
        }

        //---------------------------------------意向车型 大数据字段
        StringBuffer stringBuffer = new StringBuffer("");
        if (!CommonUtils.isEmpty(item.getSerialName())) {
            stringBuffer.append("意向车型: " + item.getSerialName());
        }
        // hasBigData, potentialLevelOption, isRead and customerStatus are read with equals on the
        // returned value, so each must be non-null for the bind to finish.
        if (item.getHasBigData().equals("1")) {
            CustomerBean.CardInfo.BigDataBean bigDataBean = item.getBigData();
            if (bigDataBean != null && !CommonUtils.isEmpty(bigDataBean.getPurchaseIntention())) {
                if (!CommonUtils.isEmpty(stringBuffer.toString().trim())) {
                    stringBuffer.append(" · 购车指数: " + bigDataBean.getPurchaseIntention() + "%");
                } else {
                    stringBuffer.append("购车指数: " + bigDataBean.getPurchaseIntention() + "%");
                }
            }
        }
        if (!CommonUtils.isEmpty(item.getCityName())) {
            if (!CommonUtils.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(" · " + item.getCityName());
            } else {
                stringBuffer.append(item.getCityName());
            }
        }
        TextView textView = holder.getView(R.id.tv_intent_info);
        if (!CommonUtils.isEmpty(stringBuffer.toString().trim())) {
            textView.setText(stringBuffer.toString().trim());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        //---------------------------------------产生最近一条线索的 线索类型
        holder.setText(R.id.tv_last_lead_type, item.getLastLeadShowTypeText());
        //---------------------------------------产生最近一条线索的 线索信息
        TextView lastLeadInfoTv = holder.getView(R.id.tv_last_lead_info);
        if (CommonUtils.isEmpty(item.getLastLeadInfoMakeTag())) {
            lastLeadInfoTv.setVisibility(View.GONE);
        } else {
            // The tag string is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            lastLeadInfoTv.setText(Html.fromHtml(item.getLastLeadInfoMakeTag()));
            lastLeadInfoTv.setVisibility(View.VISIBLE);
        }
        //---------------------------------------客户最后流入时间
        try {
            // Drops the seconds and the leading 5 characters. Assuming "yyyy-MM-dd HH:mm:ss", the
            // result is "MM-dd HH:mm". Any parse failure is caught, and tv_time is cleared.
            String[] times = item.getLastOrderTime().split(":");
            String time = times[0] + ":" + times[1];
            holder.setText(R.id.tv_time, time.substring(5, time.length()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.setText(R.id.tv_time, "");
        }
        //---------------------------------------处理操作是否可用
        boolean isOperationAvailable = !CommonUtils.isEmpty(item.getCustomerPhone()) && item.isCanEdit();
        if (isOperationAvailable) {
            holder.getView(R.id.layout_handle).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.layout_handle).setVisibility(View.GONE);
        }
        //---------------------------------------成交状态
        if (item.getPotentialLevelOption().equals("0")) {
            holder.getView(R.id.image_deal_status).setBackgroundResource(R.drawable.icon_deal_status_new);
        } else {
            holder.getView(R.id.image_deal_status).setBackgroundResource(R.drawable.icon_deal_status_other);
        }
        holder.setText(R.id.tv_deal_status, item.getPotentialLevelOptionTitle());
        //---------------------------------------未读标识
        ImageView unReadNumImage = holder.getView(R.id.image_un_read);
        if (item.getIsRead().equals("1")) {
            unReadNumImage.setVisibility(View.GONE);
        } else {
            unReadNumImage.setVisibility(View.VISIBLE);
        }
        //---------------------------------------线索标签展示
        LinearLayout labelLayout = holder.getView(R.id.layout_label);
        // Clearing is needed because a recycled row still holds the tag views added for an earlier
        // item, and tags would pile up without it.
        labelLayout.removeAllViews();
        List<CustomerBean.CardInfo.LastLeadLable> lableListForAPPS = item.getLastLeadLableListForAPP();
        if (CommonUtils.isListEmpty(lableListForAPPS)) {
            labelLayout.setVisibility(View.GONE);
        } else {
            // Each tag is a new TextView with an 8dp right margin, 4dp by 1dp padding, 10sp text
            // and a rectangle with 2dp corners. Both color strings must be in a form
            // Color.parseColor accepts, such as #RRGGBB, or the bind throws
            // IllegalArgumentException.
            for (CustomerBean.CardInfo.LastLeadLable info : lableListForAPPS) {
                TextView tv = new TextView(mContext);
                //设置边距
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, CommonUtils.dip2px(8), 0);
                tv.setLayoutParams(params);
                //设置字内边距
                tv.setPadding(CommonUtils.dip2px(4), CommonUtils.dip2px(1), CommonUtils.dip2px(4), CommonUtils.dip2px(1));
                //设置文本内容
                tv.setText(info.getShowText());
                //设置字体颜色
                tv.setTextColor(Color.parseColor(info.getWordColour()));
                //设置字体大小
                tv.setTextSize(10);
                //设置背景和边框
                GradientDrawable gradientDrawable = new GradientDrawable();
                //设置为矩形、无边框
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                //设置圆角
                gradientDrawable.setCornerRadius(CommonUtils.dip2px(2));
                //背景色
                gradientDrawable.setColor(Color.parseColor(info.getBackColour()));
                tv.setBackground(gradientDrawable);
                //添加到标签栏
                labelLayout.addView(tv);
            }
            labelLayout.setVisibility(View.VISIBLE);
        }
        //---------------------------------------跟进状态
        if (item.getCustomerStatus().equals("0")) {
            holder.getView(R.id.layout_follow_status).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.layout_follow_status).setVisibility(View.VISIBLE);
            holder.getView(R.id.image_follow_status).setBackgroundResource(R.mipmap.ic_follow_status);
            holder.setText(R.id.tv_follow_status, item.getCustomerStatusTitle());
        }
        //---------------------------------------付定标签
        if (CommonUtils.isEmpty(item.getPayOrderLabel())) {
            holder.getView(R.id.tv_has_pay_order).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_has_pay_order, item.getPayOrderLabel());
            holder.getView(R.id.tv_has_pay_order).setVisibility(View.VISIBLE);
        }
        //---------------------------------------小易接单提示
        if (AuthorityManager.getInstance().hasAuthority("assistantxiaoyi")) {
            holder.setGone(R.id.tv_assistant_xiaoyi, true);
        } else {
            holder.setGone(R.id.tv_assistant_xiaoyi, false);
        }
    }
}
