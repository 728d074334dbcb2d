/*
 * Tap-to-toggle record button: tapping the image starts or pauses recording, swaps the icon and
 * reports the change to an IRecordButton.OnRecordButtonListener. mIsRecording is the only state it
 * keeps, and it changes only when a listener is set. Without a listener the icon still swaps on
 * each tap while the state stays where it was.
 */
package com.tencent.liteav.demo.videorecord.view.followrecord;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.videorecord.R;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;

public class FollowRecordButton extends RelativeLayout {
    private Activity              mActivity;
    private IRecordButton.OnRecordButtonListener mOnRecordButtonListener;
    private TextView tvRecordClickText;
    private ImageView ivRecord;
    /**
     * Updated only after the listener has been notified, so it reads false until a listener exists
     * and a start has gone through.
     */
    private boolean  mIsRecording;

    public FollowRecordButton(Context context) {
        super(context);
        initViews();
    }

    public FollowRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FollowRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * 设置录制按钮的录制状态监听器
     *
     * @param listener 录制状态监听器
     */
    public void setOnRecordButtonListener(IRecordButton.OnRecordButtonListener listener) {
        mOnRecordButtonListener = listener;
    }

    private void initViews() {
        // The cast needs an Activity context; any other Context type throws ClassCastException
        // here.
        mActivity = (Activity) getContext();
        inflate(mActivity, R.layout.ep_record_button, this);
        ivRecord = (ImageView) findViewById(R.id.iv_record);
        tvRecordClickText = (TextView) findViewById(R.id.tv_record_click_text);

        ivRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRecord();
            }
        });
    }

    /**
     * 根据当前状态开始或者暂停录制
     */
    public void toggleRecord() {
        if ( mIsRecording ) {
            pauseRecord();
        } else {
            startRecord();
        }
    }


    /**
     * 退出页面时停止录制
     */
    public void stopRecordForExit() {
        if ( mIsRecording ) {
            pauseRecord();
        }
    }

    /**
     * 开始录制
     */
    public void startRecord() {
        // The hint is hidden on every start, and nothing in this class shows it again except
        // setRecordClickTextVisible(true).
        tvRecordClickText.setVisibility(INVISIBLE);
        ivRecord.setImageResource(R.mipmap.icon_video_record_start);
        if ( mOnRecordButtonListener != null ) {
            mOnRecordButtonListener.onRecordStart();
            mIsRecording = true;
        }
    }

    /**
     * 暂停录制
     */
    public void pauseRecord() {
        // The icon swaps even with no listener, but the recording flag changes only when a
        // listener received onRecordPause.
        ivRecord.setImageResource(R.mipmap.icon_video_record_stop);
        if ( mOnRecordButtonListener != null ) {
            mOnRecordButtonListener.onRecordPause();
            mIsRecording = false;
        }
    }

    /**
     * 设置文字提示是否可见
     *
     * @param visible true 表示可见
     */
    public void setRecordClickTextVisible(boolean visible) {
        if (visible) {
            tvRecordClickText.setVisibility(View.VISIBLE);
        } else {
            tvRecordClickText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取当前录制状态
     *
     * @return true 表示正在录制中
     */
    public boolean getIsRecording() {
        return mIsRecording;
    }
}
