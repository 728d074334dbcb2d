/*
 * Compresses one video file with the SDK editor and returns or forwards the result. onCreate reads
 * the input path and finishes at once with empty paths if the editor rejects it. Otherwise it
 * reads the duration, picks a time-stamped output under RecordConfig.OUTPUT_DIR, registers the
 * generate listener and starts compression behind a progress dialog. On completion, onCompressed
 * takes the first frame of whichever file is kept as the cover, then either opens the editor or
 * finishes with a result. Back during compression cancels the job and returns empty paths, and
 * onDestroy releases the editor.
 */
package com.mivanix.partner.txcloud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.utils.DownloadedVideoSaver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.txcloud.editer.TCVideoEditerByZhuActivity;
import com.mivanix.partner.txcloud.record.RecordConfig;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.component.dialogfragment.VideoWorkProgressFragment;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;

/**
 * 视频压缩：把选中或录好的视频压到 720P 码率，并取首帧作封面。
 * Started for a result, it hands back the video under "EXTRA_VIDEO_PATG" and the cover under
 * "EXTRA_VIDEO_COVER" (both empty when the file can't be used); started with needEdit it opens
 * the editor with the video instead.
 */
public class TCVideoCompressActivity extends AppCompatActivity {
    private static final String TAG = "TCVideoCompressActivity";
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATG";
    public static final String EXTRA_VIDEO_COVER = "EXTRA_VIDEO_COVER";
    private static final String EXTRA_INPUT_PATH = "key_video_editer_path";
    private static final String EXTRA_NEED_EDIT = "need_edit";

    private int mVideoResolution = 3;//压缩质量
    private int mBiteRate = 2400;

    private TXVideoEditer mTXVideoEditer;
    private VideoWorkProgressFragment progressDialog;
    private String mInputSource;
    private String mOutputPath;
    private boolean needEdit;
    /**
     * True only between generateVideo and completion or cancel; it decides whether Back cancels
     * the job or behaves normally.
     */
    private boolean mCompressing;
    /**
     * Used as the cut end so the whole clip from 0 is kept, and passed on to the editor screen.
     */
    private long mDuration;

    public static void startForResult(Activity activity, String videoPath, int requestCode) {
        start(activity, videoPath, requestCode, false);
    }

    /**
     * With needEdit the screen is started plainly and requestCode is ignored, because the video
     * goes on to the editor rather than back to the caller.
     */
    public static void start(Activity activity, String videoPath, int requestCode, boolean needEdit) {
        Intent intent = new Intent(activity, TCVideoCompressActivity.class);
        intent.putExtra(EXTRA_INPUT_PATH, videoPath);
        intent.putExtra(EXTRA_NEED_EDIT, needEdit);
        if (needEdit) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tccompress);
        mInputSource = getIntent().getStringExtra(EXTRA_INPUT_PATH);
        needEdit = getIntent().getBooleanExtra(EXTRA_NEED_EDIT, false);
        mTXVideoEditer = new TXVideoEditer(getApplicationContext());
        // A non-zero return means the editor can't use the path. The caller still receives
        // RESULT_OK, with an empty path and cover, so it must test for an empty path rather than
        // the result code.
        if (mTXVideoEditer.setVideoPath(mInputSource) != 0) {
            CommonUtils.showToast("视频不存在，请重新选择");
            finishWith("", "");
            return;
        }
        mDuration = TXVideoInfoReader.getInstance(this).getVideoFileInfo(mInputSource).duration;
        // Creates the output folder, with any missing parents, before the output path is built
        // inside it.
        File outputDir = new File(RecordConfig.OUTPUT_DIR);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // The millisecond time stamp keeps each run's file distinct, as in compress_<millis>.mp4.
        mOutputPath = RecordConfig.OUTPUT_DIR + "compress_" + System.currentTimeMillis() + ".mp4";
        mTXVideoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                if (progressDialog != null) {
                    // Progress arrives as a fraction: 0.5 becomes 50 on the dialog.
                    progressDialog.setProgress((int) (progress * 100));
                }
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                TXCLog.i(TAG, "onGenerateComplete result retCode = " + result.retCode);
                // Cleared first, so a Back press after completion no longer tries to cancel.
                mCompressing = false;
                dismissProgress();
                // A video that can't be compressed is sent as it was picked.
                String videoPath = result.retCode == 0 ? mOutputPath : mInputSource;
                onCompressed(videoPath);
            }
        });
        startCompressVideo();
    }

    private void startCompressVideo() {
        progressDialog = VideoWorkProgressFragment.newInstance("视频压缩中...");
        // Neither the user nor a tap outside can close the dialog; only completion or
        // onBackPressed dismisses it.
        progressDialog.setCanCancel(false);
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(), "progress_dialog");
        mTXVideoEditer.setVideoBitrate(mBiteRate);
        // Cutting from 0 to the full duration makes the editor re-encode the whole clip.
        mTXVideoEditer.setCutFromTime(0, mDuration);
        mCompressing = true;
        mTXVideoEditer.generateVideo(mVideoResolution, mOutputPath);
    }

    /**
     * The cover is the video's first frame, saved beside the output; without a frame it is empty.
     */
    private void onCompressed(String videoPath) {
        String coverPath = "";
        // Takes the frame at time 0 of the kept file, which is the input itself when compression
        // failed.
        Bitmap cover = TXVideoInfoReader.getInstance(this).getSampleImage(0, videoPath);
        if (cover != null) {
            coverPath = RecordConfig.OUTPUT_DIR + "cover_" + System.currentTimeMillis() + ".jpg";
            DownloadedVideoSaver.saveBitmap(cover, coverPath);
        }
        if (needEdit) {
            // The editor takes over, and this screen finishes without setting a result.
            TCVideoEditerByZhuActivity.start(this, videoPath, coverPath, mDuration);
            finish();
        } else {
            finishWith(videoPath, coverPath);
        }
    }

    private void finishWith(String videoPath, String coverPath) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        // An empty video path always gets an empty cover, so the caller sees both empty together.
        intent.putExtra(EXTRA_VIDEO_COVER, TextUtils.isEmpty(videoPath) ? "" : coverPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void dismissProgress() {
        // isAdded skips a dialog that is not attached; state-loss dismissal lets this run even
        // after onSaveInstanceState.
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        if (mCompressing) {
            mTXVideoEditer.cancel();
            mCompressing = false;
            dismissProgress();
            finishWith("", "");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK editor on every exit, including the early finish on an unusable path.
        if (mTXVideoEditer != null) {
            mTXVideoEditer.release();
        }
    }
}
