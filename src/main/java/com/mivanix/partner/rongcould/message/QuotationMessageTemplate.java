/*
 * Renders QuotationMessage chat items as a card with the sender's portrait, showing an image, a
 * title, a price text and a content text. newView saves the application context in a static field.
 * It then inflates the card, sets it to screen width and keeps a holder in the tag. bindView
 * resets the holder's texts and fills them from the message, and the static holder uses the saved
 * context to load the image. The list summary is always the fixed label "[报价单消息]". Click and long
 * click do nothing.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ImageUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Registers for QuotationMessage with the portrait shown and no centering, so it sits like a
 * normal chat bubble.
 */
@ProviderTag(messageContent = QuotationMessage.class, showPortrait = true)
public class QuotationMessageTemplate extends IContainerItemProvider.MessageProvider<QuotationMessage> {
    /**
     * Set in newView and read by the static holder, which has no context of its own. The holder
     * only binds views that newView has already created, so the field is set before it is read.
     */
    private static Context mContext;

    @Override
    public void bindView(View view, int i, QuotationMessage quotationMessage, UIMessage message) {
        bindQuotationView(view, i, quotationMessage, message);
    }

    @Override
    public Spannable getContentSummary(QuotationMessage quotationMessage) {
        return buildSummary(quotationMessage);
    }

    @Override
    public void onItemClick(View view, int i, QuotationMessage quotationMessage, UIMessage message) {
        handleItemClick(view, i, quotationMessage, message);

    }

    @Override
    public void onItemLongClick(View view, int i, QuotationMessage quotationMessage, UIMessage message) {
        handleItemLongClick(view, i, quotationMessage, message);
    }


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Keeps the application context rather than the one passed in, for use by the image
        // loader.
        mContext = context.getApplicationContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_quotation, null);

        // With no parent at inflation, this sets full screen width and content height explicitly.
        view.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT));

        QuotationHolder holder = new QuotationHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * 绑定布局数据
     */
    public void bindQuotationView(View view, int i, QuotationMessage quotationMessage, UIMessage message) {
        QuotationHolder holder = (QuotationHolder) view.getTag();
        // Clears the three texts before binding. The image is not cleared because bindData loads
        // one on every bind of a non-null message.
        holder.reset();
        holder.bindData(quotationMessage);
    }

    /**
     * 设置模版摘要
     */
    public Spannable buildSummary(QuotationMessage quotationMessage) {
        // Every quotation message gets the same summary, whatever its fields hold.
        return new SpannableString("[报价单消息]");
    }

    /**
     * 处理模版点击事件
     */
    public void handleItemClick(View view, int i, QuotationMessage quotationMessage, UIMessage message) {

    }

    /**
     * 处理模版长按事件
     */
    public void handleItemLongClick(View view, int i, QuotationMessage quotationMessage, UIMessage message) {

    }

    private static class QuotationHolder {
        private TextView tv_title, tvCarPrice, tvContent;
        private ImageView ivImg;

        private QuotationHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tvCarPrice = (TextView) view.findViewById(R.id.tv_car_price);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }

        /**
         * Blanks only the texts. ivImg keeps its last image until bindData loads the next one.
         */
        private void reset() {
            tv_title.setText("");
            tvCarPrice.setText("");
            tvContent.setText("");
        }

        private void bindData(QuotationMessage quotationMessage) {
            // A null message leaves the blanked texts and the previous image in place.
            if (quotationMessage == null) return;
            tv_title.setText(CommonUtils.isEmpty(quotationMessage.getTitle()) ? "" : quotationMessage.getTitle());
            tvCarPrice.setText(CommonUtils.isEmpty(quotationMessage.getPricedistance()) ? "" : quotationMessage.getPricedistance());
            tvContent.setText(CommonUtils.isEmpty(quotationMessage.getContent()) ? "" : quotationMessage.getContent());
            // Loads the image URL into ivImg using the context saved in newView.
            ImageUtils.loadDefault(mContext, quotationMessage.getImageurl(), ivImg);
        }
    }


}
