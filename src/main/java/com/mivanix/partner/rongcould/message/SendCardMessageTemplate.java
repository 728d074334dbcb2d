/*
 * Renders a shared personal-card message with the sender's avatar and name, and opens a preview
 * page when tapped. newView saves the inflating Context in mContext and tags the view with a
 * SendCardViewHolder, and showCard uses that Context to load the avatar into the holder. On each
 * click, openCard reloads the config map from ConfigManager and takes the message's user id and
 * the current user's share info. It then starts JSBridgeActivity with the CardPreview URL plus
 * that id. getShareBean builds a ShareBean from the share info that openCard stored.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.ShareCardInfo;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.ImageUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.Map;

/**
 * Shows the sender's avatar and name. A click opens the sender's card preview page in
 * JSBridgeActivity.
 */
@ProviderTag(messageContent = SendCardMessage.class)
public class SendCardMessageTemplate extends IContainerItemProvider.MessageProvider<SendCardMessage> {

    /**
     * Holds the Context of the latest newView call on this instance; showCard and openCard depend
     * on newView having set it.
     */
    private Context mContext;
    /**
     * Replaced on every click with the map loaded from ConfigManager.
     */
    private Map<String, String> cardConfig;
    /**
     * Starts empty. openCard sets it to the card user id carried by the clicked message.
     */
    private String userId = "";
    /**
     * Holds the logged-in user's share info from the last click, and keeps its previous value when
     * no user is logged in.
     */
    private ShareCardInfo shareCardInfo;

    @Override
    public void bindView(View view, int i, SendCardMessage sendCardMessage, UIMessage message) {
        showCard(view, i, sendCardMessage, message);
    }

    @Override
    public Spannable getContentSummary(SendCardMessage sendCardMessage) {
        return buildSummary(sendCardMessage);
    }

    @Override
    public void onItemClick(View view, int i, SendCardMessage sendCardMessage, UIMessage message) {
        openCard(view, i, sendCardMessage, message);
    }

    @Override
    public void onItemLongClick(View view, int i, SendCardMessage sendCardMessage, UIMessage message) {
        handleLongClick(view, i, sendCardMessage, message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_send_card, null);
        SendCardViewHolder holder = new SendCardViewHolder();
        holder.tvName = view.findViewById(R.id.tv_name);
        holder.avatarView = view.findViewById(R.id.iv_user_img);
        view.setTag(holder);
        return view;
    }

    /**
     * 展示标题等内容
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void showCard(View view, int position, SendCardMessage content, UIMessage message) {
        SendCardViewHolder holder = (SendCardViewHolder) view.getTag();

        // Loads the avatar with center crop and shows the default customer image as the
        // placeholder.
        ImageUtils.loadCenterCropWithPlaceholder(mContext, content.getUserheaderurl(), R
                .drawable.customer_default_img, holder.avatarView);
        holder.tvName.setText(content.getUsername());

    }

    /**
     * 会话列表中显示的摘要
     */
    public Spannable buildSummary(SendCardMessage content) {
        return new SpannableString("[个人名片]");
    }

    /**
     * 打开名片预览页
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void openCard(View view, int position, SendCardMessage content, UIMessage message) {
        cardConfig = ConfigManager.getInstance().loadConfigMap();
        userId = content.getUserid();
        // With no logged-in user the share info is not updated, but the preview still opens.
        if (UserManager.getUserInfo() != null) {
            shareCardInfo = UserManager.getUserInfo().getShareinfo();
        }

        // A missing "CardPreview" entry yields an empty URL, and the click does nothing. Otherwise
        // the id is appended, so an entry "P" with user id "42" opens "P42".
        String url = cardConfig.get("CardPreview") == null ? "" : cardConfig.get("CardPreview") + userId;
        if (!CommonUtils.isEmpty(url)) {
            JSBridgeActivity.callActivity(mContext, url);
        }
    }

    /**
     * 构造分享对象
     */
    private ShareBean getShareBean() {
        // Returns null until a click has stored share info.
        if (shareCardInfo == null) return null;
        ShareBean shareBean = new ShareBean();
        shareBean.setTargetUrl(shareCardInfo.getGetmarketinginfo());
        shareBean.setShareTitle(shareCardInfo.getSharetitle());
        shareBean.setTitle(shareCardInfo.getSharetitle());
        shareBean.setShareContent(shareCardInfo.getSharecontent());
        String userId = "";
        String headImgUrl = "";
        // The share image and id come from the logged-in user, not from the card, and both stay
        // empty when no user is logged in.
        UserBean userBean = UserManager.getUserInfo();
        if (userBean != null) {
            userId = userBean.getUserid();
            headImgUrl = userBean.getHeadimgsrc();
        }
        shareBean.setShareImageUrl(headImgUrl);
        shareBean.setShareID(userId);
        shareBean.setType(1);
        return shareBean;
    }

    /**
     * 长按消息回调
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void handleLongClick(View view, int position, SendCardMessage content, UIMessage message) {}

    /**
     * Holds the views found in newView; cardContainer is not looked up there, so it stays null.
     */
    class SendCardViewHolder {
        CardView cardContainer;
        ImageView avatarView;
        TextView tvName;
    }
}
