/*
 * Bottom bar of a follow-along recording screen, holding the record button, a segmented progress
 * bar, elapsed and maximum time labels, a delete-last-segment control and a sample image panel.
 * The host forwards record events through startRecord, pauseRecord, updateProgress and
 * initDuration. Deletion is a two-step flow. A tap on the delete icon marks the last segment on
 * the progress bar and opens a confirmation dialog. Confirming removes the segment from the shared
 * VideoRecordSDK, refreshes the time label and reports the new duration to the
 * OnDeleteLastPartListener, which must be set before any deletion is confirmed.
 */
package com.tencent.liteav.demo.videorecord.view.followrecord;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.videorecord.R;
import com.mivanix.partner.common.widget.CommonDialog;
import com.tencent.qcloud.ugckit.module.record.RecordProgressView;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;

import java.util.Locale;

public class FollowRecordBottomLayout extends RelativeLayout implements View.OnClickListener {
    private Activity          mActivity;
    private boolean           mDisableTakePhoto;            // 是否禁用拍照
    private boolean           mDisableLongPressRecord;      // 是否禁用长按录制

    private RecordProgressView mRecordProgressView;         // 进度指示条
    private FollowRecordButton mButtonRecord;               // 录制按钮

    private TextView mTextProgressTime;
    private ImageView mImageDeleteLastPart;
    private TextView mTvMaxRecordTime;
    private View layoutHandleRecord;
    /**
     * Set when the last segment is marked and the dialog opens, and cleared by either dialog
     * button, so repeated taps while the dialog is up do not open a second one.
     */
    private boolean isSelectDeleteLastPartFlag;
    private OnDeleteLastPartListener mOnDeleteLastPartListener;

    private LinearLayout    layoutExample;
    private ImageView imageExample;

    public FollowRecordBottomLayout(Context context) {
        super(context);
        initViews();
    }

    public FollowRecordBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FollowRecordBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The cast needs a view inflated with an Activity context; any other Context type throws
        // ClassCastException here.
        mActivity = (Activity) getContext();
        inflate(mActivity, R.layout.follow_record_bottom_layout, this);
        mTvMaxRecordTime = (TextView) findViewById(R.id.tv_max_record_time);
        mTextProgressTime = (TextView) findViewById(R.id.record_progress_time);
        layoutHandleRecord = findViewById(R.id.layout_handle_record);
        mImageDeleteLastPart = (ImageView) findViewById(R.id.iv_delete_last_part);
        mImageDeleteLastPart.setOnClickListener(this);

        mRecordProgressView = (RecordProgressView) findViewById(R.id.record_progress_view);
        mButtonRecord = (FollowRecordButton) findViewById(R.id.record_button);
        // The hint text under the record button is kept hidden on this screen.
        mButtonRecord.setRecordClickTextVisible(false);
        layoutExample = (LinearLayout) findViewById(R.id.layout_example);
        imageExample = (ImageView) findViewById(R.id.image_example);

        // The sample panel spans the screen width less 56dp and keeps a 320:440 shape; on a 1080
        // px screen at density 3 that gives width 1080 - 168 = 912 and height 912 * 440 / 320 =
        // 1254.
        int width = (int) (getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(mActivity, 56));
        ViewGroup.LayoutParams layoutParams = layoutExample.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width * 440 / 320;
        layoutExample.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(@NonNull View v) {
        int viewId = v.getId();
        if ( viewId == R.id.iv_delete_last_part ) {
            deleteLastPart();
        }
    }

    /**
     * Does nothing when the SDK holds no recorded segment, or when a deletion is already waiting
     * for confirmation.
     */
    private void deleteLastPart() {
        if ( VideoRecordSDK.getInstance().getPartManager().getPartsPathList().size() == 0 ) {
            return;
        }
        if ( !isSelectDeleteLastPartFlag ) {
            isSelectDeleteLastPartFlag = true;
            // The segment is only highlighted here; nothing is removed until the positive button
            // runs doDeleteLastPartVideo.
            mRecordProgressView.selectLast();
            showCheckDeleteDialog();
        }
    }

