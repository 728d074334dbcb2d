/*
 * Runs a follow-along video recording screen: a lyric view scrolls a four-second countdown and
 * then the subtitle lines while FollowVideoRecord captures video. The launch extras are read in
 * handleExtras, and initView then configures the recorder and wires its listeners before
 * initSubtitleLrc builds the timed line list. Tapping the countdown image starts a 10 ms Timer
 * that advances curTime; when curTime reaches the lead-in length it reveals and toggles the record
 * button. Pause, resume and delete-last-part callbacks stop, restart or rewind that timer. When
 * recording completes, the output path and the launch data are handed to the subtitle processing
 * screen.
 */
package com.mivanix.partner.txcloud.followrecord;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.lrcview.LrcLine;
import com.mivanix.partner.common.widget.lrcview.LrcView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.liteav.demo.videorecord.view.followrecord.FollowScrollFilterView;
import com.tencent.liteav.demo.videorecord.view.followrecord.FollowVideoRecord;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FollowRecordActivity extends BaseUIActivity {

    /**
     * Keys shared by start, startWithTip and handleExtras; renaming one requires changing both
     * sides.
     */
    private static final String EXTRA_TIP_IMAGE = "tipImage";
    private static final String EXTRA_FROM_ID = "fromId";
    private static final String EXTRA_MAX_DURATION = "maxDuration";
    private static final String EXTRA_SUBTITLE_DATA = "subtitleData";

    private static final int defaultCount = 10;
    private FollowVideoRecord recordView;
    private boolean needEdit = true;
    protected RxPermissions rxPermissions;
    protected String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Timer state: curTime is the position in milliseconds on the lyric timeline, counted as 10
     * per tick, where the first LEAD_IN_MILLIS are the countdown; lrcIndex is the index in data of
     * the line most recently reached.
     */
    private Timer mTimer;
    private TimerTask timerTask;
    private long curTime = 0;
    private int lrcIndex = 0;

    private LrcView lrcView;
    private List<LrcLine> data;
    /**
     * Set by every stopTimer call, including the one at the start of startTimer; onResume reads it
     * to decide whether to restart a countdown.
     */
    private boolean paused = false;
    private ArrayList<TemplateVideoDetaiBean.SubtitleListBean> subtitleList;
    private String fromId;
    private String tipImage;
    private int maxDuration;
    /**
     * While true, the timer tick starts recording once curTime equals LEAD_IN_MILLIS; it is
     * cleared after that or when the user starts recording with the button.
     */
    private boolean startPending = true;
    private ImageView countDownView;
    /**
     * Matches the 5000 ms offset given to the first subtitle line, so recording starts just as
     * that line is reached.
     */
    private static final int LEAD_IN_MILLIS = 5000;
    /**
     * Set once the countdown image is tapped; afterwards filter taps and beauty-panel changes no
     * longer show the countdown or the bottom and right layouts.
     */
    private boolean panelLocked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_record;
    }

    @Override
    protected void beforeCreate() {
        setupWindowFlags();
    }

    /**
     * requestWindowFeature only takes effect before the content view is set, which is why this
     * runs from beforeCreate.
     */
    private void setupWindowFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        fromId = bundle.getString(EXTRA_FROM_ID);
        tipImage = bundle.getString(EXTRA_TIP_IMAGE);
        // Defaults to 0 when the extra is absent, which then becomes a 0 ms maximum in the record
        // config.
        maxDuration = bundle.getInt(EXTRA_MAX_DURATION, 0);
        subtitleList = bundle.getParcelableArrayList(EXTRA_SUBTITLE_DATA);
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        SpHelper.getInstance().putString("sp_short_video_prerecord_select_info", "");
        rxPermissions = new RxPermissions(this);
        recordView = (FollowVideoRecord) findViewById(R.id.video_record_layout);

        UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
        config.mMinDuration = 0;
        // Seconds to milliseconds, for example 15 becomes 15000.
        config.mMaxDuration = maxDuration * 1000;
        config.mAspectRatio = 0;
        config.mQuality = 2;
        config.mHomeOrientation = 1;
        config.mIsNeedEdit = needEdit;
        recordView.setConfig(config);
        recordView.disableTakePhoto();
        recordView.disableLongPressRecord();

        recordView.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经录制了一部分，则需要有个弹窗提示是否放弃拍摄
                if (recordView.mCurRecordDuration > 0) {
                    showDiscardDialog();
                    recordView.getRecordBottomLayout().getRecordButton().stopRecordForExit();
                } else {
                    finish();
                }
            }
        });

        recordView.setOnRecordListener(new IVideoRecordKit.OnRecordListener() {
            @Override
            public void onRecordCanceled() {

                finish();
            }

            @Override
            public void onRecordCompleted(UGCKitResult result) {

                // needEdit is never reassigned here, so each completed recording goes to the
                // subtitle processing screen.
                if (needEdit) {
                    goToSubtitleProcess(result.outputPath);
                }
            }

            @Override
            public void onRecordError() {

            }
        });
        recordView.setOnRecordButtonClickListener(new FollowVideoRecord.OnRecordButtonClickListener() {
            @Override
            public void onButtonClickStart() {
                Logger.d("================================1. onButtonClickStart");
                // Clearing this keeps the lead-in trigger from toggling recording again; the timer
                // then resumes from the current curTime.
                startPending = false;
                startTimer();
            }

            @Override
            public void onButtonClickPause() {
                Logger.d("================================2. onButtonClickPause");
                // Stopping the timer freezes the lyrics at curTime until recording resumes.
                stopTimer();
            }
        });
        recordView.setOnDeleteLastPartSuccessListener(new FollowVideoRecord.OnDeleteLastPartSuccessListener() {
            @Override
            public void onDeleteSuccess(long lastPartDuration, long curRecordDuration) {
                // Rewinds the lyric clock to the remaining recorded length plus the lead-in, then
                // finds the line before the first one still ahead; with lines at 5000, 8000 and
                // 12000 (indices 5 to 7) and 3200 ms kept, curTime becomes 8200 and lrcIndex
                // becomes 6. If no line lies after curTime, lrcIndex keeps its previous value.
                curTime = LEAD_IN_MILLIS + curRecordDuration;
                if (!CommonUtils.isListEmpty(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        if (curTime < data.get(i).getTime()) {
                            lrcIndex = i - 1;
                            break;
                        }
                    }
                    // The break at index 0 gives -1, which is clamped because the tick reads
                    // data.get(lrcIndex + 1).
                    if (lrcIndex < 0) {
                        lrcIndex = 0;
                    }
                    lrcView.updateTime(curTime);
                    Logger.d("--------------------------------------onDeleteSuccess lrcIndex:" + lrcIndex + ",--curTime:" + curTime + ",------recordDuration:" + curRecordDuration);
                }
            }
        });
        recordView.getScrollFilterView().setOnRecordFilterListener(new FollowScrollFilterView.OnRecordFilterListener() {
            @Override
            public void onSingleClick(float x, float y) {
                // A single tap on the preview restores the recording controls only before the
                // countdown has started; the beauty panel is hidden in both cases.
                if (!panelLocked) {
                    recordView.getBeautyPanel().setVisibility(View.GONE);
                    countDownView.setVisibility(View.VISIBLE);
                    recordView.getRecordBottomLayout().setVisibility(View.VISIBLE);
                    recordView.getRecordRightLayout().setVisibility(View.VISIBLE);
                }
                recordView.getBeautyPanel().setVisibility(View.GONE);
            }
        });
        recordView.setOnFollowRecordBeautyShowListener(new FollowVideoRecord.OnFollowRecordBeautyShowListener() {
            @Override
            public void onBeautyShow(boolean show) {
                // The countdown image and the beauty panel are shown alternately until the panel
                // is locked.
                if (!panelLocked) {
                    if (show) {
                        countDownView.setVisibility(View.GONE);
                    } else {
                        countDownView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        ImageView imageExample = recordView.getRecordBottomLayout().getImageExample();
        // Shows the tip image from the extras in the example slot, with a bundled placeholder;
        // launches through start pass no tip image.
        ImageLoader.loadWithPlaceholder(mContext, tipImage, R.mipmap.bg_follow_record_example, imageExample);
        initSubtitleLrc();
    }

    /**
     * 初始化歌词界面
     */
    private void initSubtitleLrc() {
        countDownView = (ImageView) findViewById(R.id.iv_record_count_down);
        lrcView = (LrcView) findViewById(R.id.lrc_view);
        // The record button stays hidden until the timer reaches the end of the lead-in and
        // reveals it.
        recordView.getRecordBottomLayout().getRecordButton().setVisibility(View.GONE);

        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the countdown: the controls are hidden, the lyrics are shown and
                // startPending is re-armed so the tick will start recording at LEAD_IN_MILLIS.
                panelLocked = true;
                countDownView.setVisibility(View.GONE);
                recordView.getRecordBottomLayout().setVisibility(View.GONE);
                recordView.getRecordRightLayout().setVisibility(View.GONE);
                lrcView.setVisibility(View.VISIBLE);
                startPending = true;
                startTimer();
            }
        });
        data = new ArrayList<>();
        // With no subtitles, data stays empty and startTimer returns without scheduling anything.
        if (!CommonUtils.isListEmpty(subtitleList)) {
            LrcLine lrc4 = new LrcLine(0, "4");
            LrcLine lrc3 = new LrcLine(1000, "3");
            LrcLine lrc2 = new LrcLine(2000, "2");
            LrcLine lrc1 = new LrcLine(3000, "1");
            LrcLine lrcS = new LrcLine(4000, "准备！");
            data.add(lrc4);
            data.add(lrc3);
            data.add(lrc2);
            data.add(lrc1);
            data.add(lrcS);
            // Subtitle times are made relative to the first subtitle so the first line lands
            // exactly at the end of the countdown.
            long firstStartTime = subtitleList.get(0).getSubtitlestarttime();
            // For start times of 2, 5 and 9, the lines are placed at 5000, 8000 and 12000 ms.
            for (TemplateVideoDetaiBean.SubtitleListBean subtitleData : subtitleList) {
                //转换为毫秒
                long time = (subtitleData.getSubtitlestarttime() - firstStartTime) * 1000 + 5000;
                LrcLine lrcLine = new LrcLine(time, subtitleData.getSubtitlecontent());
                data.add(lrcLine);
            }
        }
        lrcView.setLrcData(data);
    }

    /**
     * Any running timer is cancelled first, so repeated calls never leave two tasks advancing
     * curTime.
     */
    private void startTimer() {
        stopTimer();
        // Nothing is scheduled when there are no lines or the index has already run past the list.
        if (CommonUtils.isListEmpty(data) || lrcIndex >= data.size()) {
            return;
        }
        mTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                FollowRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("-----------------------------------index:" + lrcIndex + ",------curTime:" + curTime);
                        // Once the last line is reached there is no next line to compare, so the
                        // timer stops itself.
                        if (lrcIndex >= data.size() - 1) {
                            stopTimer();
                            return;
                        }
                        // Exact equality works because curTime grows in steps of 10 from a
                        // multiple of 10 and 5000 is a multiple of 10.
                        if (startPending && curTime == LEAD_IN_MILLIS) {
                            startPending = false;
                            recordView.getRecordBottomLayout().getRecordButton().setVisibility(View.VISIBLE);
                            recordView.getRecordBottomLayout().setVisibility(View.VISIBLE);
                            recordView.getRecordBottomLayout().getRecordButton().toggleRecord();
                        }
                        // The index advances at most one line per tick, when curTime reaches the
                        // next line's time; for example at 4000 ms it moves from 3 to the line at
                        // 4000.
                        if (curTime >= data.get(lrcIndex + 1).getTime()) {
                            lrcIndex++;
                        }
                        lrcView.updateTime(curTime);
                        // Advances after the view update, so each tick shows the time it checked
                        // and the next tick checks 10 ms later.
                        curTime += 10;
                    }
                });
            }
        };
        // Draws the current position right away, since each tick reaches the view only after being
        // posted to the UI thread.
        lrcView.updateTime(curTime);
        // The first tick runs immediately and then one every 10 ms on the Timer's own thread,
        // which is why each tick posts its work with runOnUiThread.
        mTimer.schedule(timerTask, 0, 10);
    }

    /**
     * Cancels both the task and the Timer and drops the references so startTimer can create fresh
     * ones.
     */
    private void stopTimer() {
        paused = true;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    private void startRecording() {
        recordView.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requested on each onStart, so the recorder is started again whenever the activity
        // returns to the foreground with all permissions granted.
        rxPermissions
                .request(permissions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The single result is true only if every requested permission was
                        // granted; otherwise the dialog offers to request them again with code 1.
                        if (!aBoolean) {
                            showAlertDialog("需要开启拍照、录音权限", 1);
                        } else {
                            startRecording();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("---------------------------onresume()");
        // The timer is restarted on resume only during a countdown the user has started. Once
        // recording has begun, it resumes through the record button instead.
        if (panelLocked && curTime < LEAD_IN_MILLIS && paused) {
            startTimer();
            paused = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the start call made after the permission check in onStart.
        recordView.stop();
        Logger.d("---------------------------onStop()");
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recordView.release();
        stopTimer();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request made from the type 1 dialog uses code 1, so other results and empty
        // (interrupted) results are ignored.
        if (requestCode != 1 || grantResults.length == 0) {
            return;
        }

        // Below API 23 nothing happens here and recording is not started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Every permission's result is checked; the first denied one decides.
            int denied = CommonUtils.firstDeniedIndex(grantResults);
            if (denied >= 0) {
                // No rationale after a denial means the permission can no longer be requested, so
                // the user is sent to app settings; otherwise the activity closes.
                if (!shouldShowRequestPermissionRationale(permissions[denied])) {
                    //用户选择了禁止不再询问
                    showAlertDialog("请在-应用设置-权限中，允许使用", 2);
                } else {
                    //被用户故意拒绝了
                    finish();
                }
            } else {
                startRecording();
            }
        }
    }

    /**
     * type 1 requests the permissions again and type 2 opens app settings; cancelling either
     * finishes the activity.
     */
    protected void showAlertDialog(String msg, final int type) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle(msg, 18);
        builder.setMessage(null, 0);
        builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case 1:
                        ActivityCompat.requestPermissions(FollowRecordActivity.this,
                                permissions, 1);
                        break;
                    case 2:
                        CommonUtils.openAppSettings(FollowRecordActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    private void goToSubtitleProcess(String outputPath) {
        // Passes the same launch data on and finishes so this recorder is not kept under the next
        // screen.
        FollowRecordSubtitleProcessActivity.start(this, outputPath, fromId, tipImage, maxDuration, subtitleList);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same handling as the title bar back button; false is returned for every key.
            if (recordView.mCurRecordDuration > 0) {//有视频已经录制了
                showDiscardDialog();
                recordView.getRecordBottomLayout().getRecordButton().stopRecordForExit();
            } else {
                finish();
            }
        }
        return false;
    }

    private void showDiscardDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle("确认放弃拍摄的内容吗？", 15);
        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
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
     * Launches with a tip image for the example slot; start does the same without one.
     */
    public static void startWithTip(Context context, String fromId, String tipImage, int maxDuration, ArrayList<TemplateVideoDetaiBean.SubtitleListBean> data) {
        Intent intent = new Intent(context, FollowRecordActivity.class);
        intent.putExtra(EXTRA_FROM_ID, fromId);
        intent.putExtra(EXTRA_TIP_IMAGE, tipImage);
        intent.putExtra(EXTRA_MAX_DURATION, maxDuration);
        intent.putParcelableArrayListExtra(EXTRA_SUBTITLE_DATA, data);
        context.startActivity(intent);
    }

    public static void start(Context context, String fromId, int maxDuration, ArrayList<TemplateVideoDetaiBean.SubtitleListBean> data) {
        Intent intent = new Intent(context, FollowRecordActivity.class);
        intent.putExtra(EXTRA_FROM_ID, fromId);
        intent.putExtra(EXTRA_MAX_DURATION, maxDuration);
        intent.putParcelableArrayListExtra(EXTRA_SUBTITLE_DATA, data);
        context.startActivity(intent);
    }
}
