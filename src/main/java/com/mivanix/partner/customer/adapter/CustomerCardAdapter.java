/*
 * Fills customer card rows for a list view from CardInfo items. Each inflated row is reused
 * through a holder kept in the view's tag. The source string given at construction picks one of
 * two forms of the status area: the awake-list form shows the remark and the follow-up broker, and
 * the card form maps a status code to a label. Name truncation depends on the screen width read
 * once at construction. The recent-time line is measured after its text is set and is split onto
 * two lines when it is too wide.
 */
package com.mivanix.partner.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class CustomerCardAdapter extends BaseListAdapter<CustomerBean.CardInfo> {

    /**
     * getView's switch compares this with the two constants below, so it must not be null, since a
     * switch on a null string throws. Any other value leaves the status area as the recycled row
     * last had it.
     */
    private String sourceFrom;

    public static final String customerCardSource = "SOURCE_FROM_CUSTOMER_CARD";

    public static final String awakeListSource = "SOURCE_FROM_AWAKE_LIST";

    /**
     * This is the pixel width, read once. Below 1080 the shorter name limit applies.
     */
    private final int screenWidth;

    /**
     * 创建一个BaseListAdapter
     *
     * @param context 环境
     */
    public CustomerCardAdapter(Context context, String sourceFrom) {
        super(context);
        this.sourceFrom = sourceFrom;
        this.screenWidth = CommonUtils.getScreenWidth();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The holder is created once per inflated row and kept in the tag, so a recycled row
            // skips the view lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_card, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CustomerBean.CardInfo info = getItem(position);

        viewHolder.customerCardName.setText(info.getCustomerName());
        viewHolder.customerCardPhone.setText(info.getCustomerPhone());
        //意向车型
        viewHolder.intentionCar.setText(TextUtils.isEmpty(info.getCarFullName()) ? "" : info.getCarFullName());

        if (!TextUtils.isEmpty(info.getCustomerName())) {
            //名字长度自适应
            if (screenWidth < 1080) {
                if (info.getCustomerName().length() > 3) {
                    viewHolder.customerCardName.setText(info.getCustomerName().substring(0, 2).concat("..."));
                }
            } else {
                if (info.getCustomerName().length() > 5) {
                    viewHolder.customerCardName.setText(info.getCustomerName().substring(0, 4).concat("..."));
                }
            }
        }
        //头像下面显示电话号码 若电话号码为空则不显示
        if (TextUtils.isEmpty(info.getCustomerPhone())) {
            viewHolder.linearPhone.setVisibility(View.GONE);
            // With no phone the full name is written back, which undoes the truncation above.
            viewHolder.customerCardName.setText(info.getCustomerName());
        } else {
            viewHolder.linearPhone.setVisibility(View.VISIBLE);
        }
        //如果是唤醒客户列表 展示唤醒备注 否则展示状态标签
        switch (sourceFrom) {
            case awakeListSource:
                viewHolder.linearAwakeRemark.setVisibility(View.VISIBLE);
                viewHolder.awakeRemark.setText(TextUtils.isEmpty(info.getAwakeRemark()) ? "" : info.getAwakeRemark());
                viewHolder.preState.setText(R.string.back_active_fllow_dasacount_name);
                //唤醒列表需要展示跟进经纪人
                viewHolder.customerOrFollow.setText(info.getDasAccountName());
                break;
            case customerCardSource:
                viewHolder.linearAwakeRemark.setVisibility(View.GONE);
                viewHolder.preState.setText(R.string.card_list_customer_status);
                //前置状态
                if (!TextUtils.isEmpty(info.getCustomerStatus())) {
                    // Visibility is set on every branch because a recycled row may still hide this
                    // label from an earlier item.
                    viewHolder.customerOrFollow.setVisibility(View.VISIBLE);
                    switch (info.getCustomerStatus()) {
                        //未到店
                        case "1":
                            viewHolder.customerOrFollow.setText(mContext.getString(R.string.home_tab_cues));
                            break;
                        //已到店
                        case "2":
                            viewHolder.customerOrFollow.setText(mContext.getString(R.string.card_list_to_store));
                            break;
                        //已成交
                        case "3":
                            viewHolder.customerOrFollow.setText(mContext.getString(R.string.card_list_to_deal));
                            break;
                        default:
                            viewHolder.customerOrFollow.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    viewHolder.customerOrFollow.setVisibility(View.GONE);
                }

                break;
            default:
                //do nothing
                break;
        }

        //最近咨询 或者 最近唤醒
        if (TextUtils.equals(info.getIsBack(), "1")) {
            viewHolder.recentlyTime.setText(mContext.getString(R.string.card_list_resently_awake_time, CommonUtils.formatRecentlyTime(info.getLastOrderTime())));
        } else {
            viewHolder.recentlyTime.setText(mContext.getString(R.string.card_list_resently_consultation, CommonUtils.formatRecentlyTime(info.getLastOrderTime())));
        }

        //measure 必须在 setText之后
        viewHolder.recentlyTime.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so this is the text's unconstrained width, not
        // the width the parent would allow.
        int width = viewHolder.recentlyTime.getMeasuredWidth();
        //如果宽度大于 115dp  换行
        if (width > CommonUtils.dip2px(115)) {
            String s = viewHolder.recentlyTime.getText().toString();
            // Only the first full-width colon is replaced, which puts the time under its label.
            // Text without one stays unchanged.
            viewHolder.recentlyTime.setText(s.replaceFirst("：", "\n"));
        }
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.customer_card_name)
        TextView customerCardName;
        @BindView(R.id.customer_card_phone)
        TextView customerCardPhone;
        @BindView(R.id.recently_time)
        TextView recentlyTime;
        @BindView(R.id.intentionCar)
        TextView intentionCar;
        @BindView(R.id.customer_or_follow)
        TextView customerOrFollow;
        @BindView(R.id.pre_state)
        TextView preState;
        @BindView(R.id.awake_remark)
        TextView awakeRemark;
        @BindView(R.id.ll_awake_remark)
        LinearLayout linearAwakeRemark;
        @BindView(R.id.linear_phone)
        LinearLayout linearPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private OnClickContactTypeListener listener;

    public void setOnClickContactTypeListener(OnClickContactTypeListener listener) {
        this.listener = listener;
    }

    public interface OnClickContactTypeListener {
        void onClickCall(String phoneNumber, String cluePlatform);

        void onClickIM(String companyName, String dasAccountId);
    }
}
