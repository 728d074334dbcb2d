/*
 * Renders NewOrderMessage chat items as a centered card with no avatar: a title, a model row, a
 * trim row and an optional original-owner row. newView inflates the card, fixes it to screen width
 * and keeps a holder in the view's tag. bindView takes the holder, resets labels and text, then
 * fills them from the message. The list summary is the title. A click needs both IDs in the
 * tracking bean before it writes a user log entry, and a long click does nothing. Each override
 * except newView hands off to a public helper.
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

import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.NewRedirectBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Ties this provider to NewOrderMessage, with the avatar hidden and the item centered.
 */
@ProviderTag(messageContent = NewOrderMessage.class, showPortrait = false, centerInHorizontal = true)
public class NewOrderMessageTemplate extends IContainerItemProvider.MessageProvider<NewOrderMessage> {

    @Override
    public Spannable getContentSummary(NewOrderMessage content) {
        return buildSummary(content);
    }

    @Override
    public void onItemClick(View view, int i, NewOrderMessage newOrderMessage, UIMessage message) {
        handleItemClick(view, i, newOrderMessage, message);
    }

    @Override
    public void onItemLongClick(View view, int i, NewOrderMessage newOrderMessage, UIMessage message) {
        handleItemLongClick(view, i, newOrderMessage, message);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflates with a null parent, so the width and height are set explicitly on the next
        // line.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_clue_new, null);

        view.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT));

        NewOrderHolder holder = new NewOrderHolder(view);
        // Keeps the holder on the tag for bindOrderView, so each bind avoids a new findViewById
        // search.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, NewOrderMessage newOrderMessage, UIMessage message) {
        bindOrderView(view, i, newOrderMessage, message);
    }

    /**
     * 绑定布局数据
     */
    public void bindOrderView(View view, int i, NewOrderMessage newOrderMessage, UIMessage message) {
        NewOrderHolder holder = (NewOrderHolder) view.getTag();
        // Clears what a recycled row had shown. It matters most when bindData returns early, which
        // leaves these defaults in place.
        holder.reset();
        holder.bindData(newOrderMessage);
    }

    /**
     * 设置模版摘要
     */
    public Spannable buildSummary(NewOrderMessage newOrderMessage) {
        // The title is used as it is for the conversation list summary.
        return new SpannableString(newOrderMessage.getTitle());
    }

    /**
     * 处理模版点击事件
     */
    public void handleItemClick(View view, int i, NewOrderMessage newOrderMessage, UIMessage message) {
        if (newOrderMessage != null && newOrderMessage.getTrackContent() != null) {
            final NewRedirectBean trackBean = newOrderMessage.getTrackContent();
            //判断线索详情ID和DasAccountID
            if (CommonUtils.isEmpty(trackBean.getCustomerInfoID()) || CommonUtils.isEmpty(trackBean.getDasAccountID())) {
                CommonUtils.showToast("无法查看旧版本线索详情");
                return;
            }
            // Written only when both IDs are present. It records the clue ID and the current user
            // ID under the user flag.
            EPLogDBUtil.getInstance().saveLog("线索详情的来源--来易小秘  线索ID: " + trackBean.getCustomerInfoID() + "  userid: " + UserManager.getUserInfo().getUserid() + " )", EPLogDBUtil.FLAG_USER);
        } else {
            // Covers a null message or null track content.
            CommonUtils.showToast("线索消息错误");
        }
    }

    /**
     * 处理模版长按事件
     */
    public void handleItemLongClick(View view, int i, NewOrderMessage newOrderMessage, UIMessage message) {

    }

    /**
     * Holds the card's child views. llLabel3 wraps row 3 so one visibility call shows or hides its
     * tag and content together.
     */
    private static class NewOrderHolder {

        private TextView tvTitle, tvTag1, tvContent1, tvTag2, tvContent2, tvTag3, tvContent3;
        private LinearLayout llLabel3;


        private NewOrderHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTag1 = (TextView) view.findViewById(R.id.tv_tag1);
            tvContent1 = (TextView) view.findViewById(R.id.tv_content1);
            tvTag2 = (TextView) view.findViewById(R.id.tv_tag2);
            tvContent2 = (TextView) view.findViewById(R.id.tv_content2);
            llLabel3 = (LinearLayout) view.findViewById(R.id.ll_lable3);
            tvTag3 = (TextView) view.findViewById(R.id.tv_tag3);
            tvContent3 = (TextView) view.findViewById(R.id.tv_content3);
        }

        /**
         * Sets the row 1 and row 2 labels, blanks the text and hides row 3 before every bind.
         */
        private void reset() {
            tvTitle.setText("");
            tvTag1.setText("车型");
            tvContent1.setText("");
            tvTag2.setText("车款");
            tvContent2.setText("");
            llLabel3.setVisibility(View.GONE);
        }

        private void bindData(NewOrderMessage newOrderMessage) {
            // With no track content, bindData stops before filling anything, so the card keeps the
            // blank reset state.
            if (newOrderMessage == null || newOrderMessage.getTrackContent() == null)
                return;
            //显示被抽走的客户信息  1：显示
            if ("1".equals(newOrderMessage.getTrackContent().getIsDesplayedCustomer())) {
                tvTitle.setText(CommonUtils.isEmpty(newOrderMessage.getTitle()) ? "" : newOrderMessage.getTitle());
                tvContent1.setText(CommonUtils.isEmpty(newOrderMessage.getSerial()) ? "" : newOrderMessage.getSerial());
                tvContent2.setText(CommonUtils.isEmpty(newOrderMessage.getYearType()) ? "" : newOrderMessage.getYearType());
                // Row 3 is made visible only here, and its label and text are both set, so nothing
                // stale from an earlier bind shows.
                llLabel3.setVisibility(View.VISIBLE);
                tvTag3.setText("原责任人");
                tvContent3.setText(CommonUtils.isEmpty(newOrderMessage.getTrackContent().getDeleteCustomerMessage()) ? "" : newOrderMessage.getTrackContent().getDeleteCustomerMessage());
            } else {
                // Hides row 3 again, so this branch does not rely on reset having run first.
                llLabel3.setVisibility(View.GONE);
                tvTitle.setText(CommonUtils.isEmpty(newOrderMessage.getTitle()) ? "" : newOrderMessage.getTitle());
                tvContent1.setText(CommonUtils.isEmpty(newOrderMessage.getSerial()) ? "" : newOrderMessage.getSerial());
                tvContent2.setText(CommonUtils.isEmpty(newOrderMessage.getYearType()) ? "" : newOrderMessage.getYearType());
            }
        }
    }
}
