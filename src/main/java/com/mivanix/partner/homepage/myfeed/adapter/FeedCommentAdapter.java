/*
 * Binds each feed comment into a list row: the comment itself goes to a FeedDetailCommentView, and
 * up to two of its replies are shown below it as styled text. convert hands off to bindComment,
 * which picks one of two span builders for each reply depending on whether that reply answers
 * another reply. Both builders color the names dark, bold the name prefix and swap deleted content
 * for a grey placeholder. The two color spans are fields reused by every string built, and the
 * reply listener only reaches comment views bound after it is set.
 */
package com.mivanix.partner.homepage.myfeed.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedComment;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.myfeed.widget.FeedDetailCommentView;

import java.util.List;

public class FeedCommentAdapter extends BaseQuickAdapter<MyFeedComment, BaseViewHolder> {
    private Context mContext;
    private FeedDetailCommentView.OnReplyClickListener replyClickListener;
    /**
     * Dark color for the name prefix, and for the whole line when the reply is not deleted; this
     * one instance is reused in every span built.
     */
    private ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(Color.parseColor("#232324"));
    /**
     * Grey used only on the deleted-reply placeholder text.
     */
    private ForegroundColorSpan deletedColorSpan = new ForegroundColorSpan(Color.parseColor("#A5A7AC"));


    public FeedCommentAdapter(Context context) {
        super(R.layout.item_feed_comment);
        this.mContext = context;
    }

    public void setReplyClickListener(FeedDetailCommentView.OnReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyFeedComment myFeedComment) {
        bindComment(baseViewHolder, myFeedComment);
    }

    /**
     * Binds one comment row; convert only forwards here, so subclasses can override this one
     * method.
     */
    protected void bindComment(BaseViewHolder holder, MyFeedComment replyComment) {

        // Registers the comment area as a child-click target, so the adapter's item-child click
        // listener fires for taps on it.
        holder.addOnClickListener(R.id.layout_comment);

        FeedDetailCommentView commentView = holder.getView(R.id.detail_comment);

        commentView.setShowData(replyComment);

        View replyView = holder.getView(R.id.layout_reply);
        // A null or empty list hides the whole reply block. Otherwise only the first two replies
        // are rendered, and any entries after index 1 are ignored.
        List<MyFeedComment.ReplyComment> replyList = replyComment.getReplycomments();

        //没有回复
        if (CommonUtils.isListEmpty(replyList)) {
            replyView.setVisibility(View.GONE);
        }
        //有回复
        else {
            replyView.setVisibility(View.VISIBLE);
            TextView tvReply1 = holder.getView(R.id.tv_reply_1);
            TextView tvReply2 = holder.getView(R.id.tv_reply_2);

            MyFeedComment.ReplyComment replyCommentItem = replyList.get(0);

            // A flag of 1 renders the reply as "user 回复 target: text"; any other value renders it
            // as "user: text".
            if (replyCommentItem.getIsreplyroreply() == 1) {
                tvReply1.setText(buildReplySpan(replyCommentItem.getRepliedusername(), replyCommentItem.getReplytousrname(), replyCommentItem.getReplycomment(),replyCommentItem.getIsdelete()));
            } else {
                tvReply1.setText(buildCommentSpan(replyCommentItem.getRepliedusername(), replyCommentItem.getReplycomment(),replyCommentItem.getIsdelete()));
            }


            //仅有一条评论
            if (replyList.size() == 1) {
                // The second line is hidden or shown on every bind, because the row may be
                // recycled from a comment with a different reply count.
                tvReply2.setVisibility(View.GONE);
            }
            //有两条评论
            else {
                tvReply2.setVisibility(View.VISIBLE);
                replyCommentItem = replyList.get(1);
                if (replyCommentItem.getIsreplyroreply() == 1) {
                    tvReply2.setText(buildReplySpan(replyCommentItem.getRepliedusername(), replyCommentItem.getReplytousrname(), replyCommentItem.getReplycomment(),replyCommentItem.getIsdelete()));
                } else {
                    tvReply2.setText(buildCommentSpan(replyCommentItem.getRepliedusername(), replyCommentItem.getReplycomment(),replyCommentItem.getIsdelete()));
                }
            }

        }

        // The listener is passed only when set; nothing here clears a listener the comment view
        // got on an earlier bind.
        if (replyClickListener != null) {
            commentView.setReplyClickListener(replyClickListener);
        }

    }

    /**
     * 评论构造
     */
    private SpannableStringBuilder buildCommentSpan(String userName,String replyContent,int isDelete){
        // Builds "name: content". For userName "Ann" the prefix "Ann: " has length 5, so chars 0–5
        // get the name color. When deleted, chars 5 to the end hold the placeholder in grey;
        // otherwise the name color covers the whole message.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String commentFrontStr = userName+": ";
        if(isDelete == 1){
            String message = commentFrontStr+"该回复已删除";
            stringBuilder.append(message);
            stringBuilder.setSpan(nameColorSpan,0,commentFrontStr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(deletedColorSpan,commentFrontStr.length(),message.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            String message = commentFrontStr+ replyContent;
            stringBuilder.append(message);
            stringBuilder.setSpan(nameColorSpan,0,message.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Bold covers only the prefix, whichever branch ran.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD),0,commentFrontStr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringBuilder;

    }

    /**
     * 回复构造
     */
    private Spanned buildReplySpan(String userName, String replyUserName, String replyContent,int isDelete) {

        // Builds "user 回复 target: content". With userName "Ann" and replyUserName "Bob", localPart
        // is "Ann 回复 Bob: ", which is 3 + 4 + 5 = 12 chars long.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        String localPart = userName+" 回复 "+replyUserName+": ";
        if(isDelete == 1){
            String message =localPart+"该回复已删除";
            stringBuilder.append(message);
            stringBuilder.setSpan(nameColorSpan,0,localPart.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(deletedColorSpan,localPart.length(),message.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            String message =localPart+replyContent;
            stringBuilder.append(message);
            stringBuilder.setSpan(nameColorSpan,0,message.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // Two bold runs skip the four-character " 回复 " separator. In the example, 0–3 bolds "Ann"
        // and 7–12 bolds "Bob: ", leaving the separator at regular weight.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD),0,userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD),userName.length()+" 回复 ".length(),localPart.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringBuilder;


    }
}
