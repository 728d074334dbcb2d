/*
 * Renders post comments with the author, relative time, mention-aware content, up to two latest
 * reply previews and a like toggle, and forwards taps to an OnItemHandleClickListener. Like state
 * comes from both the comment's likeType and a map of comment ids held through CommunityCache. A
 * like tap updates the comment, the map and its saved copy, then redraws the count before
 * notifying the listener. The two parsers are shared by all rows, and each bind replaces their tag
 * listener with one that captures that row's comment. Click handlers are attached only when a
 * listener is already set at bind time.
 */
package com.mivanix.partner.community.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bobomee.android.mentions.text.MentionTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.bean.community.PostReply;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.tools.widget.mentions.text.MentionTag;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.SimpleParserConverter;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.TruncatingParserConverter;
import com.mivanix.partner.common.tools.widget.mentions.user.UserData;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.community.common.CommunityCache;
import com.mivanix.partner.community.home.view.CommunityPostUserView;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

import java.util.List;
import java.util.Map;

public class CommunityPostCommentAdapter extends BaseQuickAdapter<PostComment, BaseViewHolder> {

    /**
     * While null, rows bind with no click handlers at all, and 'full' tags do nothing.
     */
    private OnItemHandleClickListener clickListener;
    /**
     * Applied only to the two reply preview lines; the main content uses the plain parser.
     */
    private TruncatingParserConverter replyParser;
    private SimpleParserConverter contentParser;
    private Context context;
    private Drawable unlikeDrawable, likeDrawable;
    /**
     * Keyed by comment id, and only the presence of a key is tested. It is written back through
     * saveCommentLikeMap after each change.
     */
    private Map likedMap;

    public CommunityPostCommentAdapter(Context context) {
        super(R.layout.item_community_post_comment, null);
        this.context = context;
        replyParser = new TruncatingParserConverter();
        contentParser = new SimpleParserConverter();
        unlikeDrawable = CommonUtils.getDrawable(context, R.mipmap.ic_community_unlike_detail);
        likeDrawable = CommonUtils.getDrawable(context, R.mipmap.ic_community_like_detail);
        likedMap = CommunityCache.getInstance().getCommentLikeMap();
    }

    @Override
    protected void convert(BaseViewHolder helper, PostComment item) {
        bindComment(helper, item);
    }

