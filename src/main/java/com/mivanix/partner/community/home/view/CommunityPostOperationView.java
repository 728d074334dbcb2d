/*
 * Shows a compact card for a post that is being forwarded or recommended. The card holds an avatar
 * or cover image, an author name and description, and either the forwarded text or a picture or
 * video label, all filled from one PostOperationBean. The constructors inflate the layout and bind
 * its views through ButterKnife. init also prepares the shared image options and the two label
 * icons that setData reuses later. setData takes one of two paths by the bean's type: type 3 shows
 * only the media line and sends clicks to the bean's source through the page jump helper, while
 * other types send name, avatar and card clicks to the user page and the post detail screen.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostOperationBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.mentions.util.MentionFormatter;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;
import com.mivanix.partner.common.tools.widget.mentions.text.MentionTag;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.community.home.ui.CommunityPostDetailActivity;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

public class CommunityPostOperationView extends LinearLayout implements TagClickListener {

    @BindView(R.id.image_user)
    ImageView imageUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_description)
    TextView tvUserDescription;
    @BindView(R.id.tv_post_content)
    TextView tvPostContent;
    @BindView(R.id.tv_post_content_media)
    TextView tvPostContentMedia;
    @BindView(R.id.layout_post_original)
    View layoutPostOriginal;

    /**
     * Kept from init so that the click handlers, image loads and string lookups after construction
     * use the context the view was built with.
     */
    protected Context mContext;
    /**
     * Visible to subclasses; onClickTag sets it to false only while its own body runs, so it reads
     * true at any other time.
     */
    protected boolean clickable = true;

    /**
     * Built once in init and reused for every image load: center-crop followed by a
     * RoundCornerTransform made with 8.
     */
    private RequestOptions requestOptions;
    /**
     * Loaded once so that types 1 and 2 can set these as the right-hand drawable of the media line
     * without fetching them on each bind.
     */
    private Drawable forwardPictureIcon;
    private Drawable forwardVideoIcon;

    public CommunityPostOperationView(@NonNull Context context) {
        this(context, null);
    }

    public CommunityPostOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_community_post_operation, this);
        // Binding must follow the inflate, because each bound field is looked up by id inside the
        // view just attached to this layout.
        ButterKnife.bind(this, view);
        requestOptions = new RequestOptions().centerCrop().transform(new RoundCornerTransform(mContext,8));
        forwardPictureIcon = CommonUtils.getDrawable(mContext, R.mipmap.ic_post_forward_image);
        forwardVideoIcon = CommonUtils.getDrawable(mContext, R.mipmap.ic_post_forward_video);
    }

    /**
     * A null bean returns at once and leaves the view as it was, including listeners set by an
     * earlier call. Other calls overwrite the texts, visibility and listeners of the bound views,
     * so one instance can be rebound to different beans.
     */
    public void setData(final PostOperationBean operationBean) {
        if (operationBean == null) {
            return;
        }
        int type = operationBean.getType();
        // Type 3 is a separate path. The name and description rows are hidden, the forward text
        // goes into the media line with its right icon cleared, and both the card and the image
        // jump to the bean's source, skipping the jump when the source is empty.
        if (type == 3) {
            tvName.setVisibility(View.GONE);
            tvUserDescription.setVisibility(View.GONE);
            tvPostContent.setVisibility(GONE);
            tvPostContentMedia.setVisibility(View.VISIBLE);
            tvPostContentMedia.setText(operationBean.getForwardContent());
            CommonUtils.setRightDrawable(tvPostContentMedia, null);
            // Uses the same rounded options as the other types but a different placeholder image.
            ImageLoader.loadWithOptions(mContext,requestOptions,operationBean.getMediaZipUrl(),R.mipmap.ic_post_forward_h5_defult, imageUser);
            layoutPostOriginal.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtils.logUmengEvent(mContext, "YiChe_Community_PostDetailed_ClickRecommendContent");
                    UmengEventUtils.logAppEvent(UmengEventKeys.communityPostRecommendEvent(operationBean.getSource()));
                    if(!CommonUtils.isEmpty(operationBean.getSource())){
                        JumpPageUtils.nativeJump(mContext,operationBean.getSource());
                    }
                }
            });
            imageUser.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!CommonUtils.isEmpty(operationBean.getSource())){
                        JumpPageUtils.nativeJump(mContext,operationBean.getSource());
                    }
                }
            });
            // Returning here keeps the shared tail below from replacing the image, its placeholder
            // and the image click listener set above. tvName keeps whatever listener it had
            // before, but it is hidden.
            return;
        }
        tvName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserPage(operationBean.getUserId());
            }
        });
        tvName.setText(operationBean.getName());
        tvUserDescription.setText(operationBean.getUserDescription());
        tvName.setVisibility(View.VISIBLE);
        tvUserDescription.setVisibility(View.VISIBLE);
        // Opens the post detail screen with the bean's source passed as the post id. This replaces
        // any jump listener that an earlier type-3 bind put on the card.
        setPostOriginalClickListener(operationBean);
        // A type outside 0 to 3 matches no case, so the two content rows keep the text and
        // visibility from the previous bind. The name, description, image and listeners are still
        // refreshed.
        switch (type) {
            case 0://普通
                setForwardContent(operationBean.getForwardContent());
                tvPostContent.setVisibility(View.VISIBLE);
                tvPostContentMedia.setVisibility(View.GONE);
                break;
            case 1://图片
                // Types 1 and 2 show forwarded text the same way type 0 does when there is any.
                // Only when the text is empty do they fall back to the fixed picture or video
                // label with its icon. For example, a type 2 bean with content "nice" shows "nice"
                // in the content row and hides the media row.
                if(!CommonUtils.isEmpty(operationBean.getForwardContent())){
                    setForwardContent(operationBean.getForwardContent());
                    tvPostContent.setVisibility(View.VISIBLE);
                    tvPostContentMedia.setVisibility(View.GONE);
                    break;
                }
                tvPostContentMedia.setText(mContext.getString(R.string.community_forward_picture));
                tvPostContent.setVisibility(View.GONE);
                tvPostContentMedia.setVisibility(View.VISIBLE);
                CommonUtils.setRightDrawable(tvPostContentMedia, forwardPictureIcon);
                break;
            case 2://视频
                if(!CommonUtils.isEmpty(operationBean.getForwardContent())){
                    setForwardContent(operationBean.getForwardContent());
                    tvPostContent.setVisibility(View.VISIBLE);
                    tvPostContentMedia.setVisibility(View.GONE);
                    break;
                }
                tvPostContentMedia.setText(mContext.getString(R.string.community_forward_video));
                tvPostContent.setVisibility(View.GONE);
                tvPostContentMedia.setVisibility(View.VISIBLE);
                CommonUtils.setRightDrawable(tvPostContentMedia, forwardVideoIcon);
                break;
        }
        // Reached by types 0, 1 and 2 and by unknown types. It sets the avatar with the head
        // placeholder and points image clicks at the user page, replacing a type-3 source jump.
        ImageLoader.loadWithOptions(mContext,requestOptions,operationBean.getMediaZipUrl(), R.mipmap.ic_head_defult_retangle, imageUser);
        setImageClickListener(operationBean);

    }


    private void setPostOriginalClickListener(final PostOperationBean operationBean) {
        layoutPostOriginal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logUmengEvent(mContext, "YiChe_Community_PostDetailed_ClickRecommendContent");
                UmengEventUtils.logAppEvent(UmengEventKeys.communityPostRecommendEvent(operationBean.getSource()));
                Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
                // Here the source field serves as the post id, while type 3 treats it as a jump
                // target.
                intent.putExtra("post_id", operationBean.getSource());
                mContext.startActivity(intent);
            }
        });
    }

    private void setImageClickListener(final PostOperationBean operationBean) {
        imageUser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserPage(operationBean.getUserId());
            }
        });
    }

    private void setForwardContent(String content) {
        // Only the content row's text is set here; the callers in setData decide which row is
        // visible.
        tvPostContent.setText(MentionFormatter.stripHtml(content));
    }

    /**
     * Called when a mention tag is tapped; a null tag opens nothing.
     */
    @Override
    public void onClickTag(MentionTag mentionTag, View view) {
        clickable = false;
        if (mentionTag != null) {
            if (mentionTag.getType().equals("topic")) {
            } else if (mentionTag.getType().equals("at")) {
            } else if (mentionTag.getType().equals("user")) {
                // Only user tags navigate. The id is turned into a String by concatenation before
                // it is passed to the profile screen.
                CommunityMineActivity.callActivity(mContext,mentionTag.getId() + "");
            }
        }
        clickable = true;
    }



    /**
     * Shared by the name and avatar clicks, so both open the same profile screen for the bean's
     * user id.
     */
    private void openUserPage(final String userId) {
        CommunityMineActivity.callActivity(mContext,userId);
    }



}
