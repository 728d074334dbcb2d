/*
 * Binds each customer lead entry into an item_phone_clues row, with convert handing every row to
 * bindClueItem. That method sets a hint text taken from the config map, picks a type icon and
 * call-status label from LeadShowType, trims the creation time to minutes, and shows at most one
 * badge on image_type. It then fills the car name and the follower. setCallStatus is called only
 * for show types "2" and "4". The string tag left on image_type lets a child-click handler tell
 * which badge a row shows.
 */
package com.mivanix.partner.cues_phone.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.common.utils.config.ConfigManager;

/**
 * Description：手机线索的适配器
 */

public class PhoneCluesAdapter extends BaseQuickAdapter<CustomerLead.CustomerLeadRelationListBean, BaseViewHolder> {
    /**
     * Tag put on image_type when the voice badge is shown; with the three tags below it names
     * every badge a clickable row can carry.
     */
    public final static String TAG_IMAGE_TYPE = "VIEW_TAG_IMAGE_TYPE";
    // 线索活动：活动H5地址BusinessActivityUrl不为空
    public final static String TAG_CLUES_ACTIVITY = "VIEW_TAG_CLUES_ACTIVITY";
    // 抢单
    public final static String TAG_CLUES_RUSHORDER = "VIEW_TAG_CLUES_RUSHORDER";
    // 贷款
    public final static String TAG_LOAN = "VIEW_TAG_LOAN";

    @Override
    protected void convert(BaseViewHolder helper, CustomerLead.CustomerLeadRelationListBean item) {
        bindClueItem(helper, item);
    }

    public PhoneCluesAdapter() {
        super(R.layout.item_phone_clues);
    }

