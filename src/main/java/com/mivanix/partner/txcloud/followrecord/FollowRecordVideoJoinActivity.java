/*
 * Joins an ordered list of video clips into a single file with TXVideoJoiner, showing a progress
 * fragment while it runs. On success it opens TCVideoEditerByZtzActivity with the output path,
 * cover image path, template id, resolution and a video_from value of 1, then finishes. onCreate
 * registers the call listener, validates the intent in initData, and starts the join. The stop
 * button and incoming or outgoing calls go through stopGenerate, which detaches the join listener
 * before cancelling so no completion callback follows. onDestroy unregisters the phone listener
 * and clears every callback.
 */
package com.mivanix.partner.txcloud.followrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.txcloud.editer.TCVideoEditerByZtzActivity;
import com.tencent.qcloud.ugckit.component.dialogfragment.VideoWorkProgressFragment;
import com.tencent.qcloud.ugckit.utils.DialogUtil;
import com.tencent.qcloud.ugckit.utils.VideoPathUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoJoiner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FollowRecordVideoJoinActivity extends AppCompatActivity {

    /**
     * The clips to join, in the order the joiner receives them.
     */
    private ArrayList<String> videoPathList;
    private static final String EXTRA_VIDEO_PATH_LIST = "videoPathList";
    private static final String EXTRA_TEMPLATE_ID = "template_id";

    /**
     * Passed to joinVideo and forwarded to the editor screen. It is never reassigned here, so the
     * != -1 check always adds the resolution extra.
     */
    private int mVideoResolution = 3;
    private TXVideoJoiner mTXVideoJoiner;
    private String mVideoOutputPath;
    /**
     * Starts as an empty string, but initData overwrites it with the extra, which is null when the
     * caller did not supply one.
     */
    private String templateId = "";
    private VideoJoinCallStateListener phoneListener;
    private VideoWorkProgressFragment progressDialog;

    private String mCoverImagePath;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_join);
        initPhoneListener();
        initData();
        joinVideos();
    }

    /**
     * Packs the clip list, cover path and template id into the intent under the keys initData
     * reads back.
     */
    public static void start(Context context, ArrayList<String> videoPathList, String coverImagePath,
                             String templateId) {
        Intent starter = new Intent(context, FollowRecordVideoJoinActivity.class);
        starter.putStringArrayListExtra(EXTRA_VIDEO_PATH_LIST, videoPathList);
        starter.putExtra("coverpath", coverImagePath);
        starter.putExtra(EXTRA_TEMPLATE_ID, templateId);
        context.startActivity(starter);
    }


    /**
     * An empty or missing list shows a toast and finishes, leaving mTXVideoJoiner null. Otherwise
     * the joiner receives the paths, and codes -1001 and -1004 show a dialog whose button closes
     * the screen.
     */
    private void initData() {

        videoPathList = getIntent().getStringArrayListExtra(EXTRA_VIDEO_PATH_LIST);
        mCoverImagePath = getIntent().getStringExtra("coverpath");
        templateId = getIntent().getStringExtra(EXTRA_TEMPLATE_ID);

        if (CommonUtils.isListEmpty(videoPathList)) {
            CommonUtils.showToast("请传入要拼接的视频地址");
            finish();
        } else {
            TXVideoEditer videoEditer = new TXVideoEditer(getApplicationContext());
            videoEditer.setSubtitleList(null);//先将字幕列表置为null
            mTXVideoJoiner = new TXVideoJoiner(this);
            int result = mTXVideoJoiner.setVideoPathList(videoPathList);
            if (result == -1001) {
                DialogUtil.showDialog(this, "视频合成失败", "本机型暂不支持此视频格式", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mTXVideoJoiner = null;
            } else if (result == -1004) {
                DialogUtil.showDialog(this, "视频合成失败", "暂不支持非单双声道的视频格式", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mTXVideoJoiner = null;
            }
        }
    }

    private void joinVideos() {
        // 没有可拼接的视频时已在initData中结束页面
        if (mTXVideoJoiner == null) {
            return;
        }
        // As in the subtitle screen, the fragment is created on first use, reset to 0 and shown as
        // non-cancelable.
        if (progressDialog == null) {
            initWorkLoadingProgress();
        }
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(), "progress_dialog");

        // A fresh output path is generated for every join. The editor screen receives it as
        // key_video_editer_path.
        mVideoOutputPath = VideoPathUtil.generateVideoPath();
        mTXVideoJoiner.joinVideo(mVideoResolution, mVideoOutputPath);
        mTXVideoJoiner.setVideoJoinerListener(new TXVideoJoiner.TXVideoJoinerListener() {
            @Override
            public void onJoinProgress(float progress) {
                // The joiner's progress fraction is scaled to a percentage, so 0.5 shows as 50.
                progressDialog.setProgress((int) (progress * 100));
            }

            @Override
            public void onJoinComplete(TXVideoEditConstants.TXJoinerResult result) {
                // retCode 0 means the joined file exists. Cover path and template id are passed
                // through unchanged, with video_from set to 1.
                if (result.retCode == 0) {
                    Intent intent = new Intent(FollowRecordVideoJoinActivity.this, TCVideoEditerByZtzActivity.class);
                    if (mVideoResolution != -1)
                        intent.putExtra("resolution", mVideoResolution);
                    intent.putExtra("key_video_editer_path", mVideoOutputPath);
                    intent.putExtra("coverpath", mCoverImagePath);

                    intent.putExtra("video_from", 1);
                    intent.putExtra(EXTRA_TEMPLATE_ID, templateId);
                    startActivity(intent);

                    // The dialog is dismissed only on the success branch. Both branches then
                    // finish this screen.
                    progressDialog.dismiss();

                } else {
                    CommonUtils.showToast("页面走失了，请再试试吧");
                }
                finish();
            }
        });
    }

    /**
     * Created once with a fixed label. Its stop button both stops the join and finishes the
     * activity.
     */
    private void initWorkLoadingProgress() {
        if (progressDialog == null) {
            progressDialog = VideoWorkProgressFragment.newInstance("视频合成中...");
            progressDialog.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopGenerate();
                    finish();
                }
            });
        }
        progressDialog.setProgress(0);
    }

    /**
     * Detaching the listener before cancel() keeps onJoinComplete from opening the editor or
     * showing a toast after a stop. It does not finish the activity itself; each caller decides
     * that.
     */
    private void stopGenerate() {
        if (progressDialog != null) {
            progressDialog.setProgress(0);
            progressDialog.dismiss();
        }
        if (mTXVideoJoiner != null) {
            mTXVideoJoiner.setVideoJoinerListener(null);
            mTXVideoJoiner.cancel();
        }
    }

    /**
     * 监听电话，电话来的时候自动停止
     */
    private void initPhoneListener() {
        if (phoneListener == null) {
            phoneListener = new VideoJoinCallStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * LISTEN_NONE removes the call listener registered in initPhoneListener. Clearing the fragment
     * and joiner listeners stops callbacks from reaching this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (phoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        if (progressDialog != null) {
            progressDialog.setOnClickStopListener(null);
        }
        if (mTXVideoJoiner != null) {
            mTXVideoJoiner.setTXVideoPreviewListener(null);
            mTXVideoJoiner.setVideoJoinerListener(null);
            mTXVideoJoiner.cancel();
        }

    }


    /**
     * Same pattern as the subtitle screen: the WeakReference lets a destroyed activity be
     * collected, and events after that are ignored.
     */
    static class VideoJoinCallStateListener extends PhoneStateListener {

        WeakReference<FollowRecordVideoJoinActivity> activityRef;

        public VideoJoinCallStateListener(FollowRecordVideoJoinActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            FollowRecordVideoJoinActivity activity = activityRef.get();
            if (activity == null)
                return;
            // Ringing and off-hook both call stopGenerate. Idle and any other state are ignored.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: { //来电响铃时
                    activity.stopGenerate();
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: { // 来电接听或电话呼出 时
                    activity.stopGenerate();
                    break;
                }
            }
        }
    }
}
