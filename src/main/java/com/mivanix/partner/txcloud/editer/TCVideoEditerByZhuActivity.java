/*
 * Lets the user add background music to a video and then generates the final file. onCreate
 * creates the SDK editor and shares it through TCVideoEditerWrapper. It then registers for
 * EventBus events, shows the cover and mounts TCBGMSettingFragment. The Next button generates a
 * full-length file and passes it, or the input video on failure, to onVideoGenerated; subclasses
 * override that method to pick the publish screen. onDestroy unregisters, drops the listener,
 * releases the editor and clears the wrapper, in that order.
 */
package com.mivanix.partner.txcloud.editer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.MusicUseLog;
import com.mivanix.partner.common.tools.utils.eventbus.MivaNixEvent;
import com.mivanix.partner.txcloud.editer.bgm.TCBGMSettingFragment;
import com.mivanix.partner.txcloud.record.RecordConfig;
import com.mivanix.partner.txcloud.upload.activity.MarketPublishVideoActivity;
import com.tencent.liteav.demo.videoediter.TCVideoEditerWrapper;
import com.tencent.qcloud.ugckit.component.dialogfragment.VideoWorkProgressFragment;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;

import io.rong.eventbus.EventBus;

/**
 * 名片视频编辑：给录好或选好的视频配背景音乐，生成后去发布。
 * The editor is shared with the music panel (TCBGMSettingFragment) through TCVideoEditerWrapper;
 * the panel reads the loop and fade check boxes of this screen, and posts the music chosen
 * (RemindMusicUseLog), which goes on to the publish screen.
 */
public class TCVideoEditerByZhuActivity extends AppCompatActivity {
    /** 名片模块入口 */
    public static final int TYPE_CARD = 1001;
    private static final String EXTRA_COVER = "coverpath";
    private static final String EXTRA_DURATION = "duration";

    public CheckBox cbBgmLoop;
    public CheckBox cbBgmFadeInOut;
    private View bgmSettingLayout;
    private TXVideoEditer mEditer;
    private VideoWorkProgressFragment progressFragment;
    private String mVideoPath;
    private String mCoverPath;
    private String mOutputPath;
    /**
     * Passed in by the caller, with a default of 0. It is used as the cut end and forwarded to
     * publishing.
     */
    private long mDuration;
    /**
     * Only a flag the panel can query; changing it does not itself start or stop any playback
     * here.
     */
    private boolean mPlaying;
    /** The panel's latest choice; no music chosen is an empty log, as the panel's own "delete" posts. */
    private MusicUseLog musicUseLog = new MusicUseLog();

    public static void start(Activity activity, String videoPath, String coverPath, long duration) {
        Intent intent = new Intent(activity, TCVideoEditerByZhuActivity.class);
        // Same key that TCVideoCompressActivity uses for its input path; onCreate reads it back.
        intent.putExtra("key_video_editer_path", videoPath);
        intent.putExtra(EXTRA_COVER, coverPath);
        intent.putExtra(EXTRA_DURATION, duration);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editer_zhu);
        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        mCoverPath = getIntent().getStringExtra(EXTRA_COVER);
        mDuration = getIntent().getLongExtra(EXTRA_DURATION, 0);
        mEditer = new TXVideoEditer(getApplicationContext());
        mEditer.setVideoPath(mVideoPath);
        // Set before the panel is mounted, so the panel reaches this editor through the wrapper.
        TCVideoEditerWrapper.getInstance().setEditer(mEditer);
        // Registered here and unregistered in onDestroy; music choices arrive through
        // onEventMainThread.
        EventBus.getDefault().register(this);

        cbBgmLoop = findViewById(R.id.editer_cb_bgm_loop);
        cbBgmFadeInOut = findViewById(R.id.editer_cb_bgm_fade);
        bgmSettingLayout = findViewById(R.id.editer_ll_bgm_setting);
        ImageView coverView = findViewById(R.id.editer_iv_cover);
        if (!TextUtils.isEmpty(mCoverPath)) {
            // decodeFile gives null for an unreadable file, which leaves the view empty.
            coverView.setImageBitmap(BitmapFactory.decodeFile(mCoverPath));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.editer_fl_bgm, new TCBGMSettingFragment()).commit();
        findViewById(R.id.editer_tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateVideo();
            }
        });
        restartPlay();
    }

    public void onEventMainThread(MivaNixEvent.RemindMusicUseLog event) {
        // Each post replaces the previous choice, so only the last pick goes to publishing.
        musicUseLog = event.getMusicUseLog();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The listener is removed before release, so no generate callback reaches a destroyed
        // screen.
        mEditer.setVideoGenerateListener(null);
        mEditer.release();
        // Clears the shared reference, so the panel no longer reaches the released editor.
        TCVideoEditerWrapper.getInstance().setEditer(null);
        super.onDestroy();
    }

    public void showBgmSetting(boolean visible) {
        bgmSettingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void stopPlay() {
        mPlaying = false;
    }

    public void restartPlay() {
        mPlaying = true;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    private void generateVideo() {
        stopPlay();
        File outputDir = new File(RecordConfig.OUTPUT_DIR);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // Time-stamped, so repeated generations never overwrite each other.
        mOutputPath = RecordConfig.OUTPUT_DIR + "edit_" + System.currentTimeMillis() + ".mp4";
        progressFragment = VideoWorkProgressFragment.newInstance("视频生成中...");
        progressFragment.setCanCancel(false);
        progressFragment.show(getSupportFragmentManager(), "progress_dialog");
        mEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                // A fraction of 0.75 shows as 75.
                progressFragment.setProgress((int) (progress * 100));
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                if (progressFragment.isAdded()) {
                    progressFragment.dismissAllowingStateLoss();
                }
                // Without the music mixed in, the video goes on as it was recorded.
                onVideoGenerated(result.retCode == 0 ? mOutputPath : mVideoPath, mCoverPath);
                // Finishes after the hand-off, so Back from the publish screen does not return
                // here.
                finish();
            }
        });
        mEditer.setCutFromTime(0, mDuration);
        mEditer.generateVideo(3, mOutputPath);
    }

    /** The card module's video goes on to its publish screen. */
    protected void onVideoGenerated(String videoPath, String coverPath) {
        // musicUseLog holds the panel's last choice, or the empty log when nothing was posted.
        MarketPublishVideoActivity.launch(this, TYPE_CARD, videoPath, coverPath, mDuration, musicUseLog);
    }
}
