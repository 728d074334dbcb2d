/*
 * Bottom-anchored dialog that plays a video template's demo clip and shows its user, prop and
 * scene introductions, built from a TemplateVideoDetaiBean that newInstance stores as a Parcelable
 * argument. onCreateDialog inflates the layout, loads the argument and binds views, fills the
 * data, wires the listeners, then sizes the window. The player is paused, resumed and released
 * with the fragment's lifecycle. The follow button hands the bean and the position given through
 * setPosition to EditTemplateVideoSplitScreenActivity.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.txcloud.player.view.VideoParagraphPlayerView;

/**
 * 点击视频模板显示视频Demo dialog
 */
public class VideoTemplateDemoDialog extends DialogFragment {
    private VideoParagraphPlayerView playerView;
    private TextView userIntroText;
    private TextView propIntroText;
    private TextView sceneIntroText;
    private RelativeLayout followLayout;
    private ImageView muteButton, mImageClose;
    private TemplateVideoDetaiBean templateBean;
    /**
     * Set only through setPosition, not stored in the arguments bundle, and 0 unless set.
     */
    private int position;

    //点击时传给播放器的静音状态，每次点击后取反
    private Boolean isMuted = true;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.VideoCategoryDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_video_template_demo, null);
        // Must run first: it loads templateBean and finds the views that initData and initListener
        // use.
        initView(view);
        initData();
        initListener();
        dialog.setContentView(view);
        // Window attributes are applied after the content view is set, at the bottom, full width
        // and a fixed height.
        applyWindowParams(dialog);
        return dialog;
    }

    private void initView(View contentView) {
        // Reading arguments here ensures templateBean is set before initData checks it.
        loadArguments();

        playerView = contentView.findViewById(R.id.video_play_view);
        userIntroText = contentView.findViewById(R.id.tv_user_introduce);
        propIntroText = contentView.findViewById(R.id.tv_prop_introduce);
        sceneIntroText = contentView.findViewById(R.id.tv_scene_introduce);
        followLayout = contentView.findViewById(R.id.layout_follow_me);
        muteButton = contentView.findViewById(R.id.img_video_mute);
        mImageClose = contentView.findViewById(R.id.image_close);
    }

    private void initData() {
        // Without a bean no video is loaded and the texts keep their layout defaults; the
        // listeners are still wired.
        if (templateBean == null) {
            return;
        }
        playerView.setVideoData(templateBean.getTempintroducevideourl(), templateBean.getTempimg(), 0L);
        playerView.startPlay();
        // Each introduction is set only when non-empty, so an empty value leaves the layout's
        // default text.
        if (!CommonUtils.isEmpty(templateBean.getUserintroduce())) {
            userIntroText.setText(templateBean.getUserintroduce());
        }
        if (!CommonUtils.isEmpty(templateBean.getPropintroduce())) {
            propIntroText.setText(templateBean.getPropintroduce());
        }
        if (!CommonUtils.isEmpty(templateBean.getSceneintroduce())) {
            sceneIntroText.setText(templateBean.getSceneintroduce());
        }
    }

    private void initListener() {
        mImageClose.setOnClickListener(view -> onCloseClick(view));

        followLayout.setOnClickListener(view -> onFollowClick(view));

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap passes true and shows the muted icon, the next passes false and
                // shows the unmuted icon, alternating from then on.
                playerView.setMute(isMuted);
                if (isMuted) {
                    muteButton.setImageResource(R.mipmap.icon_video_true_mute);
                } else {
                    muteButton.setImageResource(R.mipmap.icon_video_false_mute);
                }

                isMuted = !isMuted;
            }
        });
    }


    private void onFollowClick(View view) { //跟随拍
        // The tap is logged even without a bean, but the app event and the jump happen only when a
        // bean is present.
        UmengEventUtils.logUmengEvent(getContext(), "YiChe_ShortVideoTPIDFollowMe");
        if (templateBean != null) {
            UmengEventUtils.logAppEvent(UmengEventKeys.shortVideoTpIdFollowMeEvent(templateBean.getTempid()));
            EditTemplateVideoSplitScreenActivity.start(getContext(), templateBean, getPosition());
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        // The key must match the one used in newInstance; with no arguments or no key templateBean
        // stays null.
        if (arguments != null && arguments.containsKey("templateVideoDetaiBean")) {
            templateBean = getArguments().getParcelable("templateVideoDetaiBean");
        }
    }

    private void applyWindowParams(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 662dp is converted to pixels for the current screen density.
        windowParams.height = CommonUtils.dip2px(662);
        window.setAttributes(windowParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing with the fragment stops playback while the dialog is not in the foreground.
        playerView.pausePlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerView.resumePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing in onDestroy frees the player once the dialog is gone.
        playerView.releaseVideo();
    }

    /**
     * Call setPosition on the returned dialog before showing it if the follow screen needs a
     * position.
     */
    public static VideoTemplateDemoDialog newInstance(TemplateVideoDetaiBean templateVideoDetaiBean) {
        VideoTemplateDemoDialog videoDemoDialog = new VideoTemplateDemoDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("templateVideoDetaiBean", templateVideoDetaiBean);
        videoDemoDialog.setArguments(bundle);
        return videoDemoDialog;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns this so it can be chained directly after newInstance.
     */
    public VideoTemplateDemoDialog setPosition(int position) {
        this.position = position;
        return this;
    }
}
