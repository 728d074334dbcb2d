/*
 * Binds rows of activity on the user's content, where the constructor's type picks the wording: 0
 * for comment and reply notices, any other value for like notices. bindCommunityMessage builds an
 * operation label from comType and passes it, with the sender and the relative time, to the user
 * label. It then fills the reply text (only for type 0), the thumbnail and the post text parsed
 * for mentions. Taps on the label, on the post block and, for type 0, on the reply text reach the
 * host through the item-child click listener.
 */
package com.mivanix.partner.community.common.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bobomee.android.mentions.text.MentionTextView;
import com.bobomee.android.mentions.text.listener.ParserConverter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommentMsgBean;
import com.mivanix.partner.common.tools.widget.CommunityUserInfoLabel;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.HtmlParserConverter;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.community.home.view.RoundImageView;

import java.util.List;

public class CommunityMessageAdapter extends BaseQuickAdapter<CommentMsgBean, BaseViewHolder> {
    private RequestOptions roundedOptions = new RequestOptions().centerCrop().transform(new RoundCornerTransform(mContext, 2));
    private int type ;
    private ParserConverter mentionConverter;
    public CommunityMessageAdapter(@Nullable List<CommentMsgBean> data,int type) {
        super(R.layout.item_community_msg, data);
        this.type = type;
        mentionConverter = new HtmlParserConverter();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMsgBean item) {
         bindCommunityMessage(helper, item);
    }

    /**
     * A null item returns at once and leaves the recycled row's previous content in place.
     */
    protected void bindCommunityMessage(BaseViewHolder holder, CommentMsgBean item) {
        if(item == null){
            return;
        }
        // comType 1, 2 and 3 select the label for a post, comment or reply target; any other value
        // leaves the operation label empty.
        String operation = "";
        if(type == 0){
            switch (item.getComType()){
                case 1://评论帖子
                    operation = "评论了帖子";
                    break;
                case 2://评论评论
                    operation = "回复了评论";
                    break;
                case 3://回复回复
                    operation = "回复了回复";
                    break;
            }
        }else{
            switch (item.getComType()){
                case 1://点赞帖子
                    operation = "赞了帖子";
                    break;
                case 2://点赞评论
                    operation = "赞了评论";
                    break;
                case 3://点赞回复
                    operation = "赞了回复";
                    break;
            }
        }
        CommunityUserInfoLabel userInfoLabel=holder.getView(R.id.community_user_label);
        String time = DateUtils.getTimeAgoDescription(item.getCreateTime());
        userInfoLabel.setPostData(item.getUserInfo(),operation,time);

        MentionTextView tvComment = (MentionTextView)holder.getView(R.id.tv_comment);
        // Like notices have no reply text, so the view is hidden; both branches set visibility
        // because rows are recycled.
        if(type == 0){
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setParserConverter(mentionConverter);
            tvComment.setText(item.getReplyContent());
            holder.addOnClickListener(R.id.tv_comment);
        }else{
            tvComment.setVisibility(View.GONE);
        }

        RoundImageView imageView=holder.getView(R.id.iv_img);
        imageView.setRound(10);
        // The thumbnail is shown only when resourceContent is non-empty, loaded as a rounded
        // center crop with bg_default_image as placeholder.
        if(!TextUtils.isEmpty(item.getResourceContent())){
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithOptions(mContext,roundedOptions,item.getResourceContent(),R.drawable.bg_default_image,imageView);
        }else{
            imageView.setVisibility(View.GONE);
        }

        MentionTextView tvPostContent = (MentionTextView)holder.getView(R.id.tv_post_content);
        tvPostContent.setParserConverter(mentionConverter);
        tvPostContent.setText(item.getContent());

        holder.addOnClickListener(R.id.community_user_label);
        holder.addOnClickListener(R.id.ll_post);
    }
}
