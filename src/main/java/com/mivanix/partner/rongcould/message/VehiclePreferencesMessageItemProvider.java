/*
 * Shows car-model discount messages with a portrait, as a full-screen-width item. The text is
 * prefixed by a discount tag icon, and an optional picture comes from the first image URL. newView
 * saves the application Context in a static field and attaches a VehiclePreferencesViewHolder. bindMessage
 * resets that holder and then fills it. The holder's bindData uses its own views' context for the
 * icon span and image loading, so newView must have run before any bind. The summary is a fixed
 * tag.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ImageUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 类  名: VehiclePreferencesMessageItemProvider
 * 描  述: 车型偏好的MessageItemProvider
 */
@ProviderTag(messageContent = VehiclePreferencesMessage.class, showPortrait = true)
public class VehiclePreferencesMessageItemProvider extends IContainerItemProvider.MessageProvider<VehiclePreferencesMessage> {

    /**
     * Static, so it is shared by every instance and by the static holder class. It holds the
     * application Context from the most recent newView call.
     */
    private static Context mContext;

    @Override
    public void bindView(View v, int position, VehiclePreferencesMessage data, UIMessage UIMessage) {
        bindMessage(v, position, data, UIMessage);
    }

    @Override
    public Spannable getContentSummary(VehiclePreferencesMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, VehiclePreferencesMessage content, UIMessage message) {
        handleItemClick(view, position, content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, VehiclePreferencesMessage content, UIMessage message) {
        handleItemLongClick(view, position, content, message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Saved before the holder is built, as the application Context so no screen is kept.
        mContext = context.getApplicationContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_vehicle_preferences, null);
        // Width is forced to the screen width reported by CommonUtils, and height wraps the
        // content.
        view.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setTag(new VehiclePreferencesViewHolder(view));
        return view;
    }

    public void bindMessage(View v, int position, VehiclePreferencesMessage data, UIMessage UIMessage) {
        VehiclePreferencesViewHolder holder = (VehiclePreferencesViewHolder) v.getTag();
        // Clearing the text first means a reused view shows nothing old if bindData returns early
        // on a null message.
        holder.reset();
        holder.bindData(data);
    }

    public Spannable buildSummary(VehiclePreferencesMessage data) {
        return new SpannableString("[车型优惠消息]");
    }

    public void handleItemClick(View view, int position, VehiclePreferencesMessage content, UIMessage message) {

    }

    public void handleItemLongClick(View view, int position, VehiclePreferencesMessage content, UIMessage message) {

    }

    /**
     * As a static nested class, it can reach the provider's static mContext but no instance state.
     */
    private static class VehiclePreferencesViewHolder {
        private HtmlTextView contentView;
        private ImageView imageView;

        /**
         * The holder looks up its views once per inflated layout. The constructor is private, so
         * only this provider creates holders.
         */
        private VehiclePreferencesViewHolder(View mview) {
            imageView = (ImageView) mview.findViewById(R.id.iv_img);
            contentView = (HtmlTextView) mview.findViewById(R.id.tv_content);
        }

        private void reset() {
            contentView.setText("");
        }

        private void bindData(VehiclePreferencesMessage imageMessage) {
            if (imageMessage == null) {
                return;
            }
            // Two leading spaces are added. The first is replaced by the icon and the second
            // leaves a gap before the text. For example, content "A" becomes "  A" (length 3), and
            // the icon covers index 0. Empty content gives an empty string and no icon.
            SpannableString ss = new SpannableString(CommonUtils.isEmpty(imageMessage.getContent()) ? "" : "  " + imageMessage.getContent());
            // ALIGN_BOTTOM lines the icon's bottom up with the bottom of the text line.
            ImageSpan image = new ImageSpan(contentView.getContext(), R.mipmap.icon_im_sale_tag, DynamicDrawableSpan.ALIGN_BOTTOM);
            // 用优惠标签图标替换开头的空格
            if (ss.length() > 0) {
                ss.setSpan(image, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentView.setText(ss);
            // Only the first image entry is used. The picture is shown when the array has at least
            // one entry with a non-empty URL. Otherwise it is set to GONE, so it takes no space.
            if (imageMessage.getImageurldata().length > 0 && !CommonUtils.isEmpty(imageMessage.getImageurldata()[0].getImageurl())) {
                imageView.setVisibility(View.VISIBLE);
                ImageUtils.loadDefault(imageView.getContext(), imageMessage.getImageurldata()[0].getImageurl(), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
