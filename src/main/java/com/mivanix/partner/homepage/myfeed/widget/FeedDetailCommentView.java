/*
 * Renders one comment row. It inflates a fixed layout into itself and binds a MyFeedComment's
 * avatar, nickname, author badge, relative time, text and reply/like counts. Taps on the reply
 * text and the more button go to listener interfaces the host sets. Listeners are read at tap
 * time, so they can be set before or after binding. setShowData resets the reply-count visibility
 * from the data, so hideCommentNum only sticks when called after it.
 */
package com.mivanix.partner.homepage.myfeed.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedComment;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class FeedDetailCommentView extends FrameLayout {

    private Context mContext;

    private ImageView ivHeadImg;
    private TextView tvNickName;
    private TextView tvIsAuthor;
    private TextView tvCommentTime;
    private TextView tvCommentText;

    private TextView tvNumComment;
    private TextView tvNumLike;

    private TextView tvReply;

    private ImageView ivMoreFunction;

    public FeedDetailCommentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FeedDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this as the parent attaches the layout's views directly under the
     * FrameLayout; every view field is looked up once here and reused by each later bind.
     */
    private void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_feed_detail_comment, this);

        ivHeadImg = view.findViewById(R.id.img_headimg);
        tvNickName = view.findViewById(R.id.tv_nick_name);
        tvIsAuthor = view.findViewById(R.id.tv_is_author);
        tvCommentTime = view.findViewById(R.id.tv_comment_time);
        tvCommentText = view.findViewById(R.id.tv_comment_text);

        tvNumComment = view.findViewById(R.id.tv_num_comment);
        tvNumLike = view.findViewById(R.id.tv_num_like);

        tvReply = view.findViewById(R.id.tv_reply);
        ivMoreFunction = view.findViewById(R.id.img_more_function);

    }

    /**
     * A null comment returns early and leaves whatever the views showed from a previous bind.
     */
    public void setShowData(final MyFeedComment comment) {
        if (comment == null) {
            return;
        }

        ImageLoader.loadCenterCropWithPlaceholder(mContext, comment.getHeadimg(), R.drawable.icon_im_head_default, ivHeadImg);

        tvNickName.setText(comment.getNickname());

        // The badge shows only when getIsauthor() is exactly 1; any other value hides it.
        if (comment.getIsauthor() == 1) {
            tvIsAuthor.setVisibility(VISIBLE);
        } else {
            tvIsAuthor.setVisibility(GONE);
        }

        // The reply count hides when CommonUtils.isEmpty reports the count as empty; this undoes
        // any earlier hideCommentNum call.
        if (!CommonUtils.isEmpty(comment.getCommentnum())) {
            tvNumComment.setVisibility(VISIBLE);
        } else {
            tvNumComment.setVisibility(GONE);
        }

        tvCommentTime.setText(DateUtils.getTimeAgoDescription(comment.getCommenttime()));
        tvCommentText.setText(comment.getCommenttext());

        // The count text is set even when the view was just hidden, so showing it later displays
        // the current value.
        tvNumComment.setText(mContext.getString(R.string.title_feed_num_reply, CommonUtils.formatCount(comment.getCommentnum())));
        tvNumLike.setText(mContext.getString(R.string.title_feed_num_like, CommonUtils.formatCount(comment.getLikenum())));

        // Each bind installs a new listener capturing this comment, so a tap always reports the
        // most recently bound comment.
        tvReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null) {
                    replyClickListener.onReplyClick(comment);
                }
            }
        });

        // The more-button callback carries no comment, so the host must know which row it came
        // from.
        ivMoreFunction.setOnClickListener(v -> onMoreFunctionClick(v));

    }

    private void onMoreFunctionClick(View v) {
        if (moreFunctionClickListener != null) {
            moreFunctionClickListener.onClick();
        }
    }

    /**
     * Returns the live text view; text set through it is overwritten by the next setShowData.
     */
    public TextView getTvCommentText() {
        return tvCommentText;
    }

    private onImgMoreFunctionClickListener moreFunctionClickListener;

    public interface onImgMoreFunctionClickListener {
        void onClick();
    }

    public void setOnImgMoreFunctionClickListener(onImgMoreFunctionClickListener listener) {
        this.moreFunctionClickListener = listener;
    }


    private OnReplyClickListener replyClickListener;

    public interface OnReplyClickListener {
        void onReplyClick(MyFeedComment comment);
    }

    public void setReplyClickListener(OnReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    /**
     * Must follow setShowData, since that method sets this view's visibility from the comment
     * count.
     */
    public void hideCommentNum() {
        tvNumComment.setVisibility(GONE);
    }

    public void hideReply() {
        tvReply.setVisibility(GONE);
    }

    public void showReply() {
        tvReply.setVisibility(VISIBLE);
    }


    public void showMoreFunction() {
        ivMoreFunction.setVisibility(VISIBLE);
    }

    public void hideMoreFunction() {
        ivMoreFunction.setVisibility(GONE);
    }

}