    /**
     * 线索item绑定
     */
    protected void bindClueItem(BaseViewHolder helper, CustomerLead.CustomerLeadRelationListBean item) {
        // The hint text is read from the config map under "ClueMoreToPCCheck" and cast to
        // CharSequence, so a value stored with another type throws here.
        helper.setText(R.id.isMoreType, (CharSequence) ConfigManager.getInstance().getConfigMap().get("ClueMoreToPCCheck"));
        helper.getView(R.id.isMoreType).setVisibility(TextUtils.equals(item.getIsMoreType(), "1") ? View.VISIBLE : View.GONE);
        // The dotted line is hidden only on the last row when that row shows no hint; with 5
        // items, position 4 and IsMoreType "0" gives GONE, while "1" keeps it VISIBLE.
        helper.getView(R.id.dotted_line).setVisibility(
                helper.getAdapterPosition() == mData.size() - 1 && !TextUtils.equals(item.getIsMoreType(), "1") ?
                        View.GONE : View.VISIBLE);
        // A null or empty show type hides both the call status and the type icon.
        if (!TextUtils.isEmpty(item.getLeadShowType())) {
            helper.getView(R.id.CluesType).setVisibility(View.VISIBLE);
            // "1" and "3" are orders and hide the call status, "2" and "4" are calls and let
            // setCallStatus decide, and any other value hides both views.
            switch (item.getLeadShowType()) {
                case "1":
                    // 门店订单
                    helper.setVisible(R.id.call_status, false);
                    helper.setImageResource(R.id.CluesType, R.drawable.icon_clues_shop_order);
                    break;
                case "2":
                    // 门店电召
                    setCallStatus(helper, item);
                    helper.setImageResource(R.id.CluesType, R.drawable.icon_clues_shop_call);
                    break;
                case "3":
                    // 个人订单
                    helper.setVisible(R.id.call_status, false);
                    helper.setImageResource(R.id.CluesType, R.drawable.icon_clues_personal_order);
                    break;
                case "4":
                    // 个人电召
                    setCallStatus(helper, item);
                    helper.setImageResource(R.id.CluesType, R.drawable.icon_clues_personal_call);
                    break;
                default:
                    helper.setVisible(R.id.call_status, false);
                    helper.setVisible(R.id.CluesType, false);
                    break;
            }
        } else {
            helper.setVisible(R.id.call_status, false);
            helper.setVisible(R.id.CluesType, false);
        }
        // Keeps only the part up to minutes, e.g. "2020-01-02 10:15:30" shows "2020-01-02 10:15".
        // A null time or one without a colon throws and the time field is cleared, so a recycled
        // view does not keep the previous text.
        try {
            // 时间只显示到分钟
            String[] split = item.getLeadCreateTime().split(":");
            helper.setText(R.id.clues_time, split[0] + ":" + split[1]);
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.clues_time, "");
        }
        // 线索活动：活动H5地址不为空
        if (!TextUtils.isEmpty(item.getBusinessActivityUrl())) {
            // The badges follow a fixed priority of activity URL, voice, rush order, then loan; a
            // row with CallIsShowVoice "1" and SubOrderType "2" shows only the audio badge.
            helper.setVisible(R.id.image_type, true).setImageResource(R.id.image_type, R.drawable.clues_activity)
                    .addOnClickListener(R.id.image_type);
            helper.setTag(R.id.image_type, TAG_CLUES_ACTIVITY);
        }
        // 是否有语音
        else if (TextUtils.equals(item.getCallIsShowVoice(), "1")) {
            helper.setVisible(R.id.image_type, true).setImageResource(R.id.image_type, R.drawable.audio)
                    .addOnClickListener(R.id.image_type);
            helper.setTag(R.id.image_type, TAG_IMAGE_TYPE);
        }
        // 是否抢单
        else if (TextUtils.equals(item.getIsFetchOrder(), "1")) {
            helper.setVisible(R.id.image_type, true).setImageResource(R.id.image_type, R.drawable.clues_rush_order);
            helper.setTag(R.id.image_type, TAG_CLUES_RUSHORDER);
            // The rush-order badge registers no child click, and this drops any listener left from
            // an earlier bind of this recycled view.
            helper.getView(R.id.image_type).setOnClickListener(null);
        }
        // 贷款订单
        else if (TextUtils.equals(item.getSubOrderType(), "2")) {
            helper.setVisible(R.id.image_type, true).setImageResource(R.id.image_type, R.drawable.clues_loan)
                    .addOnClickListener(R.id.image_type);
            helper.setTag(R.id.image_type, TAG_LOAN);
        } else {
            // With no badge to show, the view is hidden and its listener removed, so a reused row
            // does not react to clicks from its old item.
            helper.setVisible(R.id.image_type, false);
            helper.getView(R.id.image_type).setOnClickListener(null);
        }
        helper.setText(R.id.clues_car_type, item.getCarFullName());
        // The follower line is a fixed label followed by the account name, or by the no-data
        // string when the name is null or empty.
        helper.setText(R.id.follow_man, mContext.getResources().getText(R.string.phone_clues_follow_person) +
                // 跟进人为空时显示无数据
                (TextUtils.isEmpty(item.getDasAccountName()) ? mContext.getResources().getString(R.string
                        .bigdata_no_data) : item.getDasAccountName())
        );
    }

    /**
     * The first match wins: LeadTypeNew "7" with a non-blank callee number shows answered in blue,
     * then CallReply "1" shows dialed back in gray, then any other "7" shows not answered in red,
     * and everything else hides the label.
     */
    private void setCallStatus(BaseViewHolder helper, CustomerLead.CustomerLeadRelationListBean item) {
        helper.setVisible(R.id.call_status, true);
        // The isEmpty check runs before trim so a null number never reaches trim; a number of only
        // spaces, such as "  ", fails the check and falls through to the later branches.
        if (TextUtils.equals(item.getLeadTypeNew(), "7") && !TextUtils.isEmpty(item.getCalleeRealNumber())
                && !TextUtils.isEmpty(item.getCalleeRealNumber().trim())) {// 已接听
            helper.setTextColor(R.id.call_status, mContext.getResources().getColor(R.color.text_bg_blue))
                    .setText(R.id.call_status, R.string.phone_clues_has_answer);
        } else if (TextUtils.equals(item.getCallReply(), "1")) {// 已回拨
            helper.setTextColor(R.id.call_status, mContext.getResources().getColor(R.color.gray42))
                    .setText(R.id.call_status, R.string.phone_clues_has_dial_back);
        } else if (TextUtils.equals(item.getLeadTypeNew(), "7")) {
            helper.setTextColor(R.id.call_status, mContext.getResources().getColor(R.color.round_bar_red))
                    .setText(R.id.call_status, R.string.phone_clues_no_answer);
        } else {
            helper.setVisible(R.id.call_status, false);
        }
    }
}
