/*
 * Takes one recorded video and a list of subtitle entries, burns the subtitles into the whole clip
 * with the Tencent UGC editor, and then opens FollowRecordPreviewActivity with the new file.
 * onCreate runs in a fixed order: initData checks the input and registers the generate listener,
 * initPhoneListener starts watching calls, and startCompressVideo launches generation behind a
 * progress fragment. The mCompressing flag is shared by the generate callback, onPause and the
 * call listener. Generation is cancelled, and the screen closed, when the activity pauses or a
 * call rings or goes off-hook while the flag is set. On success or failure the activity always
 * finishes itself.
 */
package com.mivanix.partner.txcloud.followrecord;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.txcloud.subtitle.SubtitleBuilder;
import com.mivanix.partner.txcloud.player.FollowRecordPreviewActivity;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.videouploader.ui.TCVideoPublishActivity;
import com.tencent.liteav.demo.videouploader.ui.utils.Utils;
import com.tencent.qcloud.ugckit.component.dialogfragment.VideoWorkProgressFragment;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 跟拍视频编辑，进行字幕+视频合成
 */
public class FollowRecordSubtitleProcessActivity extends AppCompatActivity {


    /**
     * Intent extra keys shared by start() and initData(); both sides must use the same keys or the
     * values arrive as null or 0. The video path uses the literal "key_video_editer_path" instead
     * of a constant.
     */
    private static final String EXTRA_MAX_DURATION = "maxDuration";
    private static final String EXTRA_FROM_ID = "fromId";
    private static final String EXTRA_TIP_IMAGE = "tipImage";
    private static final String EXTRA_SUBTITLE_DATA = "subtitleData";
    private final String TAG = "TCVideoMixtureProcessActivity";

    /**
     * These four values are read from the intent and handed on unchanged to the preview screen
     * when generation succeeds.
     */
    private ArrayList<TemplateVideoDetaiBean.SubtitleListBean> subtitleList;
    private String fromId;
    private String tipImage;
    private int maxDuration;

    private TXVideoEditConstants.TXVideoInfo mTXVideoInfo;

    private TXVideoEditer mTXVideoEditer;
    /**
     * True from the moment generation is launched until onGenerateComplete runs; stopCompressVideo
     * does nothing while it is false.
     */
    private boolean mCompressing;
    /**
     * Created once in initData. It is the file generateVideo writes to and the path passed to the
     * preview.
     */
    private String mOutputPath;
    private int mVideoResolution = 3;//压缩质量
    private int mBiteRate = 9600;
    /**
     * Registered on the editor in initListener, which runs only after the input path has been
     * accepted.
     */
    private TXVideoEditer.TXVideoGenerateListener mTXVideoGenerateListener;
    private String mInputSource;
    private SubtitleCallStateListener phoneListener;

