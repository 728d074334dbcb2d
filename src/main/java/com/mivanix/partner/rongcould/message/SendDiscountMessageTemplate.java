/*
 * Renders a discount chat message with its title and opens its urltob link in a native page when
 * tapped. newView keeps the Context in mContext and tags the view with a holder. The holder's
 * title is looked up by an id from the IM kit's own R class. showDiscount fills that title, and
 * openDiscount hands the link to JumpPageUtils.nativeJump.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.utils.CommonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = SendDiscountMessage.class)
public class SendDiscountMessageTemplate extends IContainerItemProvider.MessageProvider<SendDiscountMessage> {

    /**
     * Set by newView; openDiscount returns early while it is still null.
     */
    private Context mContext;

    @Override
    public void bindView(View view, int i, SendDiscountMessage sendDiscountMessage, UIMessage uiMessage) {
        showDiscount(view, i, sendDiscountMessage, uiMessage);
    }

    @Override
    public Spannable getContentSummary(SendDiscountMessage sendDiscountMessage) {
        return buildSummary(sendDiscountMessage);
    }

    @Override
    public void onItemClick(View view, int i, SendDiscountMessage sendDiscountMessage, UIMessage uiMessage) {
        openDiscount(view, i, sendDiscountMessage, uiMessage);
    }

    @Override
    public void onItemLongClick(View view, int i, SendDiscountMessage sendDiscountMessage, UIMessage uiMessage) {
        handleLongClick(view, i, sendDiscountMessage, uiMessage);
    }

    /**
     * 展示标题等内容
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void showDiscount(View view, int position, SendDiscountMessage content, UIMessage message) {
        // A null message leaves the recycled row as it was.
        if (content == null) {
            return;
        }
        SendDiscountViewHolder holder = (SendDiscountViewHolder) view.getTag();
        // A null or empty title leaves the text view unchanged. holder.title is also checked
        // because findViewById gives null when the layout has no view with that id.
        if (null != content.getTitle() && !content.getTitle().isEmpty() && null != holder.title) {
            holder.title.setText(content.getTitle());
        }
    }

    /**
     * 会话列表中显示的摘要
     */
    public Spannable buildSummary(SendDiscountMessage content) {
        return new SpannableString("[发优惠]");
    }

    /**
     * 跳转到优惠页面
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void openDiscount(View view, int position, SendDiscountMessage content, UIMessage message) {
        // Nothing happens unless newView has run, the message exists and its urltob link is
        // non-empty.
        if (mContext == null || content == null || CommonUtils.isEmpty(content.getUrltob())) {
            return;
        }
        JumpPageUtils.nativeJump(mContext, content.getUrltob());
    }

    /**
     * 创建视图
     *
     * @param context
     * @param group
     * @return
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_send_discount, null);
        SendDiscountViewHolder holder = new SendDiscountViewHolder();
        // The id comes from io.rong.imkit.R, not the app's R, so the inflated layout must contain
        // a view with that id or title stays null.
        holder.title = view.findViewById(io.rong.imkit.R.id.tv_title);
        view.setTag(holder);
        return view;
    }

    /**
     * 长按消息回调
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void handleLongClick(View view, int position, SendDiscountMessage content, UIMessage message) {}

    /**
     * title may be null, so showDiscount checks it before use.
     */
    private static class SendDiscountViewHolder {
        private TextView title;
    }
}
