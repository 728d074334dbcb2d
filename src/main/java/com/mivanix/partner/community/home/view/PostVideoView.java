/*
 * Shows a post's video as a rounded cover image with a play icon, and tapping either one opens the
 * video player. init inflates the layout, binds the views through Butter Knife and starts with an
 * empty PostVideo. setShowData swaps in the given video and loads its cover. A click launches the
 * player with the stored video's URLs and duration and then calls recordListener without a null
 * check, so setRecordListener must run before the first click.
 */
package com.mivanix.partner.community.home.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostVideo;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;

/**
 * 单独的视频展示view，通过传递一个文章返回值，来初始化视频
 */
public class PostVideoView extends PostShowView<PostVideo> {

    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.iv_video_image)
    RoundImageView ivVideoImage;



    private Context mContext;

    public RecyclerView recyclerView;

    private PostVideo video;

    public PostVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PostVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_community_post_video, this);
        // inflate with this as root returns this view, so Butter Knife resolves
        // PostVideoView_ViewBinding and fills ivVideoImage and ivVideoPlay.
        ButterKnife.bind(view);

        // Must follow the bind call, since ivVideoImage is null until then; the radius is 10 dp in
        // pixels.
        ivVideoImage.setRound(CommonUtils.dip2px(10.0F));

        // An empty placeholder so that a click before setShowData passes this object's values
        // rather than dereferencing null.
        video = new PostVideo();
    }


    @Override
    public void setShowData(PostVideo data) {

        // A null argument keeps the previously shown video and its cover.
        if (data == null) {
            return;
        }

        video = data;
        // The cover is loaded from getMediaZipUrl, with bg_default_video shown as the placeholder.
        ImageLoader.loadWithPlaceholder(mContext, data.getMediaZipUrl(), R.drawable.bg_default_video, ivVideoImage);
    }

    @OnClick({R.id.iv_video_image, R.id.iv_video_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_play:
            case R.id.iv_video_image:
                // Both ids lead to the same action, and mContext must be an Activity for this
                // cast.
                VideoPlayerActivity.launchSingle((Activity) mContext, video.getMediaUrl(), video.getMediaZipUrl(), video.getTime());
                recordListener.onClickRecord();
                break;
        }
    }
}
