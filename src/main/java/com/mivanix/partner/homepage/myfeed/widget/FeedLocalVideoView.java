/*
 * Shows a rounded cover for a local video and launches the player when the cover or play icon is
 * tapped. setVideoData stores the URL, cover and duration that the shared click listener reads. A
 * tap before setVideoData, or with an empty URL, does nothing.
 */
package com.mivanix.partner.homepage.myfeed.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.mivanix.partner.R;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;

public class FeedLocalVideoView extends FrameLayout {

    private Context mContext;

    private ImageView ivVideoImage;
    private ImageView ivVideoPlay;

    private String videoUrl;
    private String videoImg;
    private String videoDuration;

    public FeedLocalVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FeedLocalVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_feed_list_local_video, this);

        ivVideoImage = view.findViewById(R.id.iv_video_image);
        ivVideoPlay = view.findViewById(R.id.iv_video_play);
        // Field initializers run before the constructor body, so onClickListener is already set
        // when init runs here.
        ivVideoImage.setOnClickListener(onClickListener);
        ivVideoPlay.setOnClickListener(onClickListener);
    }

    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(CommonUtils.isEmpty(videoUrl)){
                return;
            }
            // mContext must be an Activity for this cast, and the duration string is converted
            // with CommonUtils.safeParseInt.
            VideoPlayerActivity.launchSingle((Activity) mContext,videoUrl,videoImg,CommonUtils.safeParseInt(videoDuration));
        }
    };

    public void setVideoData(String videoUrl, String videoImg, String videoDuration) {
        this.videoUrl = videoUrl;
        this.videoImg = videoImg;
        this.videoDuration = videoDuration;

        // The cover is center-cropped, then given corners of radius 8 through
        // RoundCornerTransform.
        RequestOptions option = new RequestOptions()
                .centerCrop()
                .transform(new RoundCornerTransform(MyApplication.getApplication(), 8));

        // The mipmap is the placeholder ImageLoader uses in place of the cover image.
        ImageLoader.loadWithOptions(mContext, option, this.videoImg, R.mipmap.bg_default_feed_local_video, ivVideoImage);
    }

}