    public void setClickListener(OnItemHandleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void bindComment(BaseViewHolder holder, final PostComment comment) {
        if (comment == null) {
            return;
        }
        // Tag routing works like this. 'user' and 'at' tags open that user's page, and an 'at' tag
        // with an empty id falls back to id 0. A 'full' tag opens the comment's replies through
        // the listener when one is set. parseInt needs the 'at' id to be numeric.
        TagClickListener listener = new TagClickListener() {
            @Override
            public void onClickTag(MentionTag tag, View view) {
                if (tag != null) {
                    if (tag.getType().equals("user")) {
                        CommunityMineActivity.callActivity(context, tag.getId() + "");
                        UmengEventUtils.logUmengEvent(context,
                                "YiChe-Community_PostDetailedPostList_ClickInputNameButton");
                    }
                    if (tag.getType().equals("full") && clickListener != null) {
                        clickListener.onReplyClick(comment);
                    }
                    if (tag.getType().equals("at")) {
                        int userid = Integer.parseInt(CommonUtils.isEmpty(tag.getId()) ? "0" : tag.getId());
                        CommunityMineActivity.callActivity(mContext, userid + "");
                    }
                }
            }
        };
        replyParser.setTagClickListener(listener);
        contentParser.setTagClickListener(listener);

        CommunityPostUserView userView = holder.getView(R.id.userview);
        userView.setUmengStaticName("YiChe-Community_PostDetailedPostList_ClickUserHeadButton");
        userView.setPostUserInfo(comment.getDasAccount());
        holder.setText(R.id.tv_date, DateUtils.getTimeAgoDescription(comment.getCreateTime()));

        final TextView replyTv = (TextView) holder.getView(R.id.tv_reply);
        replyTv.setText(comment.getRelpyCountShow());
        final TextView likeTv = (TextView) holder.getView(R.id.tv_like_count);
        // Like state is drawn on every bind, so a recycled row never keeps the previous comment's
        // icon or color.
        bindLikeState(likeTv, comment);

        MentionTextView contentTv = (MentionTextView) holder.getView(R.id.tv_content);
        // LinkMovementMethod is what lets taps reach the clickable spans that the parser puts into
        // the text.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setParserConverter(contentParser);
        contentTv.setText(comment.getComContent());
        List<PostReply> data = comment.getLastReplyContent();
        View replyLayout = holder.getView(R.id.layout_reply);
        MentionTextView content1Tv = (MentionTextView) holder.getView(R.id.tv_reply_1);
        MentionTextView content2Tv = (MentionTextView) holder.getView(R.id.tv_reply_2);
        // Only the first two entries of the list are ever shown, and an empty list hides the whole
        // reply block.
        if (CommonUtils.isListEmpty(data)) {
            replyLayout.setVisibility(View.GONE);
        } else {
            replyLayout.setVisibility(View.VISIBLE);
            PostReply reply = data.get(0);
            PostUserInfoBean userInfoBean = reply.getDasAccount();
            // When the reply has no account, the line's text is cleared.
            if (userInfoBean != null) {
                content1Tv.setMovementMethod(LinkMovementMethod.getInstance());
                content1Tv.setParserConverter(replyParser);
                UserData fromUser = new UserData(userInfoBean.getDasAccountID() + "",
                        userInfoBean.getName());
                // isRoot 1 marks a direct reply, shown as the author's tag, then ': ' and the
                // text. Otherwise the line reads author tag, 回复, target tag, ': ' and the text.
                // For example, A replying 'hi' to B becomes A's tag, 回复, B's tag, then ': hi'.
                if (reply.getIsRoot() == 1) {
                    content1Tv.setText(fromUser.formatData()
                            .formatCharSequence() + ": " + reply.getReplyContent());
                } else {
                    UserData toUser = new UserData(reply.getToDasAccountID(), reply.getToName());
                    content1Tv.setText(fromUser.formatData().formatCharSequence() +
                            "回复" + toUser.formatData().formatCharSequence() + ": " + reply.getReplyContent());
                }
            } else {
                // Clearing the text stops a recycled view from still showing an older reply.
                content1Tv.setText("");
            }
            // The second line is hidden when only one reply exists, since a recycled content2Tv
            // may still hold earlier text.
            if (data.size() > 1) {
                content2Tv.setVisibility(View.VISIBLE);
                reply = data.get(1);
                userInfoBean = reply.getDasAccount();
                if (userInfoBean != null) {
                    content2Tv.setMovementMethod(LinkMovementMethod.getInstance());
                    content2Tv.setParserConverter(replyParser);
                    UserData fromUser = new UserData(userInfoBean.getDasAccountID() + "",
                            userInfoBean.getName());
                    if (reply.getIsRoot() == 1) {
                        content2Tv.setText(fromUser.formatData()
                                .formatCharSequence() + ": " + reply.getReplyContent());
                    } else {
                        UserData toUser = new UserData(reply.getToDasAccountID(), reply.getToName());
                        content2Tv.setText(fromUser.formatData().formatCharSequence() + "回复" +
                                toUser.formatData().formatCharSequence() + ": " + reply.getReplyContent());
                    }
                } else {
                    content2Tv.setText("");
                }
            } else {
                content2Tv.setVisibility(View.GONE);
            }
        }

        // All tap targets lead to two callbacks. The row and the content open the comment, while
        // the reply count, the reply block and both reply lines open its replies.
        if (clickListener != null) {
            holder.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(comment);
                }
            });
            contentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(comment);
                }
            });
            replyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onReplyClick(comment);
                }
            });
            replyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onReplyClick(comment);
                }
            });
            content1Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onReplyClick(comment);

                }
            });
            content2Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onReplyClick(comment);
                }
            });
            likeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A comment counts as liked if its likeType is 1 or its id is in the saved
                    // map, and a tap flips that state. Example: a comment with likeCount 5, not
                    // liked, becomes 6 with likeType 1 and its id saved. Tapping again gives 5,
                    // likeType 0 and the id removed.
                    int like = 0;
                    if (comment.getLikeType() == 1 || likedMap.containsKey(comment.getComID())) {
                        //已经点过赞，取消赞
                        like = 0;
                        comment.setLikeCount(comment.getLikeCount() - 1);
                    } else {
                        //没有赞过
                        like = 1;
                        comment.setLikeCount(comment.getLikeCount() + 1);
                    }
                    comment.setLikeType(like);
                    updateLike(comment.getComID(), like);
                    // The row is redrawn in place before onLikeClick, so the listener receives the
                    // comment with its count and likeType already changed.
                    bindLikeState(likeTv, comment);
                    clickListener.onLikeClick(comment);
                }
            });
        }

    }

    /**
     * Uses the same either-or liked test as the toggle. The count text comes from
     * getLikeCountShow, not from the raw likeCount.
     */
    private void bindLikeState(TextView likeTv, PostComment comment) {
        if (comment.getLikeType() == 1 || likedMap.containsKey(comment.getComID())) {
            CommonUtils.setLeftDrawable(likeTv, likeDrawable);
            likeTv.setTextColor(context.getResources().getColor(R.color.text_agree));
        } else {
            CommonUtils.setLeftDrawable(likeTv, unlikeDrawable);
            likeTv.setTextColor(context.getResources().getColor(R.color.cAFAFBE));
        }
        likeTv.setText(comment.getLikeCountShow());
    }

    /**
     * The cache is saved only when the map actually changes: adding an id already present, or
     * removing one that is absent, skips the save. The value stored for a liked id is 1.
     */
    private void updateLike(String commentId, int likeType) {
        if (likeType == 1) {
            //点赞状态
            if (!likedMap.containsKey(commentId)) {
                //没有记录
                likedMap.put(commentId, likeType);
                CommunityCache.getInstance().saveCommentLikeMap(likedMap);
            }
        } else {
            //取消赞
            if (likedMap.containsKey(commentId)) {
                likedMap.remove(commentId);
                CommunityCache.getInstance().saveCommentLikeMap(likedMap);
            }
        }
    }

    /**
     * Besides the reply views, onReplyClick is also reached from 'full' tags in the reply previews
     * or content.
     */
    public interface OnItemHandleClickListener {
        public void onItemClick(PostComment item);

        public void onReplyClick(PostComment item);

        public void onLikeClick(PostComment item);
    }
}
