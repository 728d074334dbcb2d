/*
 * Shows a rounded cover for a short video; tapping the cover or play icon opens the stored H5 URL
 * through JumpPageUtils.nativeJump. Unlike the local video view, it keeps no duration. Taps before
 * setVideoData, or with an empty URL, do nothing.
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

import com.bumptech.glide.request.RequestOptions;
import com.mivanix.partner.R;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;

public class FeedShortVideoView extends FrameLayout {

    private Context mContext;

    private ImageView ivVideoImage;
    private ImageView ivVideoPlay;

    private String videoH5Url;
    private String videoImg;

    public FeedShortVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FeedShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_feed_list_short_video, this);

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
            if(CommonUtils.isEmpty(videoH5Url)){
                return;
            }
            // The URL is passed unchanged to JumpPageUtils, which decides the page to open.
            JumpPageUtils.nativeJump(mContext,videoH5Url);

        }
    };

    public void setVideoData(String videoH5Url, String videoImg) {
        this.videoH5Url = videoH5Url;
        this.videoImg = videoImg;

        // Same cover styling as the local video view: center crop, then corners of radius 8.
        RequestOptions option = new RequestOptions()
                .centerCrop()
                .transform(new RoundCornerTransform(MyApplication.getApplication(), 8));

        ImageLoader.loadWithOptions(mContext, option, this.videoImg, R.mipmap.bg_default_feed_short_video, ivVideoImage);
    }

}
