/*
 * Renders the replies under a comment: author, mention-aware text, relative time and a like
 * toggle, with taps forwarded to an OnItemHandleClickListener. Like state combines each reply's
 * likeType with a map of reply ids kept through CommunityCache. A tap updates the reply, the map
 * and its saved copy, then redraws and notifies. One parser is shared by all rows, and its tag
 * listener is replaced on each bind.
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
import com.mivanix.partner.bean.community.PostReply;
import com.mivanix.partner.common.tools.widget.mentions.text.MentionTag;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.SimpleParserConverter;
import com.mivanix.partner.common.tools.widget.mentions.user.UserData;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.community.common.CommunityCache;
import com.mivanix.partner.community.home.view.CommunityPostUserView;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

import java.util.Map;

public class CommunityReplyAdapter extends BaseQuickAdapter<PostReply, BaseViewHolder> {

    /**
     * While null, rows bind with no click handlers, the like toggle included.
     */
    private OnItemHandleClickListener clickListener;
    private SimpleParserConverter mentionParser = new SimpleParserConverter();
    private Drawable unlikeDrawable, likeDrawable;
    private Context context;
    /**
     * Keyed by reply id, and only key presence matters. Changes are saved back with
     * saveReplyLikeMap.
     */
    private Map likedMap;

    public CommunityReplyAdapter(Context context) {
        super(R.layout.item_community_reply, null);
        unlikeDrawable = CommonUtils.getDrawable(context, R.mipmap.ic_community_unlike_detail);
        likeDrawable = CommonUtils.getDrawable(context, R.mipmap.ic_community_like_detail);
        this.context = context;
        likedMap = CommunityCache.getInstance().getReplyLikeMap();
    }


    @Override
    protected void convert(BaseViewHolder helper, PostReply item) {
        bindReply(helper, item);
    }

    public void setClickListener(OnItemHandleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void bindReply(BaseViewHolder holder, final PostReply reply) {
        if (reply == null) {
            return;
        }
        CommunityPostUserView userView = holder.getView(R.id.userview);
        userView.setPostUserInfo(reply.getDasAccount());
        // Built before the branch but used only for non-root replies, where the target user
        // becomes a tag in the text.
        final UserData toUser = new UserData(reply.getToDasAccountID(), reply.getToName());
        mentionParser.setTagClickListener(new TagClickListener() {
            @Override
            public void onClickTag(MentionTag tag, View view) {
                if (tag != null) {
                    // Both 'user' and 'at' tags open the user's page, and an empty 'at' id falls
                    // back to 0. Unlike the comment list, no tag here opens replies.
                    if (tag.getType().equals("user")) {
                        CommunityMineActivity.callActivity(context, tag.getId() + "");
                    }
                    if (tag.getType().equals("at")) {
                        int userid = Integer.parseInt(CommonUtils.isEmpty(tag.getId()) ? "0" : tag.getId());
                        CommunityMineActivity.callActivity(context, userid + "");
                    }
                }
            }
        });
        MentionTextView contentTv = (MentionTextView) holder.getView(R.id.tv_content);
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setParserConverter(mentionParser);
        // isRoot 1 shows the reply text alone. Otherwise the text is prefixed, so a reply to B
        // reading 'ok' shows 回复, B's tag, then ': ok'.
        if (reply.getIsRoot() == 1) {
            //直接回复
            contentTv.setText(reply.getReplyContent());
        } else {
            contentTv.setText("回复" + toUser.formatData()
                    .formatCharSequence() + ": " + reply.getReplyContent());
        }
        holder.setText(R.id.tv_date, DateUtils.getTimeAgoDescription(reply.getCreateTime()));
        final TextView likeTv = (TextView) holder.getView(R.id.tv_like_count);
        // Like state is drawn on every bind, so recycled rows never keep the previous reply's icon
        // or color.
        bindLikeState(likeTv, reply);
        if (clickListener != null) {
            holder.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(reply);
                }
            });
            contentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(reply);
                }
            });
            likeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int like = 0;
                    // A reply counts as liked when its likeType is 1 or its id is saved. Example:
                    // tapping a liked reply with count 3 leaves 2, likeType 0 and the id removed.
                    // A second tap restores 3 and saves the id.
                    if (reply.getLikeType() == 1 || likedMap.containsKey(reply.getRepID())) {
                        //点过赞，取消赞
                        like = 0;
                        reply.setLikeCount(reply.getLikeCount() - 1);
                    } else {
                        //没有赞
                        like = 1;
                        reply.setLikeCount(reply.getLikeCount() + 1);
                    }
                    reply.setLikeType(like);
                    updateLike(reply.getRepID(), like);
                    // Redrawn before onLikeClick, so the listener sees the updated count and
                    // likeType.
                    bindLikeState(likeTv, reply);
                    clickListener.onLikeClick(reply);
                }
            });
        }

    }

    /**
     * Both the icon and the color follow the same either-or liked test, and getLikeCountShow
     * supplies the visible count text.
     */
    private void bindLikeState(TextView likeTv, PostReply reply) {
        if (reply.getLikeType() == 1 || likedMap.containsKey(reply.getRepID())) {
            CommonUtils.setLeftDrawable(likeTv, likeDrawable);
            likeTv.setTextColor(context.getResources().getColor(R.color.text_agree));
        } else {
            CommonUtils.setLeftDrawable(likeTv, unlikeDrawable);
            likeTv.setTextColor(context.getResources().getColor(R.color.cAFAFBE));
        }
        likeTv.setText(reply.getLikeCountShow());
    }

    /**
     * The cache is saved only when the map changes, so liking or unliking the same id twice in a
     * row writes nothing.
     */
    private void updateLike(String repID, int likeType) {
        if (likeType == 1) {
            //点赞
            if (!likedMap.containsKey(repID)) {
                likedMap.put(repID, likeType);
                CommunityCache.getInstance().saveReplyLikeMap(likedMap);
            }
        } else {
            //取消赞
            if (likedMap.containsKey(repID)) {
                likedMap.remove(repID);
                CommunityCache.getInstance().saveReplyLikeMap(likedMap);
            }
        }

    }

    /**
     * Has no reply callback, unlike the comment adapter's listener; item taps and like taps are
     * the only events.
     */
    public interface OnItemHandleClickListener {
        public void onItemClick(PostReply item);

        public void onLikeClick(PostReply item);
    }
}
