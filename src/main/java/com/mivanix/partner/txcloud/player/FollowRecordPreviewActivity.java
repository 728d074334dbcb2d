/*
 * Preview screen for a finished follow-along recording. It plays the recorded file and offers
 * three exits. Finishing posts a success event with the video path and fromId, then closes.
 * Recording again, or confirming abandonment from the back arrow or hardware back key, reopens
 * FollowRecordActivity with the same fromId, tip image, maximum duration and subtitle list, then
 * closes this screen. start and handleExtras must agree on every extra key.
 */
package com.mivanix.partner.txcloud.player;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.FollowRecordSuccessEvent;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.txcloud.followrecord.FollowRecordActivity;

import java.util.ArrayList;

public class FollowRecordPreviewActivity extends BaseVideoPlayActivity {

    private ImageView imgBack;

    private String videoPath;

    private TextView recordAgainView, recordFinishView;
    /**
     * These constants are shared by start and handleExtras. The video path uses the literal
     * "key_video_editer_path" instead, which must be spelled identically in both places.
     */
    private static final String KEY_FROM_ID = "fromId";
    private static final String KEY_TIP_IMAGE = "tipImage";
    private static final String KEY_MAX_DURATION = "maxDuration";
    private static final String KEY_SUBTITLE_DATA = "subtitleData";
    private static final String KEY_COVER_URL = "coverUrl";

    /**
     * Kept only to pass back to FollowRecordActivity or into the success event, so a new take
     * starts from the same settings.
     */
    private String fromId;
    private String tipImage;
    private int maxDuration;
    private ArrayList<TemplateVideoDetaiBean.SubtitleListBean> subtitleList;

    /**
     * Packs every argument into intent extras. A null subtitleList is stored as null, and
     * handleExtras reads null back.
     */
    public static void start(Context context, String videoPath, String fromId, String tipImage,
                             int maxDuration, ArrayList<TemplateVideoDetaiBean.SubtitleListBean> subtitleList) {
        Intent intent = new Intent(context, FollowRecordPreviewActivity.class);
        intent.putExtra("key_video_editer_path", videoPath);
        intent.putExtra(KEY_FROM_ID, fromId);
        intent.putExtra(KEY_TIP_IMAGE, tipImage);
        intent.putExtra(KEY_MAX_DURATION, maxDuration);
        intent.putParcelableArrayListExtra(KEY_SUBTITLE_DATA, subtitleList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_record_preview;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // A missing path becomes an empty string and a missing duration becomes 0. fromId,
        // tipImage and subtitleList stay null when absent.
        videoPath = extras.getString("key_video_editer_path", "");
        fromId = extras.getString(KEY_FROM_ID);
        tipImage = extras.getString(KEY_TIP_IMAGE);
        maxDuration = extras.getInt(KEY_MAX_DURATION, 0);
        subtitleList = extras.getParcelableArrayList(KEY_SUBTITLE_DATA);
    }

    @Override
    protected void initView() {
        // super.initView must run first because it assigns playerView, which the lines below use.
        super.initView();
        imgBack = findViewById(R.id.img_preview_back);
        recordAgainView = findViewById(R.id.tv_record_again);
        recordFinishView = findViewById(R.id.tv_record_finish);

        // Hands the recorded file from the extras to the player view set up by the base class.
        playerView.setVideoSource(videoPath, "");

        imgBack.setOnClickListener(onClickListener);
        recordAgainView.setOnClickListener(onClickListener);
        recordFinishView.setOnClickListener(onClickListener);
    }

    @Override
    protected void initEvents() {
    }


    /**
     * One listener serves all three controls and picks the action by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.img_preview_back) {
                showAbandonDialog();
            } else if (vId == R.id.tv_record_again) {
                navigateToFollowRecord();

            } else if (vId == R.id.tv_record_finish) {
                // The event's URL field carries videoPath as received. fromId lets subscribers
                // link the recording to where it came from.
                FollowRecordSuccessEvent followRecordEvent = new FollowRecordSuccessEvent();
                followRecordEvent.setVideoUrl(videoPath);
                followRecordEvent.setFromId(fromId);
                // The event code string must match the one subscribers check for. Otherwise the
                // recording is dropped once this screen closes.
                EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_SHORT_VIDEO_FOLLOW_RECORD_SUCCESS", followRecordEvent));
                finishActivity();
            }
        }
    };

    /**
     * Returning true consumes the back key, so this screen closes only through a choice in the
     * dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截物理按键事件
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showAbandonDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming reopens the recorder and discards this preview. Declining only dismisses the
     * dialog, and the preview stays open.
     */
    private void showAbandonDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("确认放弃拍摄的内容吗？", 15);
        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                navigateToFollowRecord();
            }
        });

        builder.setNegativeButton("再想想", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Starts the recorder first and then finishes this preview, so the preview is not left behind
     * it on the back stack.
     */
    private void navigateToFollowRecord() {
        FollowRecordActivity.startWithTip(FollowRecordPreviewActivity.this, fromId, tipImage,
                maxDuration, subtitleList);
        finishActivity();
    }
}
