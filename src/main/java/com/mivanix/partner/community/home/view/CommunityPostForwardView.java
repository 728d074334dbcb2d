/*
 * Renders the embedded original-post card of a forwarded post. bindPost reads a PostForwardInfo
 * and branches on its type (3 for H5, 0/1/2 for text, picture and video) and on forwardType (list,
 * detail or feed). It fills the author row, the content or media hint and the thumbnail, and wires
 * listeners that log analytics events and open the original post, an author page or an H5 source.
 * The forward chain above the card is parsed for mention tags, and tag taps arrive in onClickTag.
 * onClickTag clears clickEnabled so the text click that follows is swallowed and does not open the
 * detail page. forwardType must be set before bindPost; isMinePage is read only when a tap
 * happens.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bobomee.android.mentions.text.MentionTextView;
import com.bobomee.android.mentions.text.listener.ParserConverter;
import com.bumptech.glide.request.RequestOptions;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostForwardInfo;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.mentions.util.MentionFormatter;
import com.mivanix.partner.common.tools.widget.mentions.text.MentionTag;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.TruncatingParserConverter;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.SimpleParserConverter;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.community.home.ui.CommunityPostDetailActivity;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

/**
 * 帖子转发帖布局
 */

public class CommunityPostForwardView extends LinearLayout implements TagClickListener {
    /**
     * In list and detail modes, bindPost installs mention parsing and author and original-post
     * listeners. Feed mode shows plain single-line chain text and installs none of these listeners
     * for non-H5 posts. Until setForwardType is called, forwardType is 0, which is MODE_LIST.
     */
    public static final int MODE_LIST = 0;
    public static final int MODE_DETAIL = 1;
    public static final int MODE_FEED = 2;


    /**
     * These fields are assigned by the generated binding during ButterKnife.bind in init. They are
     * null before that call and after unbind.
     */
    @BindView(R.id.tv_mult_forward_content)
    MentionTextView tvMultForwardContent;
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
    protected Context mContext;
    private Drawable pictureDrawable;
    private Drawable videoDrawable;
    private boolean isMinePage;
    /**
     * Replaced on every list or detail bind of the chain text; left unchanged in feed mode.
     */
    protected ParserConverter parserConverter;
    private RequestOptions requestOptions;
    private int forwardType;
    /**
     * Cleared by onClickTag and restored by the next click on the chain text, which is then
     * ignored.
     */
    protected boolean clickEnabled = true;
    /**
     * Passed to TruncatingParserConverter for the chain text in list mode.
     */
    public static final int MAX_CONTENT_LENGTH = 20;
    /**
     * Marks the end of the author prefix in the chain text. The prefix, which holds the user tag,
     * is kept as is; only the text after it is stripped of markup.
     */
    public static final String USER_TAG_SUFFIX = "</user>: ";

    public CommunityPostForwardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommunityPostForwardView(@NonNull Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_community_post_forward, this);
        ButterKnife.bind(this, view);
        // Built once and reused for every thumbnail: a center crop, then RoundCornerTransform with
        // 8.
        requestOptions = new RequestOptions()
                .centerCrop()
                .transform(new RoundCornerTransform(mContext, 8));

