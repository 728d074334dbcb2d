/*
 * Binds MyFeedMessage items to rows of the item_my_feed_message layout in a BaseQuickAdapter list.
 * For each row, convert fills in the sender avatar, name, relative time and message text. It then
 * shows or hides a rounded preview image and a video badge according to the item's object type.
 * Reply messages have their text rebuilt by buildReplyText so that the replied-to name stands out.
 * The shared replySpan and imageOptions are created once and reused for every row.
 */
package com.mivanix.partner.homepage.myfeed.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedMessage;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;

/**
 * @description 我的提醒适配器
 */

public class MyFeedMessageAdapter extends BaseQuickAdapter<MyFeedMessage, BaseViewHolder> {
    private Context context;
    /**
     * Built once in the constructor and reused for every bind, so each preview gets the same
     * center crop and a RoundCornerTransform with argument 6.
     */
    private RequestOptions imageOptions;
    /**
     * One color span instance, reused by every reply text that buildReplyText builds.
     */
    private ForegroundColorSpan replySpan = new ForegroundColorSpan(Color.parseColor("#232324"));

    public MyFeedMessageAdapter(Context context) {
        super(R.layout.item_my_feed_message);
        this.context = context;
        imageOptions = new RequestOptions().centerCrop().transform(new RoundCornerTransform(MyApplication.getApplication(), 6));
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFeedMessage item) {
        // Makes the root layout a child-click target, so taps on it reach whatever item-child
        // click listener the owner sets on this adapter.
        helper.addOnClickListener(R.id.root_layout);
        ImageLoader.loadCenterCropWithPlaceholder(mContext, item.getHeadimg(), R.drawable.icon_im_head_default, (ImageView) helper.getView(R.id.image_header));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, DateUtils.getTimeAgoDescription(item.getCommenttime()));
        TextView tvcontent = helper.getView(R.id.tv_content);
        // Only newstype 3 gets the styled reply prefix. Every other type shows getContext() as
        // plain text.
        if (item.getNewstype() == 3) {
            tvcontent.setText(buildReplyText(item.getReplytousrname(), item.getContext()));
        } else {
            tvcontent.setText(item.getContext());
        }
        ImageView picView = helper.getView(R.id.image_feed);
        int objectType = item.getObjecttype();
        // only these object types carry a preview image
        if (objectType == 200
                || objectType == 210
                || objectType == 500
                || objectType == 510
                || objectType == 600
                || objectType == 610
                ) {
            // Both branches set the visibility because rows are recycled. Without the GONE branch,
            // a reused row could keep showing a previous item's preview.
            ImageLoader.loadWithOptions(mContext, imageOptions, item.getObjectimageurl(), R.mipmap.bg_default_feed_image, picView);
            picView.setVisibility(View.VISIBLE);
        } else {
            picView.setVisibility(View.GONE);
        }
        ImageView videoIcon = helper.getView(R.id.image_video_icon);
        // 600 and 610 are also in the preview list above, so a row that shows the video badge
        // always shows its preview image too.
        if (objectType == 600 || objectType == 610) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_feed_content, item.getObjectcontent());
    }

    /**
     * Builds 回复, a space, the name with ': ' appended, and then the message. Only the name and its
     * colon are bold and colored. Example: name abc and message hi give 回复 abc: hi. The prefix is
     * 2 + 1 = 3 chars and abc: is 5, so both spans cover indexes 3 to 8. A null name is appended
     * as the text null.
     */
    private SpannableStringBuilder buildReplyText(String toUserName, String messageText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        toUserName = toUserName + ": ";
        String replyTip = "回复";
        builder.append(replyTip + " " + toUserName + messageText);
        builder.setSpan(replySpan, replyTip.length() + " ".length(), replyTip.length() + " ".length() + toUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), replyTip.length() + " ".length(), replyTip.length() + " ".length() + toUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
