/*
 * Shows a bottom-anchored dialog that records a voice clip, plays it back and uploads it as a
 * multipart form. onCreate reads the minimum and maximum clip length from config, creates the
 * recorder, player and interactor, registers a broadcast receiver and loads example texts. One
 * record button steps through states kept in isRecording, hasRecordFile and isPlaying: start
 * recording, stop, play, pause, resume. Two Timers advance elapsed counters on their own threads
 * and post messages to RecordHandler, which draws the progress ring and seconds label, stops
 * recording at the maximum and resets playback at the end. The close button, a successful upload,
 * and home, recent-apps, assist or screen-off events end in dismiss or handleHomeAction;
 * recordEndListener gets (0, "") on close and (1, url) on upload.
 */
package com.mivanix.partner.homepage.myfeed.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.engine.model.uploadImages.impl.AudioRecordInteractorImpl;
import com.meldelix.engine.model.uploadImages.interactor.AudioRecordInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.RecordingText;
import com.mivanix.partner.common.router.jsBridge.callback.AudioRecordEndListener;
import com.mivanix.partner.common.tools.utils.AudioRecorder;
import com.mivanix.partner.common.tools.utils.MediaPlayManager;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.LoadingDialog2;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import com.tbruyelle.rxpermissions2.RxPermissions;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 底部弹出的录音对话框：录制、试听并上传录音
 */
public class AudioRecordDialog extends Dialog {
    /**
     * Each recording tick adds this many milliseconds to recordElapsedMillis, so recorded time and
     * the progress ring move in 100 ms steps.
     */
    private static final int RECORD_INTERVAL_MS = 100;  // 录音计时器单位时间

    /**
     * Created in onCreate; fetches the example texts and remaining submit count, and uploads the
     * recorded file.
     */
    private AudioRecordInteractor audioRecordInteractor;
    /**
     * Receives the tick messages posted from both timer threads and applies them to the views.
     */
    private RecordHandler handler;

    /**
     * Extra key read from the close-system-dialogs broadcast; the three reason values below are
     * the ones that make the receiver call handleHomeAction.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY
            = "reason";
    private static final String SYSTEM_DIALOG_REASON_ASSIST
            = "assist";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS
            = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY
            = "homekey";
    /**
     * Registered on the activity in onCreate and unregistered in dismiss.
     */
    private RecordEventReceiver receiver;

    private ImageView closeImage;
    private ImageView stateImage;
    private TextView handleText;
    private TextView tvRecordTime;
    private TextView tipsTimesText;
    private TextView exampleChangeView;
    private TextView exampleText;
    private View resetLayout;
    private View imageResetLayout;
    private View recordLayout;
    private View imageRecordLayout;
    private View submitLayout;
    private View imageSubmitLayout;
    private CircularProgressView progressView;

    private static final int MSG_RECORD_UPDATE = 0;  // 更新录音时计时
    private static final int MSG_PLAY_UPDATE = 1;    // 更新播放时计时

    /**
     * A new Timer and task are made for each recording in startRecord; stopRecord and
     * handleHomeAction cancel both and null them out.
     */
    private Timer recordTimer;   // 录音计时
    private TimerTask recordTask;

    /**
     * Play timer and task; playTask is read and replaced under a lock on the dialog, so a
     * cancelled task can tell it is stale.
     */
    private Timer playTimer;    // 播放计时
    private TimerTask playTask;

    /**
     * With hasRecordFile and isRecording both false the dialog is idle; isRecording means a
     * recording is running; hasRecordFile means a clip exists to play, reset or submit.
     */
    private boolean isRecording = false;
    private boolean hasRecordFile = false;     // 是否录制文件，用于判定播放状态
    /**
     * Written by the recording timer thread and read by RecordHandler to draw progress and decide
     * when to stop.
     */
    private long recordElapsedMillis = 0;
    private boolean isPlaying = false;          // 播放状态，用于找重启播放 or 恢复播放