        // Loaded once, and shown to the right of the media hint for picture and video posts that
        // have no text.
        pictureDrawable = CommonUtils.getDrawable(mContext, R.mipmap.ic_post_forward_image);
        videoDrawable = CommonUtils.getDrawable(mContext, R.mipmap.ic_post_forward_video);
    }

    public void setForwardType(int type) {
        this.forwardType = type;
    }

    public void bindPost(final String postId, final PostForwardInfo forwardInfo) {
        // On null input no view is touched, so whatever was bound before stays on screen.
        if (forwardInfo == null) return;

        if (CommonUtils.isEmpty(forwardInfo.getMultForwardContent())) {
            tvMultForwardContent.setVisibility(View.GONE);
        } else {
            setMultForwardContent(postId, forwardInfo.getMultForwardContent());

            tvMultForwardContent.setVisibility(View.VISIBLE);
        }

        int type = forwardInfo.getType();
        // 类型3: H5
        if (type == 3) {
            tvName.setVisibility(View.GONE);
            tvUserDescription.setVisibility(View.GONE);
            tvPostContent.setVisibility(View.GONE);
            tvPostContentMedia.setVisibility(View.VISIBLE);
            tvPostContentMedia.setText(forwardInfo.getForwardContent());
            CommonUtils.setRightDrawable(tvPostContentMedia, null);
            ImageLoader.loadWithOptions(mContext, requestOptions, forwardInfo.getMediaZipUrl(), R.mipmap.ic_post_forward_h5_defult, imageUser);

            if (forwardType != MODE_FEED) {
                layoutPostOriginal.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For H5, getSource() is a jump target; for the other types it is used as
                        // a post id.
                        JumpPageUtils.nativeJump(mContext, forwardInfo.getSource());
                    }
                });
                imageUser.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpPageUtils.nativeJump(mContext, forwardInfo.getSource());
                    }
                });
            }
        } else {
            // MODE_FEED matches neither case, so the name gets no color change and no listener
            // here.
            switch (forwardType) {
                case MODE_LIST:
                    tvName.setTextColor(mContext.getResources().getColor(R.color.c3477FF));
                    tvName.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Appending "" turns the account id into the string that
                            // jumpToPersonPage compares and passes on; only the event name differs
                            // between modes.
                            jumpToPersonPage(forwardInfo.getDasAccountId() + "",
                                    "YiCheCommunity_TopicList_ClickOriginalPostPersnPage");
                        }
                    });
                    break;
                case MODE_DETAIL:
                    tvName.setTextColor(mContext.getResources().getColor(R.color.c3477FF));
                    tvName.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpToPersonPage(forwardInfo.getDasAccountId() + "",
                                    "YiCheCommunity_TopicDetailed_ClickOriginalPostPersnPage");

                        }
                    });
                    break;
            }
            tvName.setText(forwardInfo.getName());
            tvUserDescription.setText(forwardInfo.getUserDescription());
            tvName.setVisibility(View.VISIBLE);
            tvUserDescription.setVisibility(View.VISIBLE);

            setPostOriginalClickListener(forwardInfo);

            // Text posts always show tvPostContent. Picture and video posts fall back to a string
            // resource plus icon when their content is empty. Any other type value leaves both
            // views' visibility as it was.
            switch (type) {
                // 文字
                case 0:
                    setForwardContent(forwardInfo.getForwardContent());
                    tvPostContent.setVisibility(View.VISIBLE);
                    tvPostContentMedia.setVisibility(View.GONE);
                    break;
                // 图片
                case 1:
                    // Example: a picture post with content "nice" shows "nice" with markup
                    // stripped; with empty content it shows the picture label and pictureDrawable
                    // instead.
                    if (!CommonUtils.isEmpty(forwardInfo.getForwardContent())) {
                        setForwardContent(forwardInfo.getForwardContent());
                        tvPostContent.setVisibility(View.VISIBLE);
                        tvPostContentMedia.setVisibility(View.GONE);
                    } else {
                        tvPostContentMedia.setText(mContext.getString(R.string.community_forward_picture));
                        tvPostContent.setVisibility(View.GONE);
                        tvPostContentMedia.setVisibility(View.VISIBLE);

                        CommonUtils.setRightDrawable(tvPostContentMedia, pictureDrawable);
                    }
                    break;
                // 视频
                case 2:
                    if (!CommonUtils.isEmpty(forwardInfo.getForwardContent())) {
                        setForwardContent(forwardInfo.getForwardContent());
                        tvPostContent.setVisibility(View.VISIBLE);
                        tvPostContentMedia.setVisibility(View.GONE);
                    } else {
                        tvPostContentMedia.setText(mContext.getString(R.string.community_forward_video));
                        tvPostContent.setVisibility(View.GONE);
                        tvPostContentMedia.setVisibility(View.VISIBLE);

                        CommonUtils.setRightDrawable(tvPostContentMedia, videoDrawable);
                    }
                    break;
            }

            // Non-H5 cards use the same URL field as H5 but a different placeholder.
            ImageLoader.loadWithOptions(mContext, requestOptions, forwardInfo.getMediaZipUrl(), R.mipmap.ic_head_defult_retangle, imageUser);
            setImageClickListener(forwardInfo);
        }
    }

    /**
     * The chain text is handled by mode. List mode truncates through TruncatingParserConverter,
     * detail mode parses the full text, and both make tags tappable through LinkMovementMethod.
     * Feed mode installs no parser and shows stripped text on one ellipsized line.
     */
    private void setMultForwardContent(final String postId, String content) {
        switch (forwardType) {
            case MODE_LIST:
                parserConverter
                        = new TruncatingParserConverter(MAX_CONTENT_LENGTH, false, this);

                tvMultForwardContent.setMovementMethod(new LinkMovementMethod());
                tvMultForwardContent.setParserConverter(parserConverter);

                int index = content.indexOf(USER_TAG_SUFFIX);
                // Example: "<user>Tom</user>: hi" has the suffix at index 9, and 9 + 9 = 18 < 20,
                // so "hi" is stripped and joined back to the kept prefix. If the suffix is missing
                // (index -1), at position 0, or has nothing after it, the content is used
                // unchanged.
                if (index > 0 && (index + USER_TAG_SUFFIX.length()) < content.length()) {
                    String end = content.substring(index + USER_TAG_SUFFIX.length(), content.length());
                    end = MentionFormatter.stripHtml(end);

                    content = content.substring(0, index + USER_TAG_SUFFIX.length()) + end;
                }

                tvMultForwardContent.setText(content);
                break;
            case MODE_DETAIL:
                parserConverter = new SimpleParserConverter(this);

                tvMultForwardContent.setMovementMethod(new LinkMovementMethod());
                tvMultForwardContent.setParserConverter(parserConverter);

                int index2 = content.indexOf(USER_TAG_SUFFIX);
                // This bound demands at least three characters after the suffix. For
                // "<user>Tom</user>: hi", 9 + 9 + 1 = 19 is not below 20 - 1, so the two-character
                // tail stays unstripped.
                if (index2 > 0 && (index2 + USER_TAG_SUFFIX.length() + 1) < content.length() - 1) {
                    String end = content.substring(index2 + USER_TAG_SUFFIX.length(), content.length());
                    end = MentionFormatter.stripHtml(end);

                    content = content.substring(0, index2 + USER_TAG_SUFFIX.length()) + end;
                }
                tvMultForwardContent.setText(content);
                break;
            case MODE_FEED:
                tvMultForwardContent.setText(MentionFormatter.stripHtml(content));
                tvMultForwardContent.setSingleLine();
                // valueOf("END") resolves to TruncateAt.END, so overflow is cut at the end with an
                // ellipsis.
                tvMultForwardContent.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                break;
        }

        // Only list mode with a non-empty postId makes the chain text open a detail page. That
        // page is for postId, the forwarding post, not for the original post's source.
        if (!CommonUtils.isEmpty(postId) && forwardType == MODE_LIST) {
            tvMultForwardContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag tap has just cleared the flag, so this click only re-arms it instead
                    // of opening the page.
                    if (clickEnabled) {
                        Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
                        intent.putExtra("post_id", postId);
                        mContext.startActivity(intent);
                    } else {
                        clickEnabled = true;
                    }
                }
            });
        }
    }

    /**
     * The original card opens the detail page for getSource() after logging a named event and an
     * app event carrying type and source. Feed mode installs no listener here.
     */
    private void setPostOriginalClickListener(final PostForwardInfo forwardInfo) {
        switch (forwardType) {
            case MODE_LIST:
                layoutPostOriginal.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengEventUtils.logUmengEvent(mContext, "YiCheCommunity_TopicList_ClickOriginalDetailed");
                        UmengEventUtils.logAppEvent(UmengEventKeys.topicListOriginalDetailedEvent(forwardInfo.getType() + "", forwardInfo.getSource()));

                        Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
                        intent.putExtra("post_id", forwardInfo.getSource());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case MODE_DETAIL:
                layoutPostOriginal.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengEventUtils.logUmengEvent(mContext, "YiCheCommunity_TopicDetailed_ClickOriginalDetailed");
                        UmengEventUtils.logAppEvent(UmengEventKeys.topicDetailedOriginalDetailedEvent(forwardInfo.getType() + "", forwardInfo.getSource()));

                        Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
                        intent.putExtra("post_id", forwardInfo.getSource());
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }

    private void setImageClickListener(final PostForwardInfo forwardInfo) {
        switch (forwardType) {
            case MODE_LIST:
                imageUser.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToPersonPage(forwardInfo.getDasAccountId() + "",
                                "YiCheCommunity_TopicList_ClickOriginalPostPersnPage");
                    }
                });
                break;
            case MODE_DETAIL:
                imageUser.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToPersonPage(forwardInfo.getDasAccountId() + "",
                                "YiCheCommunity_TopicDetailed_ClickOriginalPostPersnPage");
                    }
                });
                break;
        }
    }

    /**
     * The self-check compares string ids, and the event is logged only when the jump actually
     * happens.
     */
    private void jumpToPersonPage(String accountId, String eventName) {
        //从我的页面点击原帖作者跳转到自己的我的页面需要无响应
        //从其他页面点击原帖跳转自己的我的页面可以点击
        if (isMinePage && TextUtils.equals(accountId, UserManager.getUserid())) {
            return;
        }
        UmengEventUtils.logUmengEvent(mContext, eventName);
        CommunityMineActivity.callActivity(mContext, accountId);
    }

    private void setForwardContent(String content) {
        tvPostContent.setText(MentionFormatter.stripHtml(content));
    }

    /**
     * Every tap clears clickEnabled. Topic and "at" tags stop there, only "user" tags navigate,
     * and other types do nothing.
     */
    @Override
    public void onClickTag(MentionTag tag, View textView) {
        clickEnabled = false;
        if (tag != null) {
            String tagType = tag.getType();
            if (!tagType.equals("topic") && !tagType.equals("at")) {
                if (tagType.equals("user")) {
                    //从我的页面点击原帖的@跳转到自己的我的页面需要无响应
                    //从其他页面点击原帖的@跳转自己的我的页面可以点击
                    if (isMinePage && TextUtils.equals(tag.getId(), UserManager.getUserid())) {
                        // Like every tag tap, this leaves clickEnabled false until the next
                        // text click restores it.
                        return;
                    }
                    CommunityMineActivity.callActivity(mContext, tag.getId() + "");
                }
            }
        }
    }

    /**
     * Read inside click handlers, so changing it after bindPost still takes effect on the next
     * tap.
     */
    public boolean getIsMinePage() {
        return isMinePage;
    }

    public void setIsMinePage(boolean minePage) {
        isMinePage = minePage;
    }
}