    private VideoWorkProgressFragment progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tccompress);
        initData();
        initPhoneListener();
        if (mTXVideoInfo != null) {
            startCompressVideo();
        }
    }

    /**
     * Launches this screen. Every argument is stored as an extra that initData reads back under
     * the same key; subtitleList must be Parcelable elements for putParcelableArrayListExtra.
     */
    public static void start(Context context, String videoPath, String fromId, String tipImage, int maxDuration, ArrayList<TemplateVideoDetaiBean.SubtitleListBean> subtitleList) {
        Intent starter = new Intent(context, FollowRecordSubtitleProcessActivity.class);
        starter.putExtra("key_video_editer_path", videoPath);
        starter.putExtra(EXTRA_FROM_ID, fromId);
        starter.putExtra(EXTRA_TIP_IMAGE, tipImage);
        starter.putExtra(EXTRA_MAX_DURATION, maxDuration);
        starter.putParcelableArrayListExtra(EXTRA_SUBTITLE_DATA, subtitleList);
        context.startActivity(starter);
    }

    /**
     * Builds the editor, reads every extra, chooses the output path, checks the input file, and
     * only then reads the video info and attaches the listener.
     */
    private void initData() {
        mTXVideoEditer = new TXVideoEditer(getApplicationContext());
        // On this freshly created editor, subtitles appear in the output only if
        // startCompressVideo later sets a non-empty list.
        mTXVideoEditer.setSubtitleList(null);//先将字幕列表置为null
        String videoPath = getIntent().getStringExtra("key_video_editer_path");
        subtitleList = getIntent().getParcelableArrayListExtra(EXTRA_SUBTITLE_DATA);
        fromId = getIntent().getStringExtra(EXTRA_FROM_ID);
        tipImage = getIntent().getStringExtra(EXTRA_TIP_IMAGE);
        // maxDuration falls back to 0 when the caller gave no value.
        maxDuration = getIntent().getIntExtra(EXTRA_MAX_DURATION, 0);

        mInputSource = videoPath;
        mOutputPath = Utils.generateVideoPath(this);
        //check if input file is valid
        int result = mTXVideoEditer.setVideoPath(mInputSource);
        // A nonzero result ends initData early, so mTXVideoInfo stays null and no generate
        // listener is attached. Only -100003 and -1004 show a dialog whose button closes the
        // screen; any other nonzero code shows a toast and closes the screen.
        if (result != 0) {
            if (result == -100003) {
                showDialog(R.string.ugcupload_error_handle_video, R.string.ugcupload_error_invalid_format, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else if (result == -1004) {
                showDialog(R.string.ugcupload_error_handle_video, R.string.ugcupload_error_unsupport_audio_format, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                CommonUtils.showToast("页面走失了，请再试试吧");
                finish();
            }
            return;
        }
        // The duration read here becomes the end of the cut range in startCompressVideo, so the
        // whole clip is kept.
        mTXVideoInfo = TXVideoInfoReader.getInstance(this).getVideoFileInfo(mInputSource);
        initListener();
    }

    /**
     * Routes editor callbacks back into this activity: progress goes to the dialog, and completion
     * opens the preview or shows a toast.
     */
    private void initListener() {
        mTXVideoGenerateListener = new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(final float progress) {
                TXCLog.i(TAG, "onGenerateProgress = " + progress);
                // The progress update is posted to the UI thread before touching the fragment. The
                // fraction is scaled by 100, so 0.42 shows as 42.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress((int) (progress * 100));
                    }
                });
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                TXCLog.i(TAG, "onGenerateComplete result retCode = " + result.retCode);
                // Clearing the flag first means a later onPause or call event finds nothing
                // running and does not cancel or toast.
                mCompressing = false;
                // retCode 0 is treated as success. The file at mOutputPath is handed to the
                // preview along with the original extras.
                if (result.retCode == 0) {
                    FollowRecordPreviewActivity.start(FollowRecordSubtitleProcessActivity.this,
                            mOutputPath,
                            fromId,
                            tipImage,
                            maxDuration,
                            subtitleList);
                } else {
                    CommonUtils.showToast("页面走失了，请再试试吧");
                }
                // Runs on both branches, so this screen never stays open after generation ends.
                finish();
            }
        };
        mTXVideoEditer.setVideoGenerateListener(mTXVideoGenerateListener);
    }


    /**
     * 设置码率、裁剪区间和字幕后开始生成视频
     */
    private void startCompressVideo() {
        // The dialog is created on first use and reset to 0 each time, then shown as
        // non-cancelable so a back press cannot dismiss it mid-generation.
        if (progressDialog == null) {
            initWorkLoadingProgress();
        }
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(), "progress_dialog");
        try {
            mTXVideoEditer.setVideoBitrate(mBiteRate);
            // The cut range runs from 0 to the full duration read in initData, so no part of the
            // clip is trimmed.
            mTXVideoEditer.setCutFromTime(0, mTXVideoInfo.duration);
            // SubtitleBuilder turns the bean list into editor subtitles. An empty or null list
            // leaves the null list set in initData in place.
            if (!CommonUtils.isListEmpty(subtitleList)) {
                mTXVideoEditer.setSubtitleList(SubtitleBuilder.buildSubtitles(this, subtitleList));
            }
            if (!TextUtils.isEmpty(mOutputPath)) {
                mTXVideoEditer.generateVideo(mVideoResolution, mOutputPath);
            }
            mCompressing = true;
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast("页面走失了，请再试试吧");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCompressVideo();
    }

    /**
     * Shared by onPause and the call listener. If generation is running, it resets and hides the
     * dialog, shows a cancel toast, cancels the editor, and finishes the activity.
     */
    private void stopCompressVideo() {
        if (!mCompressing) {
            TXCLog.e(TAG, "stopCompressVideo, mCompressing is false, ignore");
            return;
        }
        if (progressDialog != null) {
            progressDialog.setProgress(0);
            progressDialog.dismiss();
        }
        Toast.makeText(this, "取消视频生成", Toast.LENGTH_SHORT).show();
        if (mTXVideoEditer != null) {
            mTXVideoEditer.cancel();
        }
        finish();
    }

    private void finishWithEmptyResult() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_VIDEO_PATG", "");
        intent.putExtra("EXTRA_VIDEO_COVER", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void copyVideoToLocal() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                FileOutputStream fous = null;
                try {
                    ContentResolver resolver = getContentResolver();
                    in = resolver.openInputStream(Uri.parse(mInputSource));
                    if (in != null) {
                        File file = new File(mOutputPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        if (!file.createNewFile()) {
                            in.close();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    Toast.makeText(FollowRecordSubtitleProcessActivity.this, R.string.ugcupload_error_copy_file, Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }
                        fous = new FileOutputStream(file);
                        long available = in.available();
                        long durValue = 0;
                        byte[] buf = new byte[1024 * 4];
                        int len = in.read(buf);
                        while (len > 0) {
                            fous.write(buf, 0, len);
                            final long finalProgress = durValue + len;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressDialog.setProgress((int) (finalProgress * 1.0 / available));
                                }
                            });
                            durValue += len;
                            len = in.read(buf);
                        }
                        fous.flush();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                startPublishActivity(mOutputPath);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fous != null) {
                        try {
                            fous.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Creates the progress fragment only once. Its stop button cancels the editor and hides the
     * dialog but does not finish the activity.
     */
    private void initWorkLoadingProgress() {
        if (progressDialog == null) {
            progressDialog = new VideoWorkProgressFragment();
            progressDialog.setCanCancel(false);
            progressDialog.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTXVideoEditer != null) {
                        mTXVideoEditer.cancel();
                        progressDialog.dismiss();
                        progressDialog.setProgress(0);
                    }
                }
            });
        }
        progressDialog.setProgress(0);
    }


    private void startPublishActivity(String coverPath) {
        Intent intent = new Intent(this, TCVideoPublishActivity.class);
        intent.putExtra("key_video_editer_path", coverPath);
        startActivity(intent);
    }


    /**
     * Shows a one-button dialog from the ugcupload tip layout with the given title and message
     * resources. The button dismisses the dialog first and then calls the listener, if one is
     * given.
     */
    private void showDialog(int title, int msg, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(this, R.style.UGCUploadConfirmDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.ugcupload_dialog_ugc_tip, null);
        dialog.setContentView(view);
        TextView tvTitle = (TextView) dialog.findViewById(io.rong.imkit.R.id.tv_title);
        TextView tvHint = (TextView) dialog.findViewById(R.id.tv_msg);
        Button btnCancle = (Button) dialog.findViewById(R.id.btn_ok);
        tvTitle.setText(title);
        tvHint.setText(msg);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.show();
    }

    /**
     * 监听电话，电话来的时候自动停止
     */
    private void initPhoneListener() {
        // Registered only once, on the application-level TelephonyManager, for call-state changes
        // only.
        if (phoneListener == null) {
            phoneListener = new SubtitleCallStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismiss();
        }
        if (mTXVideoEditer != null) {
            mTXVideoEditer.cancel();
            mTXVideoEditer.release();
        }
        if (phoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }


    /**
     * Static, and holds the activity only through a WeakReference, so the telephony service's
     * reference to this listener does not keep a destroyed activity alive. Once the activity is
     * collected, events are ignored.
     */
    static class SubtitleCallStateListener extends PhoneStateListener {

        WeakReference<FollowRecordSubtitleProcessActivity> activityRef;

        public SubtitleCallStateListener(FollowRecordSubtitleProcessActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            FollowRecordSubtitleProcessActivity activity = activityRef.get();
            if (activity == null)
                return;
            // Both ringing and off-hook stop generation. Other states, such as idle, do nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: { //来电响铃时
                    activity.stopCompressVideo();
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: { // 来电接听或电话呼出 时
                    activity.stopCompressVideo();
                    break;
                }
            }
        }
    }
}