    private void showCheckDeleteDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
        builder.setMessage("确认删除上一段视频吗？", 15);
        builder.setPositiveButton("删除", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doDeleteLastPartVideo();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isSelectDeleteLastPartFlag = false;
                // Cancelling clears the guard flag and the highlight, leaving the segment list
                // untouched.
                mRecordProgressView.cancelSelectLast();
                dialog.dismiss();
            }
        });
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    private void doDeleteLastPartVideo() {
        // Checked again because the segment list may have changed while the dialog was open.
        if ( VideoRecordSDK.getInstance().getPartManager().getPartsPathList().size() == 0 ) {
            return;
        }
        isSelectDeleteLastPartFlag = false;
        mRecordProgressView.deleteLast();
        // Durations are read before and after the SDK deletion so the listener gets both what
        // remains and what was removed; for example, 12400 ms before and 8000 ms after reports
        // 8000 and 4400.
        long before = VideoRecordSDK.getInstance().getPartManager().getDuration();
        VideoRecordSDK.getInstance().deleteLastPart();
        long after = VideoRecordSDK.getInstance().getPartManager().getDuration();

        // 删除进度也刷新一下时间
        int finalTime = Math.round(after / 1000.0f);
        mTextProgressTime.setText(changeTime(finalTime));
        // The enough flag compares whole seconds: with mMinDuration 5000 the limit is 5, so 4600
        // ms remaining rounds to 5 and counts as enough.
        mOnDeleteLastPartListener.onUpdateTitle((finalTime >= UGCKitRecordConfig.getInstance().mMinDuration / 1000), after, before - after);
        // Once no segment is left, the host is told to start over.
        if ( VideoRecordSDK.getInstance().getPartManager().getPartsPathList().size() == 0 ) {
            mOnDeleteLastPartListener.onReRecord();
        }
        // The handle row is hidden when no recorded time remains, and startRecord shows it again.
        if ( after <= 0 ) {
            layoutHandleRecord.setVisibility(View.GONE);
        }
    }

    public void setOnRecordButtonListener(IRecordButton.OnRecordButtonListener listener) {
        mButtonRecord.setOnRecordButtonListener(listener);
    }

    public void setOnDeleteLastPartListener(OnDeleteLastPartListener listener) {
        mOnDeleteLastPartListener = listener;
    }

    public void disableTakePhoto() {
        mDisableTakePhoto = true;
        showRecordMode();
    }

    public void disableLongPressRecord() {
        mDisableLongPressRecord = true;
        showRecordMode();
    }

    public void startRecord() {
        // The delete icon is hidden while recording, so a segment cannot be deleted mid-take;
        // pauseRecord shows it again.
        mImageDeleteLastPart.setVisibility(INVISIBLE);
        layoutHandleRecord.setVisibility(VISIBLE);
    }

    public void pauseRecord() {
        mImageDeleteLastPart.setVisibility(VISIBLE);
    }

    /**
     * Config durations are in milliseconds; the max label shows whole seconds (60000 ms as 01:00)
     * and the elapsed label resets to 00:00.
     */
    public void initDuration() {
        int maxDuration = UGCKitRecordConfig.getInstance().mMaxDuration;
        int minDuration = UGCKitRecordConfig.getInstance().mMinDuration;
        mRecordProgressView.setMaxDuration(maxDuration);
        mRecordProgressView.setMinDuration(0);
        mTvMaxRecordTime.setText(changeTime(maxDuration / 1000));
        mTextProgressTime.setText(changeTime(0));
    }

    /**
     * As on the delete path, this rounds to the nearest second: 4500 ms shows as 5 seconds.
     */
    public void updateProgress(long progress) {
        // progress is in milliseconds and is narrowed to int for the progress bar.
        mRecordProgressView.setProgress((int) progress);
        int finalTime = Math.round(progress / 1000.0f);
        mTextProgressTime.setText(changeTime(finalTime));
    }

    public FollowRecordButton getRecordButton() {
        return mButtonRecord;
    }

    public RecordProgressView getRecordProgressView() {
        return mRecordProgressView;
    }

    private void showRecordMode() {
    }

    /**
     * Formats a count of seconds as mm:ss, with minutes wrapping at 60; 3725 s gives 62 % 60 = 2
     * minutes and 5 seconds, shown as 02:05.
     */
    private String changeTime(int time) {
        double minute = Math.floor(time / 60) % 60;
        int second   = time % 60;
        return String.format(Locale.CHINA,"%02d", (int)minute) + ":" +
                String.format(Locale.CHINA,"%02d", second);
    }

    public ImageView getImageExample() {
        return imageExample;
    }

    public void setLayoutExampleVisible(boolean visible) {
        if ( visible ) {
            layoutExample.setVisibility(VISIBLE);
        } else {
            layoutExample.setVisibility(GONE);
        }
    }

    /**
     * Receives the result of a confirmed deletion: onUpdateTitle gets whether the remaining length
     * meets the configured minimum, the remaining ms and the removed ms; onReRecord fires when no
     * segment remains.
     */
    public interface OnDeleteLastPartListener {
        void onUpdateTitle(boolean enough, long duration, long delDuration);

        void onReRecord();
    }
}
