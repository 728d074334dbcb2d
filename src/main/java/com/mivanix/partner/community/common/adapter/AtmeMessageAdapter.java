/*
 * Binds rows that report mentions: each row shows the sender with a relative time, the reply text
 * and post text parsed for mentions, and either a thumbnail or a summary card of the related post.
 * convert hands each CommentMsgBean to bindAtmeMessage. That method picks the layout by comType
 * and, for non-post items, by the related post's type. Click targets are registered as child
 * views, so the hosting screen handles taps through the adapter's item-child click listener.
 */
package com.mivanix.partner.community.common.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bobomee.android.mentions.text.MentionTextView;
import com.bobomee.android.mentions.text.listener.ParserConverter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommentMsgBean;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.tools.widget.CommunityUserInfoLabel;
import com.mivanix.partner.common.tools.widget.mentions.util.MentionFormatter;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.HtmlParserConverter;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.community.home.view.RoundImageView;

public class AtmeMessageAdapter extends BaseQuickAdapter<CommentMsgBean, BaseViewHolder> {

    /**
     * Two corner radii: the smaller one for the post thumbnail, the larger one for the original
     * poster's avatar in the post card.
     */
    private RequestOptions smallCornerOptions = new RequestOptions().centerCrop().transform(new RoundCornerTransform(mContext, 2));
    private RequestOptions largeCornerOptions = new RequestOptions().centerCrop().transform(new RoundCornerTransform(mContext, 8));
    private ParserConverter mentionConverter ;
    private Drawable forwardImageDrawable, forwardVideoDrawable;
    /**
     * The converter and both forward-media icons are built once here and shared by every bound
     * row.
     */
    public AtmeMessageAdapter() {
        super(R.layout.item_community_msg,null);
        mentionConverter = new HtmlParserConverter();
        forwardImageDrawable= CommonUtils.getDrawable(MyApplication.instance,R.mipmap.ic_post_forward_image);
        forwardVideoDrawable= CommonUtils.getDrawable(MyApplication.instance,R.mipmap.ic_post_forward_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMsgBean item) {
        bindAtmeMessage(helper, item);
    }

    protected void bindAtmeMessage(BaseViewHolder helper, CommentMsgBean item) {
        CommunityUserInfoLabel userInfoLabel=helper.getView(R.id.community_user_label);
        String time = DateUtils.getTimeAgoDescription(item.getCreateTime());
        // getUserInfo() must be non-null, because its avatar, name and description are read
        // without a check and passed to the label together with the time built from createTime.
        userInfoLabel.setUserInfoFields(item.getUserInfo().getHeadImage(),item.getUserInfo().getName(),null,item.getUserInfo().getUserDescription(),time);

        MentionTextView tvComment = (MentionTextView)helper.getView(R.id.tv_comment);
        // The converter is set before setText so that the new text is parsed by it.
        tvComment.setParserConverter(mentionConverter);
        tvComment.setText(item.getReplyContent());

        MentionTextView tvPostContent = (MentionTextView)helper.getView(R.id.tv_post_content);
        tvPostContent.setParserConverter(mentionConverter);
        tvPostContent.setText(item.getContent());

        // Registering these ids routes their taps to the adapter's item-child click listener,
        // separately from a whole-row click.
        helper.addOnClickListener(R.id.community_user_label);
        helper.addOnClickListener(R.id.ll_post);
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.rl_post_original);

        // Rows are recycled, so every branch below sets each view's visibility explicitly; without
        // that, a row could show the previous item's thumbnail or post card.
        RoundImageView imageView=helper.getView(R.id.iv_img);
        imageView.setRound(10);
        // comType 0 is treated as a post: it shows the post image when resourceContent is
        // non-empty and hides the original-post card.
        if(item.getComType() == 0 ){//帖子
            if(!TextUtils.isEmpty(item.getResourceContent())){
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadWithOptions(mContext,smallCornerOptions,item.getResourceContent(),R.drawable.bg_default_image,imageView);
            }else{
                imageView.setVisibility(View.GONE);
            }
            helper.setGone(R.id.rl_post_original,false);

        }else{//评论,回复评论

            // Comments and replies never show the thumbnail; they show a card for the related post
            // when postInfo is present and hide it otherwise.
            imageView.setVisibility(View.GONE);
            ImageView header=helper.getView(R.id.image_orig_post_user);
            CommentMsgBean.RelatedPostInfo postInfo=item.getPostInfo();
            if(postInfo!=null){
                // In BaseViewHolder, setGone with true makes the view VISIBLE and false makes it
                // GONE.
                helper.setGone(R.id.rl_post_original,true);
                ImageLoader.loadWithOptions(mContext,largeCornerOptions,postInfo.getHeadImage(), R.mipmap.ic_head_defult_retangle,header);
                TextView txtUserName=helper.getView(R.id.tv_orig_post_user_name);
                TextView txtUserIden=helper.getView(R.id.tv_orig_post_user_description);
                TextView txtPostContent=helper.getView(R.id.tv_orig_post_content);
                TextView txtPostMedia=helper.getView(R.id.tv_orig_post_content_media);

                txtUserName.setText(postInfo.getDasAccountName());
                txtUserIden.setText(postInfo.getUserDescription());
                String postContent=postInfo.getPostContent();
                // postType 1 or 2 with empty post text shows a caption with an image or video
                // icon, so a media-only post still gets a visible line; every other case shows the
                // post text after MentionFormatter.stripHtml.
                switch (postInfo.getPostType()) {
                    case 1://image
                        if(CommonUtils.isEmpty(postContent)){
                            txtPostMedia.setText(mContext.getString(R.string.community_forward_picture));
                            txtPostContent.setVisibility(View.GONE);
                            txtPostMedia.setVisibility(View.VISIBLE);
                            CommonUtils.setRightDrawable(txtPostMedia,forwardImageDrawable);
                        }else{
                            txtPostContent.setText(MentionFormatter.stripHtml(postContent));
                            txtPostContent.setVisibility(View.VISIBLE);
                            txtPostMedia.setVisibility(View.GONE);
                        }
                        break;
                    case 2://video
                        if(CommonUtils.isEmpty(postContent)){
                            txtPostMedia.setText(mContext.getString(R.string.community_forward_video));
                            txtPostContent.setVisibility(View.GONE);
                            txtPostMedia.setVisibility(View.VISIBLE);
                            CommonUtils.setRightDrawable(txtPostMedia,forwardVideoDrawable);
                        }else{
                            txtPostContent.setText(MentionFormatter.stripHtml(postContent));
                            txtPostContent.setVisibility(View.VISIBLE);
                            txtPostMedia.setVisibility(View.GONE);
                        }
                        break;
                    default://text or short text
                        txtPostContent.setText(MentionFormatter.stripHtml(postContent));
                        txtPostContent.setVisibility(View.VISIBLE);
                        txtPostMedia.setVisibility(View.GONE);
                        break;
                }
            }else{
                helper.setGone(R.id.rl_post_original,false);
            }

        }

    }
}