    private long playElapsedMillis = 0;         // 播放已用时长
    /**
     * Set from the player's onStart callback; RecordHandler uses it as the end point and as the
     * divisor for play progress.
     */
    private int playDurationSeconds = 0;        // 录音时长，播放开始时由播放器回调设置
    /**
     * Both the period of the play timer and the amount each tick adds to playElapsedMillis, so
     * elapsed time moves in the same steps as the ticks.
     */
    private int playIntervalMillis = 0;         // 播放更新间隔时间

    /**
     * Parsed from config in onCreate; RecordHandler stops recording once elapsed time reaches this
     * many seconds.
     */
    private int maxRecordSeconds;
    /**
     * Stopping a recording before this many seconds shows a toast and leaves the recording
     * running.
     */
    private int minRecordSeconds;
    /**
     * Set to the path returned by recorder.startRecord; an empty path makes playAudio and
     * showSubmitConfirm return at once.
     */
    private String curRecordPath = "";          // 录音文件存储路径

    /**
     * Requested through RxPermissions on every record-button click before any state change
     * happens.
     */
    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    protected RxPermissions rxPermissions;

    private Activity mActivity;
    private MediaPlayManager mediaPlayManager;
    private AudioRecorder recorder;
    private RecordingText recordingText;

    /**
     * Permission alert; built on the first showAlertDialog call and shown again as the same
     * instance afterwards.
     */
    CommonDialog dialog;
    /**
     * Shared by loadRecordingText and uploadRecording; each creates it if needed and shows it only
     * if it is not already showing.
     */
    private Dialog loadingDialog;

    /**
     * Position in the example text list; showNextTip adds one before reading, so the stored value
     * is the text before the one shown next.
     */
    private int tipIndex = 0;

    /**
     * Told of the outcome: (0, "") when the user closes, (1, url) after a successful upload.
     */
    private AudioRecordEndListener recordEndListener;

    public void setRecordEndListener(AudioRecordEndListener recordEndListener) {
        this.recordEndListener = recordEndListener;
    }

    /**
     * The activity is used for inflating, permissions, the receiver, string lookups and the nested
     * dialogs.
     */
    public AudioRecordDialog(Activity activity) {
        super(activity, R.style.VideoCategoryDialogStyle);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Config and helpers are set up before setupWindow and initViews; loadRecordingText runs
        // last because its callback writes into views that initViews looks up.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_dialog_audio_record, null, false);

        String strMin = ConfigManager.getInstance()
                .loadConfigMap()
                .get("YiCheRecordsPersinalTimeLengthMin");
        String strMax = ConfigManager.getInstance()
                .loadConfigMap()
                .get("YiCheRecordsPersinalTimeLengthMax");
        maxRecordSeconds = CommonUtils.safeParseInt(strMax);
        minRecordSeconds = CommonUtils.safeParseInt(strMin);

        handler = new RecordHandler(this);
        recorder = new AudioRecorder();
        mediaPlayManager = new MediaPlayManager();
        rxPermissions = new RxPermissions(mActivity);
        audioRecordInteractor = new AudioRecordInteractorImpl();
        setContentView(view);

        setupWindow();
        initViews(view);
        registerHomeReceiver();

        loadRecordingText();
    }

