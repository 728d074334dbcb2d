/*
 * Binds system notice rows in the shared message layout: the sender label with a relative time,
 * the reply text, an optional thumbnail and the post content parsed for mentions. opType decides
 * how the content is styled. opType 1 uses the title text style and centers the text vertically;
 * any other value uses the 14 content style aligned to the top. Taps on the label, the reply text
 * and the post block are reported through the item-child click listener.
 */
package com.mivanix.partner.community.common.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bobomee.android.mentions.text.MentionTextView;
import com.bobomee.android.mentions.text.listener.ParserConverter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.NoticeMsgBean;
import com.mivanix.partner.common.tools.widget.CommunityUserInfoLabel;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.HtmlParserConverter;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.community.home.view.RoundImageView;

public class NoticeMessageAdapter extends BaseQuickAdapter<NoticeMsgBean, BaseViewHolder> {

    private RequestOptions roundedOptions = new RequestOptions().centerCrop().transform(new RoundCornerTransform(mContext, 2));
    private ParserConverter mentionConverter ;
    public NoticeMessageAdapter() {
        super(R.layout.item_community_msg, null);
        mentionConverter = new HtmlParserConverter();
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeMsgBean item) {
         bindNoticeMessage(helper, item);
    }

    protected void bindNoticeMessage(BaseViewHolder holder, NoticeMsgBean item) {
        CommunityUserInfoLabel userInfoLabel=holder.getView(R.id.community_user_label);
        String time = DateUtils.getTimeAgoDescription(item.getCreateTime());
        // getUserInfo() must be non-null, as its fields are read without a check.
        userInfoLabel.setUserInfoFields(item.getUserInfo().getHeadImage(),item.getUserInfo().getName(),null,time,null);

        // The reply text is set as plain text through the holder, without the mention converter
        // that the post content uses.
        holder.setText(R.id.tv_comment,item.getReplyContent());
        holder.addOnClickListener(R.id.tv_comment);

        RoundImageView imageView=holder.getView(R.id.iv_img);
        imageView.setRound(10);
        if(!TextUtils.isEmpty(item.getResourceContent())){
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithOptions(mContext,roundedOptions,item.getResourceContent(),R.drawable.bg_default_image,imageView);

        }else{
            imageView.setVisibility(View.GONE);
        }

        MentionTextView tvPostContet = (MentionTextView)holder.getView(R.id.tv_post_content);
        tvPostContet.setParserConverter(mentionConverter);
        tvPostContet.setText(item.getContent());
        tvPostContet.setTextAppearance(mContext,item.getOpType() == 1? R.style.text_title : R.style.text_content_14);


        // The cast requires the parent of tv_post_content in item_community_msg to be a
        // LinearLayout. setLayoutParams afterwards applies the new gravity, and both branches
        // assign it because rows are recycled.
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) tvPostContet.getLayoutParams();
        if(item.getOpType() ==1){
            lp.gravity= Gravity.CENTER_VERTICAL;
        }else{
            lp.gravity=Gravity.TOP;
        }
        tvPostContet.setLayoutParams(lp);

        holder.addOnClickListener(R.id.community_user_label);
        holder.addOnClickListener(R.id.ll_post);
    }
}
