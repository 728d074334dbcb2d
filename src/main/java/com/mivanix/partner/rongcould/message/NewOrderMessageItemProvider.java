/*
 * Shows NewOrderMessage chat items as cards as wide as the screen, for the Rong IM kit. newView
 * inflates the card and stores a ViewHolder in the view's tag. bindView, which depends on that
 * tag, first resets the holder to default labels and then fills it from the message, so a reused
 * view never keeps text from an earlier message. getContentSummary gives the title as the preview.
 * onItemClick passes the click to NewOrderMessageTemplate only when the track content carries both
 * a customer ID and an account ID; otherwise it shows a toast.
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
import com.mivanix.partner.bean.NewRedirectBean;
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
@ProviderTag(messageContent = NewOrderMessage.class, showPortrait = false, centerInHorizontal = true)
public class NewOrderMessageItemProvider extends IContainerItemProvider.MessageProvider<NewOrderMessage> {

    /**
     * 将消息内容展示区域的视图，绑定到新建的view上，ViewHolder为自己定义的View Cache Class。
     */
    @Override
    public void bindView(View v, int position, NewOrderMessage content, UIMessage uiMessage) {
        // The tag must be the ViewHolder that newView set, so only views created by newView can be
        // bound here; any other tag fails the cast.
        ViewHolder holder = (ViewHolder) v.getTag();
        // Resetting first matters because setData returns early on null content or null track
        // content, and in that case the view should show blank fields rather than an older
        // message's data.
        holder.reset();
        holder.setData(content);
    }

    /**
     * 设置会话界面显示的消息概要，例如在会话列表界面显示。
     */
    @Override
    public Spannable getContentSummary(NewOrderMessage content) {
        // The summary is the title alone, with no fallback text when the title is missing.
        return new SpannableString(content.getTitle());
    }

    /**
     * 点击消息时执行的方法。
     */
    @Override
    public void onItemClick(View v, int position, NewOrderMessage content, UIMessage message) {
        // Clicks on a message without track content stop here with an error toast, before any
        // field of the bean is read.
        if (content == null || content.getTrackContent() == null) {
            CommonUtils.showToast("线索消息错误");
            return;
        }
        //消息中包含新版本字段，使用新版本跳转
        NewRedirectBean bean = content.getTrackContent();
        // Both IDs must be non-empty to open the detail. For example, a customer ID with an empty
        // account ID falls to the else branch and shows the toast.
        if (!CommonUtils.isEmpty(bean.getCustomerInfoID()) && !CommonUtils.isEmpty(bean.getDasAccountID())) {
            // The clue detail as the main version of this card handles it.
            new NewOrderMessageTemplate().handleItemClick(v, position, content, message);
        } else {
            CommonUtils.showToast("无法查看旧版本线索详情");
        }

    }

    /**
     * 长按消息时执行的方法
     */
    @Override
    public void onItemLongClick(View v, int position, NewOrderMessage content, UIMessage message) {

    }

    /**
     * 新建一个View。ViewHolder为自己定义的一个View Cache Class。
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated without a parent, so the root's XML layout params are not
        // applied; the next two lines set a width equal to the screen width and a height that
        // wraps the content.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_clue_new, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * Holds the card's text views so bindView does not look each one up again for every message.
     */
    private static class ViewHolder {


        private TextView tvTitle;
        private TextView tvTag1;
        private TextView tvContent1;
        private TextView tvTag2;
        private TextView tvContent2;
        /**
         * This row holds the third tag and content pair; it is hidden unless setData shows it.
         */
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
         * Restores the empty texts and the default labels for the first two rows, and hides the
         * third row.
         */
        private void reset() {
            tvTitle.setText("");
            tvTag1.setText("车型");
            tvContent1.setText("");
            tvTag2.setText("车款");
            tvContent2.setText("");

            llLable3.setVisibility(View.GONE);

        }

        private void setData(NewOrderMessage content) {
            if (content == null || content.getTrackContent() == null) {
                return;
            }
            // The constant is compared first, so a null flag goes to the else branch. With "1",
            // the card shows a third row labelled 原责任人 with the delete-customer message; any other
            // value shows only two rows.
            if ("1".equals(content.getTrackContent().getIsDesplayedCustomer())) {//原责任人
                tvTitle.setText(CommonUtils.isEmpty(content.getTitle()) ? "" : content.getTitle());
                tvContent1.setText(CommonUtils.isEmpty(content.getSerial()) ? "" : content.getSerial());
                tvContent2.setText(CommonUtils.isEmpty(content.getYearType()) ? "" : content.getYearType());

                llLable3.setVisibility(View.VISIBLE);
                tvTag3.setText("原责任人");
                tvContent3.setText(CommonUtils.isEmpty(content.getTrackContent().getDeleteCustomerMessage()) ? "" : content.getTrackContent().getDeleteCustomerMessage());
            } else {
                // Hiding the row here keeps this branch correct on its own, even when it runs
                // without a reset before it.
                llLable3.setVisibility(View.GONE);
                tvTitle.setText(CommonUtils.isEmpty(content.getTitle()) ? "" : content.getTitle());
                tvContent1.setText(CommonUtils.isEmpty(content.getSerial()) ? "" : content.getSerial());
                tvContent2.setText(CommonUtils.isEmpty(content.getYearType()) ? "" : content.getYearType());

            }
        }
    }
}