    /**
     * 窗口属性设置，定位，宽高
     */
    private void setupWindow() {
        // Full screen width, content height and a y offset of the full screen height;
        // onWindowAttributesChanged hands the changed params back to the window.
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = height;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    // 初始化控件及点击事件
    private void initViews(View view) {
        // Views are looked up on the dialog after setContentView, so the ids must belong to the
        // inflated layout.
        closeImage = (ImageView) findViewById(R.id.imageview_close);
        exampleChangeView = (TextView) findViewById(R.id.tv_example_change);
        exampleText = (TextView) findViewById(R.id.tv_show_example);
        resetLayout = findViewById(R.id.layout_reset);
        imageResetLayout = findViewById(R.id.layout_image_reset);
        recordLayout = findViewById(R.id.layout_record);
        tvRecordTime = (TextView) findViewById(R.id.tv_record_time);
        imageRecordLayout = findViewById(R.id.layout_image_record);
        stateImage = (ImageView) findViewById(R.id.image_state);
        progressView = (CircularProgressView) findViewById(R.id.round_ProgressBar);
        handleText = (TextView) findViewById(R.id.tv_record_handle);
        submitLayout = findViewById(R.id.layout_submit);
        imageSubmitLayout = findViewById(R.id.layout_image_submit);
        tipsTimesText = (TextView) findViewById(R.id.tv_tips_times_submit);

        // The config prompt fills the example area until loaded texts replace it through
        // showNextTip.
        exampleText.setText((CharSequence) ConfigManager.getInstance().loadConfigMap().get("YiCheRecordsPersinalPrompt"));

        closeImage.setOnClickListener(onClickListener);
        exampleChangeView.setOnClickListener(onClickListener);
        imageResetLayout.setOnClickListener(onClickListener);
        imageRecordLayout.setOnClickListener(onClickListener);
        imageSubmitLayout.setOnClickListener(onClickListener);
        // The back key and outside taps do not close the dialog, so closing goes through
        // onCloseClick and its confirmation.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 注册监听Home键及锁屏广播
     */
    private void registerHomeReceiver() {
        // Close-system-dialogs covers home, recent apps and assist; screen-off is handled the same
        // way as leaving the app.
        receiver = new RecordEventReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        iFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mActivity.registerReceiver(receiver, iFilter);
    }

    /**
     * 关闭对话框点击
     */
    private void onCloseClick() {
        // With no recording running and no clip kept, the dialog closes right away; otherwise the
        // user must confirm discarding.
        if (!hasRecordFile && !isRecording) {
            if (recordEndListener != null) {
                recordEndListener.onDialogClose(0, "");
            }
            AudioRecordDialog.this.dismiss();
            return;
        }

        CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
        builder.setMessage("是否确认放弃当前录音？", 15);

        String cancelText = "取消";
        // The negative button reads "继续录制" only while recording with no clip yet; in every other
        // case it reads "取消" and only closes the prompt.
        if (hasRecordFile) {
            cancelText = "取消";
        } else if (isRecording) {
            cancelText = "继续录制";
        }
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (recordEndListener != null) {
                    recordEndListener.onDialogClose(0, "");
                }
                AudioRecordDialog.this.dismiss();
            }
        });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    // 按钮点击事件
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageview_close:
                    onCloseClick();
                    break;
                case R.id.tv_example_change:
                    showNextTip();
                    break;
                case R.id.layout_image_reset:
                    UmengEventUtils.logEvent(mActivity, "YiChePersonalRecordRepeat");
                    // Stops and rewinds playback, returns the UI to its start state, then clears
                    // the path and elapsed time that resetRecordUi leaves alone, so the next click
                    // starts a new recording.
                    resetPlayback();
                    resetRecordUi();
                    hasRecordFile = false;
                    curRecordPath = "";
                    recordElapsedMillis = 0;
                    break;
                case R.id.layout_image_record:
                    onRecordButtonClick();
                    break;
                case R.id.layout_image_submit:
                    UmengEventUtils.logUmengEvent(mActivity, "YiChePersonalRecordSave");
                    showSubmitConfirm();
                    break;
            }
        }
    };

    /**
     * 录制按钮点击事件
     */
    private void onRecordButtonClick() {
        // The checks run in order: playing pauses, a kept clip plays or resumes, otherwise
        // recording starts or stops. A first click starts recording, the next one stops it, then
        // clicks alternate between play and pause.
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            showAlertDialog("需要开启读写和录音权限", 2);
                            return;
                        }

                        // 已经开始播放了
                        if (isPlaying) {
                            isPlaying = false;
                            pausePlayback();
                            return;
                        }

                        // 已经录制结束
                        if (!isPlaying && hasRecordFile) {
                            isPlaying = true;
                            playAudio();
                            return;
                        }

                        // === 录制
                        if (isRecording) {  // 录制中，点击终止
                            // With minRecordSeconds 5 the limit is 5000 ms; a click at 4900 ms
                            // shows the too-short toast and recording goes on.
                            if (recordElapsedMillis < minRecordSeconds * 1000) {
                                String tip = mActivity.getString(R.string.tips_audio_record_too_short, minRecordSeconds + "");
                                CommonUtils.showToast(tip);
                                return;
                            }
                            isRecording = false;
                            stopRecord();
                        } else {    // 未开始录制
                            isRecording = true;
                            startRecord();
                        }
                    }

                });
    }

    /**
     * Type 1 asks for the permissions again and type 2 opens the app settings; any other type
     * leaves the positive button without an action.
     */
    protected void showAlertDialog(String content, final int type) {
        if (dialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
            builder.setMessage(content, 18);
            builder.setSubMessage(null, 0);
            builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (type) {
                        case 1:
                            ActivityCompat.requestPermissions(mActivity, permissions, 1);
                            break;
                        case 2:
                            CommonUtils.openAppSettings(mActivity);
                            break;
                        default:
                            break;
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }

    /**
     * 播放录制的文件
     */
    private void playAudio() {
        // 数据准备及UI更新

        if (CommonUtils.isEmpty(curRecordPath)) {
            return;
        }
        handleText.setText("点击暂停");
        stateImage.setBackgroundResource(R.mipmap.icon_record_state_play);

        try {
            // A player that already exists is resumed with a fresh play timer, keeping
            // playElapsedMillis; otherwise playback starts from the file and onStart sets the
            // length and timing.
            if (mediaPlayManager.hasPlayer()) {
                mediaPlayManager.resumePlay();
                startPlayTimer();
            } else {
                mediaPlayManager.play(curRecordPath);
                isPlaying = true;
                mediaPlayManager.setAudioStateListener(new MediaPlayManager.OnAudioStateListener() {
                    @Override
                    public void onStart(int length) {
                        playDurationSeconds = length;
                        // Progress is drawn in 300 steps: a 15 s clip gives 15000 / 300 = 50 ms
                        // per tick. A 0 s length gives 0, which becomes 10 ms so the timer period
                        // stays positive.
                        int intervalMilli = length * 1000 / 300;    // 无论长度，默认300个单元表示
                        playIntervalMillis = (intervalMilli == 0) ? 10 : intervalMilli;
                        playElapsedMillis = 0;
                        startPlayTimer();
                    }

                    @Override
                    public void onCompletion() {
                    }
                });
            }
        } catch (Exception e) {
            // Any failure to play leaves the dialog in the paused state and shows the
            // authorisation-failed toast.
            isPlaying = false;
            CommonUtils.showToast(mActivity.getString(R.string.tips_audio_auth_fail));
        }
    }

    /**
     * 启动播放计数器
     */
    private void startPlayTimer() {
        // A new Timer is made on every start or resume; the first tick runs at once and adds one
        // interval before the first message.
        playTimer = new Timer();
        playTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (AudioRecordDialog.this) {
                    // A task that pausePlayback or resetPlayback has cancelled or replaced stops
                    // here, so a tick racing with the cancel cannot add time.
                    if (playTask != this) {
                        return;
                    }
                    playElapsedMillis += playIntervalMillis;
                }
                handler.sendEmptyMessage(MSG_PLAY_UPDATE);
            }
        };
        playTimer.schedule(playTask, 0, playIntervalMillis);
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        // playElapsedMillis is kept, so a later resume continues the progress from where it
        // stopped.
        handleText.setText("继续试听");
        stateImage.setBackgroundResource(R.mipmap.icon_record_state_pause);
        try {
            isPlaying = false;
            mediaPlayManager.pause();
            synchronized (this) {
                if (playTask != null) {
                    playTask.cancel();
                    playTask = null;
                }
            }
            if (playTimer != null) {
                playTimer.cancel();
                playTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置播放
     */
    private void resetPlayback() {
        // Returns playback to its start: counters cleared, player stopped, ring emptied and the
        // label set back to "试听".
        handleText.setText("试听");
        progressView.setProgress(0);
        stateImage.setBackgroundResource(R.mipmap.icon_record_state_pause);
        isPlaying = false;
        playElapsedMillis = 0;
        playIntervalMillis = 0;

        try {
            mediaPlayManager.stop();
            synchronized (this) {
                // Cleared again under the lock: a tick that ran between the first clear and
                // cancelling the task would have added one interval.
                playElapsedMillis = 0;
                if (playTask != null) {
                    playTask.cancel();
                    playTask = null;
                }
            }
            if (playTimer != null) {
                playTimer.cancel();
                playTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        UmengEventUtils.logUmengEvent(mActivity, "YiChePersonalRecordStartRecordingButton");

        recordElapsedMillis = 0;
        stateImage.setBackgroundResource(R.mipmap.icon_record_state_play);
        handleText.setText("点击完成");

        // The timer starts before the recorder; if recorder.startRecord throws, the UI is reset
        // and stopRecord cancels the timer that was already running.
        recordTimer = new Timer();
        recordTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; the handler message moves the view update to the
                // handler's thread.
                recordElapsedMillis += RECORD_INTERVAL_MS;
                handler.sendEmptyMessage(MSG_RECORD_UPDATE);
            }
        };
        recordTimer.schedule(recordTask, 0, RECORD_INTERVAL_MS);

        try {
            curRecordPath = recorder.startRecord();
            Logger.d("=========================mCurRecordPath:" + curRecordPath);
        } catch (Exception e) {
            CommonUtils.showToast(mActivity.getString(R.string.tips_audio_auth_fail));
            resetRecordUi();
            stopRecord();
        }
    }

    /**
     * 终止录制
     */
    private void stopRecord() {
        // Reached when the user stops, when RecordHandler hits the maximum length, and from
        // dismiss; it shows the reset and submit controls and marks a clip as kept.
        resetLayout.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.VISIBLE);
        handleText.setText("试听");
        tipsTimesText.setVisibility(View.VISIBLE);
        stateImage.setBackgroundResource(R.mipmap.icon_record_state_pause);
        progressView.setProgress(0);
        isRecording = false;

        try {
            if (recordTask != null) {
                recordTask.cancel();
                recordTask = null;
            }
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer = null;
            }
            recorder.stopRecord();
            // Set only after the recorder stops without error; a failure sends the UI back to its
            // start state through resetRecordUi.
            hasRecordFile = true;
        } catch (Exception e) {
            resetRecordUi();
            e.printStackTrace();
        }
    }

    /**
     * 状态 UI 重置
     */
    private void resetRecordUi() {
        // Clears both recording flags and returns the controls to "点击录制"; curRecordPath and
        // recordElapsedMillis are left for callers to clear.
        isRecording = false;
        hasRecordFile = false;
        resetLayout.setVisibility(View.GONE);
        submitLayout.setVisibility(View.GONE);
        tipsTimesText.setVisibility(View.INVISIBLE);
        tvRecordTime.setVisibility(View.INVISIBLE);
        stateImage.setBackgroundResource(R.mipmap.icon_record_state_to_begin);
        progressView.setProgress(0);
        progressView.setVisibility(View.GONE);
        handleText.setText("点击录制");
    }

    /**
     * 加载示例文案及提交提示，随机选取一条示例文案展示
     */
    private void loadRecordingText() {
        // Shows the loading dialog until the interactor answers; either callback dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(mActivity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        audioRecordInteractor.getRecordingText(new AudioRecordInteractor.GetRecordingTextCallBack() {
            @Override
            public void getRecordingTextSuccess(RecordingText recordingText) {
                AudioRecordDialog.this.recordingText = recordingText;
                loadingDialog.dismiss();
                if (recordingText != null) {
                    tipsTimesText.setText(recordingText.getTip());
                    if (!CommonUtils.isListEmpty(recordingText.getTexts())) {
                        // Math.random() * 10 gives 0 to 9; with 3 texts a draw of 7 gives 7 % 3 =
                        // 1, and showNextTip then moves to index 2 and shows that text.
                        tipIndex = (int) (Math.random() * 10) % recordingText.getTexts().size();
                        showNextTip();
                    }
                }
            }

            @Override
            public void onError(int code, String tips) {
                loadingDialog.dismiss();
                CommonUtils.showToast(tips);
            }
        });
    }

    private void showNextTip() {
        // Moves to the next text and wraps past the end: with 3 texts, index 2 becomes 3 and then
        // 0. With no texts loaded the example area is emptied.
        tipIndex++;
        String tip = "";
        if (recordingText != null && !CommonUtils.isListEmpty(recordingText.getTexts())) {
            if (tipIndex >= recordingText.getTexts().size()) {
                tipIndex = 0;
            }
            tip = recordingText.getTexts().get(tipIndex);
        }
        exampleText.setText(tip);
    }

    private void showSubmitConfirm() {
        // Nothing is submitted without a recorded path or while the activity is finishing.
        if (CommonUtils.isEmpty(curRecordPath)) {
            return;
        }

        if (mActivity.isFinishing()) {
            return;
        }

        // The remaining submit count defaults to 3 when texts failed to load; a count of 0 or less
        // shows the daily-limit dialog instead of the confirmation.
        int remainder = 3;
        if (recordingText != null) {
            remainder = recordingText.getRemainder();
        }
        if (remainder <= 0) {
            CommonTipsShowDialog tipsShowDialog = new CommonTipsShowDialog(mActivity, "", "每日提交声音名片次数已达上线");
            tipsShowDialog.show();
            return;
        }

        CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
        builder.setTitle("是否确认提交该录音?");
        builder.setMessage("录音通过审核后将在名片展示", 15);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadRecording();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void uploadRecording() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(mActivity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        File file = new File(curRecordPath);
        // A missing file hides the loading dialog and ends the upload with only a log line.
        if (!file.exists()) {
            Logger.d("找不到该文件");
            loadingDialog.dismiss();
            return;
        }

        // The form carries a remark field and the audio file part; the same remark is also passed
        // to the interactor as a parameter map.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("remark", "android");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("remark", "android");
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        MultipartBody requestBody = builder.build();
        audioRecordInteractor.uploadAudio(paramsMap, requestBody, new AudioRecordInteractor.UploadAudioRequestCallBack() {
            @Override
            public void uploadAudioSuccess(String url, String message) {
                // On success the server message is shown, the listener gets the returned url with
                // code 1, and the dialog closes; on error it stays open so the user can retry.
                loadingDialog.dismiss();
                CommonUtils.showToast(message);
                if (recordEndListener != null) {
                    recordEndListener.onDialogClose(1, url);
                }
                AudioRecordDialog.this.dismiss();
            }

            @Override
            public void onError(int code, String tips) {
                loadingDialog.dismiss();
                CommonUtils.showToast(tips);
            }
        });
    }

    @Override
    public void dismiss() {
        // After the window closes, stopRecord and resetPlayback stop the recorder, the player and
        // both timers; the receiver is then unregistered from the activity.
        super.dismiss();
        stopRecord();
        resetPlayback();

        if (receiver != null) {
            mActivity.unregisterReceiver(receiver);
        }
    }

    /**
     * 按下Home键、最近任务或锁屏时：暂停播放，或放弃正在进行的录音
     */
    private void handleHomeAction() {
        // Playback is paused and kept; a running recording is stopped and thrown away, so the user
        // must record again; in any other state nothing changes.
        if (isPlaying) {
            pausePlayback();
            return;
        }

        if (isRecording) {
            try {
                if (recordTask != null) {
                    recordTask.cancel();
                    recordTask = null;
                }
                if (recordTimer != null) {
                    recordTimer.cancel();
                    recordTimer = null;
                }
                recorder.stopRecord();
                hasRecordFile = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Discards the clip: resetRecordUi clears the flags and the path and elapsed time are
            // cleared too, so play and submit have nothing to use.
            resetRecordUi();
            hasRecordFile = false;
            curRecordPath = "";
            recordElapsedMillis = 0;
        }
    }

    // 自定义 BroadcastReceiver
    class RecordEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d("-----------------onReceive: action: " + action);
            // Close-system-dialogs acts only for the home, recent-apps and assist reasons; any
            // other reason is ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {    // 监听HOME键
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) ||
                        SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason) ||
                        SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    Logger.d("1.----------------reason: " + SYSTEM_DIALOG_REASON_HOME_KEY);
                    handleHomeAction();
                }

            }
            // Screen-off always triggers the same pause-or-discard handling.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {    // 锁屏也进入后台状态
                Logger.d("2.----------------reason: " + "screen off" + "");
                handleHomeAction();
            }
        }
    }


    /**
     * Holds the dialog weakly and runs on the looper of the thread that created it in onCreate, so
     * the timer threads never touch views directly.
     */
    static class RecordHandler extends Handler {
        WeakReference<AudioRecordDialog> mDialog;

        public RecordHandler(AudioRecordDialog dialog) {
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            int timeS;
            AudioRecordDialog audioDialog = mDialog.get();

            switch (msg.what) {
                case MSG_RECORD_UPDATE:
                    // The long product is cast to int before the integer division: with a 60 s
                    // maximum and 15000 ms elapsed, 1500000 / 60000 gives 25 percent. A maximum of
                    // 0 or less leaves progress at 0.
                    int recordPos = audioDialog.maxRecordSeconds <= 0 ? 0
                            : (int) (audioDialog.recordElapsedMillis * 100) /
                            (audioDialog.maxRecordSeconds * 1000);
                    audioDialog.progressView.setVisibility(View.VISIBLE);
                    audioDialog.progressView.setProgress(recordPos);
                    // At or past the maximum the recording stops and the label shows the maximum
                    // seconds, not the elapsed value.
                    if (audioDialog.recordElapsedMillis >= audioDialog.maxRecordSeconds * 1000L) {
                        audioDialog.stopRecord();
                        audioDialog.tvRecordTime.setText(audioDialog.maxRecordSeconds + "秒");
                    } else {
                        timeS = (int) (audioDialog.recordElapsedMillis / 1000);
                        audioDialog.tvRecordTime.setText(timeS + "秒");
                    }
                    audioDialog.tvRecordTime.setVisibility(View.VISIBLE);
                    break;

                case MSG_PLAY_UPDATE:
                    // A zero count means playback was just reset or has not ticked yet, so the
                    // message changes nothing.
                    if (audioDialog.playElapsedMillis <= 0)
                        return;

                    // For a 10 s clip, once elapsed reaches 10000 ms the label shows 10秒 and
                    // playback resets for the next listen.
                    if (audioDialog.playElapsedMillis >= audioDialog.playDurationSeconds * 1000L) {  // 播放结束，重置
                        audioDialog.tvRecordTime.setText(audioDialog.playDurationSeconds + "秒");
                        audioDialog.resetPlayback();
                    } else {
                        // For a 10 s clip at 4000 ms this gives 400000 / 10000 = 40 percent, and
                        // the label shows 4秒.
                        int playPos = (int) (audioDialog.playElapsedMillis * 100) /
                                (audioDialog.playDurationSeconds * 1000);
                        audioDialog.progressView.setProgress(playPos);
                        timeS = (int) (audioDialog.playElapsedMillis / 1000);
                        audioDialog.tvRecordTime.setText(timeS + "秒");
                    }
                    break;
            }
        }
    }
}
