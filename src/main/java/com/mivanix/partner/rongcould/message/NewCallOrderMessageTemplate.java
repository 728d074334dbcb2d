/*
 * Renders NewCallOrderMessage chat items as a centered card without a portrait, with a title, a
 * time row, a region row and an optional original-owner row. The chat kit calls newView to inflate
 * the card, size it to screen width and keep a holder in the view's tag. bindView then takes that
 * holder, resets it to its defaults and fills it from the message. The conversation list summary
 * is the message title. A click checks the tracking bean and writes a user log entry. Each
 * override except newView hands off to a public helper.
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
 * Registers this provider for NewCallOrderMessage, with no avatar and the item centered
 * horizontally.
 */
@ProviderTag(messageContent = NewCallOrderMessage.class, showPortrait = false, centerInHorizontal = true)
public class NewCallOrderMessageTemplate extends IContainerItemProvider.MessageProvider<NewCallOrderMessage> {

    @Override
    public Spannable getContentSummary(NewCallOrderMessage content) {
        return buildSummary(content);
    }

    @Override
    public void onItemClick(View view, int i, NewCallOrderMessage newCallOrderMessage, UIMessage message) {
        handleItemClick(view, i, newCallOrderMessage, message);
    }

    @Override
    public void onItemLongClick(View view, int i, NewCallOrderMessage newCallOrderMessage, UIMessage message) {
        handleItemLongClick(view, i, newCallOrderMessage, message);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Because there is no parent at inflation, the layout's root params are not applied, so
        // the width is set by hand on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_clue_new, null);

        // Full screen width and content height, so the card spans the row whatever the layout root
        // declared.
        view.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT));

        NewCallOrderHolder holder = new NewCallOrderHolder(view);
        // The holder rides on the tag so each bind reuses the child views found once here instead
        // of searching them again.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, NewCallOrderMessage newCallOrderMessage, UIMessage message) {
        bindCallOrderView(view, i, newCallOrderMessage, message);
    }

    /**
     * 绑定布局数据
     */
    public void bindCallOrderView(View view, int i, NewCallOrderMessage newCallOrderMessage, UIMessage message) {
        NewCallOrderHolder holder = (NewCallOrderHolder) view.getTag();
        // Reset must come before bindData because rows are recycled. bindData can return early,
        // and it only shows row 3 when flagged, so a previous message's text or visible row 3
        // would otherwise stay.
        holder.reset();
        holder.bindData(newCallOrderMessage);
    }

    /**
     * 设置模版摘要
     */
    public Spannable buildSummary(NewCallOrderMessage newCallOrderMessage) {
        return new SpannableString(newCallOrderMessage.getTitle());
    }

    /**
     * 处理模版点击事件
     */
    public void handleItemClick(View view, int i, NewCallOrderMessage newCallOrderMessage, UIMessage message) {
        if (newCallOrderMessage != null && newCallOrderMessage.getTrackContent() != null) {
            final NewRedirectBean trackBean = newCallOrderMessage.getTrackContent();
            //判断线索详情ID和DasAccountID
            if (CommonUtils.isEmpty(trackBean.getCustomerInfoID()) || CommonUtils.isEmpty(trackBean.getDasAccountID())) {
                CommonUtils.showToast("无法查看旧版本线索详情");
                return;
            }
            // Logs the clue ID together with the current user's ID under the user flag.
            EPLogDBUtil.getInstance().saveLog("线索详情的来源--来易小秘  线索ID: " + trackBean.getCustomerInfoID() + "   userid: " + UserManager.getUserInfo().getUserid() + " )", EPLogDBUtil.FLAG_USER);
        } else {
            // Reached when the message or its track content is null.
            CommonUtils.showToast("线索消息错误");
        }
    }

    /**
     * 处理模版长按事件
     */
    public void handleItemLongClick(View view, int i, NewCallOrderMessage newCallOrderMessage, UIMessage message) {

    }

    /**
     * Caches the card's child views. Row 3's tag and content sit inside llLabel3 so the whole row
     * can be shown or hidden at once.
     */
    private static class NewCallOrderHolder {

        private TextView tvTitle, tvTag1, tvContent1, tvTag2, tvContent2, tvTag3, tvContent3;
        private LinearLayout llLabel3;


        private NewCallOrderHolder(View view) {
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
         * Restores the fixed labels for rows 1 and 2 and hides row 3. tvTag3 and tvContent3 are
         * left as they are because they stay hidden until bindData sets both again.
         */
        private void reset() {
            tvTitle.setText("");
            tvTag1.setText("时间");
            tvContent1.setText("");
            tvTag2.setText("地区");
            tvContent2.setText("");
            llLabel3.setVisibility(View.GONE);
        }

        private void bindData(NewCallOrderMessage newCallOrderMessage) {
            // Without track content the card keeps the reset defaults, even if the message has a
            // title, time or city.
            if (newCallOrderMessage == null || newCallOrderMessage.getTrackContent() == null)
                return;
            // Each field shows an empty string whenever CommonUtils.isEmpty reports it empty.
            tvTitle.setText(CommonUtils.isEmpty(newCallOrderMessage.getTitle()) ? "" : newCallOrderMessage.getTitle());
            tvContent1.setText(CommonUtils.isEmpty(newCallOrderMessage.getTime()) ? "" : newCallOrderMessage.getTime());
            tvContent2.setText(CommonUtils.isEmpty(newCallOrderMessage.getCityName()) ? "" : newCallOrderMessage.getCityName());
            //显示被抽走的客户信息  1：显示
            if ("1".equals(newCallOrderMessage.getTrackContent().getIsDesplayedCustomer())) {
                llLabel3.setVisibility(View.VISIBLE);
                tvTag3.setText("原责任人");
                tvContent3.setText(CommonUtils.isEmpty(newCallOrderMessage.getTrackContent().getDeleteCustomerMessage()) ? "" : newCallOrderMessage.getTrackContent().getDeleteCustomerMessage());
            }
        }
    }
}
