/*
 * Shows OrderMessage chat items as cards as wide as the screen, for the Rong IM kit. newView
 * inflates the card and stores a ViewHolder in its tag. bindView resets the holder and then fills
 * it according to the message type and the track content's display flag. A type "2" message uses a
 * customer layout that relabels all three rows, and its summary is the user name instead of the
 * title. onItemClick passes the click to OrderMessageTemplate only when both a customer ID and an
 * account ID are present; otherwise it shows a toast.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.RedirectBean;
import com.mivanix.partner.common.utils.CommonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 展示线索消息的MessageProvider类。
 * <p>
 * Notes:
 * 1.ProviderTag描述了MessageProvider类与消息的关联信息。
 * 2.必须继承自IContainerItemProvider.MessageProvider。
 */
@ProviderTag(messageContent = OrderMessage.class, showPortrait = false, centerInHorizontal = true)
public class OrderMessageItemProvider extends IContainerItemProvider.MessageProvider<OrderMessage> {

    /**
     * 将消息内容展示区域的视图，绑定到新建的view上，ViewHolder为自己定义的View Cache Class。
     */
    @Override
    public void bindView(View v, int position, OrderMessage content, UIMessage uiMessage) {
        // The tag must be the ViewHolder that newView created; a view from anywhere else fails the
        // cast.
        ViewHolder holder = (ViewHolder) v.getTag();
        // The type "2" branch of setData overwrites the first two labels, so reset has to restore
        // 车型 and 车款 before every bind. Otherwise a reused view would keep 客户姓名 on a later message
        // of another type.
        holder.reset();
        holder.setData(content);
    }

    /**
     * 设置会话界面显示的消息概要，例如在会话列表界面显示。
     */
    @Override
    public Spannable getContentSummary(OrderMessage content) {
        // The type decides the preview: with "2" the list shows the user name, and with any other
        // type it shows the title.
        if (content.getType().equals("2")) {
            return new SpannableString(content.getUserName());
        } else {
            return new SpannableString(content.getTitle());
        }
    }

    /**
     * 点击消息时执行的方法。
     */
    @Override
    public void onItemClick(View v, int position, OrderMessage content, UIMessage message) {
        // Messages without track content get an error toast and stop here, before the bean's IDs
        // are read.
        if (content == null || content.getTrackContent() == null) {
            CommonUtils.showToast("线索消息错误");
            return;
        }
        //消息中包含新版本字段，使用新版本跳转
        RedirectBean bean = content.getTrackContent();
        // The detail opens only when both IDs are non-empty. For example, an empty customer ID
        // leads to the toast, even when an account ID is set.
        if (!CommonUtils.isEmpty(bean.getCustomerInfoID()) && !CommonUtils.isEmpty(bean.getDasAccountID())) {
            // The clue detail as the main version of this card handles it.
            new OrderMessageTemplate().handleItemClick(v, position, content, message);
        } else {
            CommonUtils.showToast("无法查看旧版本线索详情");
        }

    }

    /**
     * 长按消息时执行的方法
     */
    @Override
    public void onItemLongClick(View v, int position, OrderMessage content, UIMessage message) {

    }

    /**
     * 新建一个View。ViewHolder为自己定义的一个View Cache Class。
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating without a parent drops the root's XML layout params, so explicit params are
        // set next: the width is the screen width and the height wraps the content.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_clue, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * Caches the card's text views so binding avoids repeated findViewById calls.
     */
    private static class ViewHolder {


        private TextView tvTitle;
        private TextView tvTag1;
        private TextView tvContent1;
        private TextView tvTag2;
        private TextView tvContent2;
        private LinearLayout llLable3;
        private TextView tvTag3;
        private TextView tvContent3;

        private ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvTag1 = view.findViewById(R.id.tv_tag1);
            tvContent1 = view.findViewById(R.id.tv_content1);
            tvTag2 = view.findViewById(R.id.tv_tag2);
            tvContent2 = view.findViewById(R.id.tv_content2);

            llLable3 = view.findViewById(R.id.ll_lable3);
            tvTag3 = view.findViewById(R.id.tv_tag3);
            tvContent3 = view.findViewById(R.id.tv_content3);
        }

        /**
         * Clears the texts, restores the first two labels and hides the third row. tvTag3 is left
         * as it is, because every branch that shows the third row sets that label itself.
         */
        private void reset() {
            tvTitle.setText("");
            tvTag1.setText("车型");
            tvContent1.setText("");
            tvTag2.setText("车款");
            tvContent2.setText("");

            llLable3.setVisibility(View.GONE);

        }

        private void setData(OrderMessage content) {
            if (content == null || content.getTrackContent() == null) {
                return;
            }
            // The type is checked before the display flag, so a type "2" message never shows the
            // 原责任人 row, even when its flag is "1".
            if (content.getType().equals("2")) {
                llLable3.setVisibility(View.VISIBLE);
                tvTag1.setText("客户姓名");
                tvTag2.setText("联系方式");
                tvTag3.setText("分配时间");
                // In the customer layout the title slot holds the user name, and the three rows
                // hold the customer's name, phone and assignment time.
                tvTitle.setText(CommonUtils.isEmpty(content.getUserName()) ? "" : content.getUserName());
                tvContent1.setText(CommonUtils.isEmpty(content.getCustomerInfoName()) ? "" : content.getCustomerInfoName());
                tvContent2.setText(CommonUtils.isEmpty(content.getCustomerIInfoPhone()) ? "" : content.getCustomerIInfoPhone());
                tvContent3.setText(CommonUtils.isEmpty(content.getDistributionTime()) ? "" : content.getDistributionTime());
            } else if ("1".equals(content.getTrackContent().getIsDesplayedCustomer())) {//原责任人
                tvTitle.setText(CommonUtils.isEmpty(content.getTitle()) ? "" : content.getTitle());
                tvContent1.setText(CommonUtils.isEmpty(content.getSerial()) ? "" : content.getSerial());
                tvContent2.setText(CommonUtils.isEmpty(content.getYearType()) ? "" : content.getYearType());

                llLable3.setVisibility(View.VISIBLE);
                tvTag3.setText("原责任人");
                // A missing delete-customer message shows as an empty string, not as placeholder
                // text.
                tvContent3.setText(CommonUtils.isEmpty(content.getTrackContent().getDeleteCustomerMessage()) ? "" : content.getTrackContent().getDeleteCustomerMessage());
            } else {
                // Hiding the row explicitly keeps this branch right even without a reset before
                // it.
                llLable3.setVisibility(View.GONE);
                tvTitle.setText(CommonUtils.isEmpty(content.getTitle()) ? "" : content.getTitle());
                tvContent1.setText(CommonUtils.isEmpty(content.getSerial()) ? "" : content.getSerial());
                tvContent2.setText(CommonUtils.isEmpty(content.getYearType()) ? "" : content.getYearType());

            }
        }
    }
}
