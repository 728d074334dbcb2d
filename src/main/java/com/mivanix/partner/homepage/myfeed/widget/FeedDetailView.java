/*
 * Builds the body of a feed post: text, related car and position, comment and like counts, up to
 * two colored labels, and a media area. The media child is chosen by feed type: an image grid, a
 * local video or a short video. setFeedData keeps the bean so the grid tap handlers can later open
 * the detail page by its feed id. setImageViewGapClickable must be called before setFeedData,
 * because the flag is read only while the grid is built. Each bind replaces the labels and the
 * media child, so the view can be rebound.
 */
package com.mivanix.partner.homepage.myfeed.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedDetailActivity;

public class FeedDetailView extends LinearLayout {

    private Context mContext;

    private TextView tvContent;
    private FrameLayout layoutMediaContent;

    private View layoutRelated;
    private TextView tvRelatedCar;
    private TextView tvRelatedPosition;

    private View layoutComment;

    private TextView tvNumComment;
    private TextView tvNumLike;

    private LinearLayout layoutLabel;

    /**
     * Last bound feed, read by openFeedDetail when a grid tap fires.
     */
    private MyFeedBean feedBean;

    /**
     * 是否支持点击图片间隙跳转到详情页
     */
    private boolean imageViewGapClickable = false;

    public FeedDetailView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FeedDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_feed_detail, this);

        tvContent = view.findViewById(R.id.tv_content);
        layoutMediaContent = view.findViewById(R.id.layout_media_content);
        layoutRelated = view.findViewById(R.id.layout_related);
        tvRelatedCar = view.findViewById(R.id.tv_related_car);
        tvRelatedPosition = view.findViewById(R.id.tv_related_position);
        // inflate with a root returns that root, so searching this finds the same view as
        // searching view.
        layoutComment = findViewById(R.id.layout_comment);
        tvNumComment = view.findViewById(R.id.tv_num_comment);
        tvNumLike = view.findViewById(R.id.tv_num_like);

        layoutLabel = view.findViewById(R.id.layout_label);
    }

    /**
     * A null bean returns early and keeps both the previous content and the previous feedBean.
     */
    public void setFeedData(MyFeedBean feedBean) {
        if (feedBean == null) {
            return;
        }
        this.feedBean = feedBean;

        /**
         * 显示文字
         */
        String textContent = feedBean.getTextcontent();
        if (CommonUtils.isEmpty(textContent)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(textContent);
        }

        /**
         * 显示相关联的车款以及岗位
         */
        if ((feedBean.getRelacsids() == 1 && !CommonUtils.isListEmpty(feedBean.getCslist())) || feedBean.getRelaposition() == 1) {
            // The row shows when a car is linked with a nonempty list, or a position is linked;
            // each child is then toggled by its own half of that test, so at least one child is
            // visible.
            layoutRelated.setVisibility(VISIBLE);

            if (feedBean.getRelacsids() == 1 && !CommonUtils.isListEmpty(feedBean.getCslist())) {
                // Only the first car's name is shown, even when the list holds several.
                tvRelatedCar.setText(feedBean.getCslist().get(0).getCsname());
                tvRelatedCar.setVisibility(VISIBLE);
            } else {
                tvRelatedCar.setVisibility(GONE);
            }

            if (feedBean.getRelaposition() == 1) {
                tvRelatedPosition.setText(feedBean.getPositionname());
                tvRelatedPosition.setVisibility(VISIBLE);
            } else {
                tvRelatedPosition.setVisibility(GONE);
            }
        } else {
            layoutRelated.setVisibility(GONE);
        }

        /**
         * 显示评论和点赞数
         */
        tvNumComment.setText(mContext.getString(R.string.title_feed_num_comment, CommonUtils.formatCount(feedBean.getCommentnum())));
        // Both counts are always set, zero included, through CommonUtils.formatCount and a string
        // resource.
        tvNumLike.setText(mContext.getString(R.string.title_feed_num_like, CommonUtils.formatCount(feedBean.getLikenum())));

        /**
         * 显示标签，最多两个
         */
        layoutLabel.removeAllViews();
        // Labels from the previous bind were removed just above; a null or empty list hides the
        // row.
        if (!CommonUtils.isListEmpty(feedBean.getLablelist())) {
            // The cap is two: a list of five labels gives maxShow 2, so only indices 0 and 1 are
            // drawn, while a list of one draws one.
            int maxShow = feedBean.getLablelist().size();
            if (feedBean.getLablelist().size() > 2) {
                maxShow = 2;
            }
            for (int i = 0; i < maxShow; i++) {
                TextView tv = createLabelView(feedBean.getLablelist().get(i));
                layoutLabel.addView(tv);
            }
            layoutLabel.setVisibility(VISIBLE);
        } else {
            layoutLabel.setVisibility(GONE);
        }

        /**
         * 显示图片或者视频
         */
        int feedType = feedBean.getFeedtype();
        // Types 200 and 210 take the image branch, 600 and 610 the local video, 500 and 510 the
        // short video; any other type only hides the media area.
        switch (feedType) {
            case 200:
            case 210: {
                // An empty image list hides the area but leaves any earlier child inside it.
                if (CommonUtils.isListEmpty(feedBean.getFeedimglist())) {
                    layoutMediaContent.setVisibility(GONE);
                } else {
                    // A fresh grid is built on every bind rather than reusing the old one.
                    FeedImageView feedImageView = new FeedImageView(mContext);
                    feedImageView.setShowData(feedBean.getFeedimglist());
                    layoutMediaContent.removeAllViews();
                    layoutMediaContent.addView(feedImageView);
                    layoutMediaContent.setVisibility(VISIBLE);
                    // Gap taps are wired only when setImageViewGapClickable(true) was called
                    // before this bind.
                    if ((this.feedBean.getFeedtype() == 200 || this.feedBean.getFeedtype() == 210) && imageViewGapClickable) {
                        feedImageView.recyclerView.setOnTouchListener(new OnTouchListener() {

                            // One flag per listener: each ACTION_DOWN clears it and any
                            // ACTION_MOVE sets it, so a drag with even one move event is not
                            // treated as a tap.
                            private boolean hasMoved = false;

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    hasMoved = false;
                                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                    hasMoved = true;
                                }
                                if (event.getAction() == MotionEvent.ACTION_UP && !hasMoved) {
                                    //点击间隙是父布局处理，跳到详情页
                                    openFeedDetail();
                                }
                                // Returning false leaves the event to the RecyclerView, so its own
                                // scrolling and item clicks keep working alongside the gap tap.
                                return false;
                            }
                        });

                        // A tap on the grid's overlay frame opens the detail page as well.
                        feedImageView.flPostShow.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFeedDetail();
                            }
                        });

                    }
                }
            }
            break;

            case 600:
            case 610: {
                FeedLocalVideoView feedVideoView = new FeedLocalVideoView(mContext);
                // The cover, URL and duration strings go straight to the video view, which stores
                // them for its own tap handler.
                feedVideoView.setVideoData(feedBean.getFeedVideoUrl(), feedBean.getFeedVideoImg(), feedBean.getFeedVideoDuration());
                layoutMediaContent.removeAllViews();
                layoutMediaContent.addView(feedVideoView);
                layoutMediaContent.setVisibility(VISIBLE);
            }
            break;

            case 500:
            case 510: {
                FeedShortVideoView feedVideoView = new FeedShortVideoView(mContext);
                // The short video uses the H5 URL and the same cover field as the local video.
                feedVideoView.setVideoData(feedBean.getShortvideoh5url(), feedBean.getFeedVideoImg());
                layoutMediaContent.removeAllViews();
                layoutMediaContent.addView(feedVideoView);
                layoutMediaContent.setVisibility(VISIBLE);
            }
            break;

            default:
                layoutMediaContent.setVisibility(GONE);
                break;
        }
    }


    /**
     * Shows or hides the whole comment and like row, independently of setFeedData.
     */
    public void setCommentLineVisible(boolean visible) {
        if (visible) {
            layoutComment.setVisibility(VISIBLE);
        } else {
            layoutComment.setVisibility(GONE);
        }
    }

    private void openFeedDetail() {
        // Uses the feed id of the last bound bean; the only callers are the handlers attached in
        // setFeedData, so a bean is always set by then.
        MyFeedDetailActivity.callActivity(mContext, feedBean.getFeedid());
    }

    public void setImageViewGapClickable(boolean imageViewGapClickable) {
        this.imageViewGapClickable = imageViewGapClickable;
    }

    /**
     * 创建单个标签文字
     */
    private TextView createLabelView(MyFeedBean.FeedLabel feedLabel) {
        // Each label wraps its text, keeps an 8dp end margin from the next, has 6dp/4dp padding,
        // 12sp text (setTextSize defaults to SP) and a 4dp-rounded rectangle background.
        TextView tvMain = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, CommonUtils.dip2px(8), 0);
        tvMain.setLayoutParams(params);

        tvMain.setPadding(CommonUtils.dip2px(6), CommonUtils.dip2px(4), CommonUtils.dip2px(6), CommonUtils.dip2px(4));
        tvMain.setText(feedLabel.getLabletext());
        // Color.parseColor throws for a string it cannot parse, and nothing here catches it, so
        // both label colors must be valid color strings.
        tvMain.setTextColor(Color.parseColor(feedLabel.getLablecolor()));
        tvMain.setTextSize(12);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(CommonUtils.dip2px(4));
        gradientDrawable.setColor(Color.parseColor(feedLabel.getBgcolor()));
        tvMain.setBackground(gradientDrawable);

        return tvMain;
    }

}
