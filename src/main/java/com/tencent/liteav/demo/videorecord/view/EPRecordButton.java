/*
 * A record toggle widget: tapping the inflated record image switches between starting and pausing,
 * swaps the icon, and reports each change to an IRecordButton.OnRecordButtonListener. The state
 * lives in mIsRecording and only changes after the listener has been told, so set a listener with
 * setOnRecordButtonListener before the first tap. Callers can also call startRecord and
 * pauseRecord directly. stopRecordForExit pauses only when recording is on, and
 * setRecordClickTextVisible shows or hides the hint text.
 */
package com.tencent.liteav.demo.videorecord.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.videorecord.R;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;

public class EPRecordButton extends RelativeLayout {

    private ImageView                   ivRecord;

    private Activity                    mActivity;

    private TextView                    tvRecordClickText;

    private IRecordButton.OnRecordButtonListener mOnRecordButtonListener;

    // 标记当前是否在录制中
    private boolean                     mIsRecording;

    public EPRecordButton(Context context) {
        super(context);
        initViews();
    }

    public EPRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EPRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setOnRecordButtonListener(IRecordButton.OnRecordButtonListener listener) {
        mOnRecordButtonListener = listener;
    }

    private void initViews() {
        // The context is cast to Activity, so this view can only be created with an Activity
        // context; any other Context throws ClassCastException here.
        mActivity = (Activity) getContext();
        inflate(mActivity, R.layout.ep_record_button, this);

        ivRecord = (ImageView) findViewById(R.id.iv_record);
        tvRecordClickText = (TextView) findViewById(R.id.tv_record_click_text);
        ivRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRecord();
            }
        });
    }

    private void toggleRecord() {
        if (mIsRecording) {
            pauseRecord();
        } else {
            startRecord();
        }
    }

    public void stopRecordForExit() {
        if (mIsRecording) {
            pauseRecord();
        }
    }

    public void startRecord() {
        // The hint text is hidden when recording starts, and pauseRecord does not bring it back;
        // only setRecordClickTextVisible(true) shows it again.
        tvRecordClickText.setVisibility(INVISIBLE);
        ivRecord.setImageResource(R.mipmap.icon_video_record_start);
        // With no listener set, the icon still changes but mIsRecording stays false. The next tap
        // then goes to startRecord again instead of pausing.
        if (mOnRecordButtonListener != null) {
            mOnRecordButtonListener.onRecordStart();
            mIsRecording = true;
        }
    }

    public void pauseRecord() {
        ivRecord.setImageResource(R.mipmap.icon_video_record_stop);
        if (mOnRecordButtonListener != null) {
            mOnRecordButtonListener.onRecordPause();
            mIsRecording = false;
        }
    }

    public void setRecordClickTextVisible(boolean visible) {
        if (visible) {
            tvRecordClickText.setVisibility(VISIBLE);
        } else {
            tvRecordClickText.setVisibility(INVISIBLE);
        }
    }

    public boolean getIsRecording() {
        return mIsRecording;
    }
}
