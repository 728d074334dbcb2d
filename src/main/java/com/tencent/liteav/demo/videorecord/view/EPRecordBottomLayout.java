/*
 * Bottom control strip of a segmented video-recording screen. It shows the recorded-time label and
 * the segment progress bar with its minimum-duration marker, and it switches between an import
 * panel and the record controls. Host code calls initDuration, then startRecord, pauseRecord and
 * updateProgress as recording proceeds, and supplies the import, finish and delete listeners.
 * Deleting the last segment takes two steps: a tap highlights it and opens a confirm dialog, and
 * only confirmation removes it from the VideoRecordSDK part manager and reports the new total.
 */
package com.tencent.liteav.demo.videorecord.view;

import com.mivanix.partner.common.widget.CommonDialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.videorecord.R;
import com.tencent.liteav.demo.videorecord.listener.OnVideoImportListener;
import com.tencent.qcloud.ugckit.module.record.RecordProgressView;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;

import java.util.Locale;

/**
 * 录制界面底部布局
 *
 * 1. 分段拍摄相关的按钮看这里
 * 2. 拍照和长按的录制按钮
 */
public class EPRecordBottomLayout extends RelativeLayout implements View.OnClickListener {

  private View                layoutHandleRecord, layoutImport;
  private TextView            mTextProgressTime, mTvMinRecordTime, tvTips;
  private RecordProgressView  mRecordProgressView;
  private EPRecordButton      mButtonRecord;
  private boolean             mDisableTakePhoto;
  private boolean             mDisableLongPressRecord;
  private ImageView           mImageDeleteLastPart, ivRecordFinish, ivVideoImport;
  /**
   * True while the last segment is highlighted and its confirm dialog is pending. It stops
   * repeated taps from stacking dialogs and is cleared on cancel or on a confirmed delete.
   */
  private boolean             isSelectDeleteLastPartFlag;
  private OnDeleteLastPartListener mOnDeleteLastPartListener;
  private OnVideoImportListener mOnVideoImportListener;
  private Activity            mActivity;


  public EPRecordBottomLayout(Context context) {
    super(context);
    initViews();
  }

  public EPRecordBottomLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public EPRecordBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public void setOnVideoImportListener(OnVideoImportListener onVideoImportListener) {
    mOnVideoImportListener = onVideoImportListener;
  }

  /**
   * 布局初始化
   */
  private void initViews() {
    // The context must be an Activity, because it is later used for the dialog and for reading
    // window metrics.
    mActivity = (Activity) getContext();
    inflate(mActivity, R.layout.ep_record_bottom_layout, this);

    mTvMinRecordTime = findViewById(R.id.tv_min_record_time);
    mTextProgressTime = findViewById(R.id.record_progress_time);
    // Stays hidden until startRecord, and is hidden again once every segment has been deleted.
    mTextProgressTime.setVisibility(INVISIBLE);
    tvTips = findViewById(R.id.tv_tips);
    layoutHandleRecord = findViewById(R.id.layout_handle_record);
    layoutImport = findViewById(R.id.layout_import);
    ivRecordFinish = findViewById(R.id.iv_record_finish);
    ivVideoImport = findViewById(R.id.iv_video_import);
    mImageDeleteLastPart = findViewById(R.id.iv_delete_last_part);
    // Only import and delete are routed through onClick; the finish button gets its listener from
    // setFinishRecordClickListener.
    ivVideoImport.setOnClickListener(this);
    mImageDeleteLastPart.setOnClickListener(this);

    mRecordProgressView = findViewById(R.id.record_progress_view);
    mButtonRecord = findViewById(R.id.record_button);
  }

  /**
   * 是否启用完成按钮
   * @param enabled true:启用，false:不启用
   */
  public void enableFinishRecord(boolean enabled) {
    if (enabled) {
      ivRecordFinish.setEnabled(true);
      ivRecordFinish.setImageResource(R.mipmap.icon_video_finish);
    } else {
      ivRecordFinish.setEnabled(false);
      ivRecordFinish.setImageResource(R.mipmap.icon_video_finish_disable);
    }
  }

  /**
   * 结束录制按钮点击事件
   * @param listener 点击事件
   */
  public void setFinishRecordClickListener(OnClickListener listener) {
    ivRecordFinish.setOnClickListener(listener);
  }

  @Override
  public void onClick(@NonNull View v) {
    int id = v.getId();
    if (id == R.id.iv_delete_last_part) {  //删除上一段的按钮
      deleteLastPart();

    } else if (id == R.id.iv_video_import) { //导入全屏页面的按钮
      if (mOnVideoImportListener != null) {
        mOnVideoImportListener.onVideoImport();
      }
    }
  }

  /**
   * 删除上一段视频
   */
  private void deleteLastPart() {
    // With no recorded parts there is nothing to highlight, so the tap is ignored.
    if (VideoRecordSDK.getInstance().getPartManager().getPartsPathList().size() == 0) {
      return;
    }
    if (!isSelectDeleteLastPartFlag) {
      isSelectDeleteLastPartFlag = true;
      mRecordProgressView.selectLast();
      showCheckDeleteDialog();
    }
  }

  /**
   * 显示删除确认对话框
   */
  private void showCheckDeleteDialog() {
    CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
    builder.setMessage("确认删除上一段视频吗？", 15);
    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        doDeleteLastPartVideo();
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Clearing the flag and the highlight lets the next tap open the dialog again.
        isSelectDeleteLastPartFlag = false;
        mRecordProgressView.cancelSelectLast();
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  /**
   * 执行删除上一段视频并更新界面
   */
  private void doDeleteLastPartVideo() {
    // Checked again because the part list can change while the dialog is open.
    if (VideoRecordSDK.getInstance().getPartManager().getPartsPathList().size() == 0) {
      return;
    }
    isSelectDeleteLastPartFlag = false;
    mRecordProgressView.deleteLast();
    VideoRecordSDK.getInstance().deleteLastPart();
    // Read after the SDK deletion, so it covers only the remaining parts.
    long duration = VideoRecordSDK.getInstance().getPartManager().getDuration();
    // Rounds to the nearest second, as updateProgress does: 4999 ms gives 5.
    int seconds = Math.round(duration / 1000.0f);
    mTextProgressTime.setText(changeTime(seconds));
    // Compares whole seconds. For example, with mMinDuration 5000 and 4600 ms left, round gives 5
    // and 5 >= 5, so finishing stays allowed. Both callbacks need mOnDeleteLastPartListener to
    // have been set.
    if (seconds >= UGCKitRecordConfig.getInstance().mMinDuration / 1000) {
      // 回调删除上一段的相关事件
      mOnDeleteLastPartListener.onUpdateTitle(true, duration);
    } else {
      // 回调删除上一段的相关事件
      mOnDeleteLastPartListener.onUpdateTitle(false, duration);
    }
    // Tells the host that every segment is gone.
    if (VideoRecordSDK.getInstance().getPartManager().getPartsPathList().size() == 0) {
      mOnDeleteLastPartListener.onReRecord();
    }
    // A total of zero restores the starting layout: import panel shown, record controls and time
    // label hidden.
    if (duration <= 0) {
      layoutImport.setVisibility(VISIBLE);
      layoutHandleRecord.setVisibility(GONE);
      mTextProgressTime.setVisibility(INVISIBLE);
      mButtonRecord.setRecordClickTextVisible(true);
    }
  }

  /**
   * 设置录制按钮事件
   * @param listener 录制事件
   */
  public void setOnRecordButtonListener(IRecordButton.OnRecordButtonListener listener) {
    mButtonRecord.setOnRecordButtonListener(listener);
  }

  /**
   * 设置删除上一段事件监听
   * @param listener listener
   */
  public void setOnDeleteLastPartListener(OnDeleteLastPartListener listener) {
    mOnDeleteLastPartListener = listener;
  }

  /**
   * 禁止拍照
   */
  public void disableTakePhoto() {
    mDisableTakePhoto = true;
    showRecordMode();
  }

  /**
   * 禁止长按录制
   */
  public void disableLongPressRecord() {
    mDisableLongPressRecord = true;
    showRecordMode();
  }

  public void startRecord() {
    // The delete button is hidden while recording and reappears in pauseRecord, so a segment
    // cannot be deleted while one is still being recorded.
    mImageDeleteLastPart.setVisibility(INVISIBLE);
    mTextProgressTime.setVisibility(VISIBLE);
    layoutHandleRecord.setVisibility(VISIBLE);
    layoutImport.setVisibility(GONE);
  }

  public void pauseRecord() {
    mImageDeleteLastPart.setVisibility(VISIBLE);
  }

  /**
   * 初始化录制时长
   */
  public void initDuration() {
    // 初始化时长设置
    int max = UGCKitRecordConfig.getInstance().mMaxDuration;
    int min = UGCKitRecordConfig.getInstance().mMinDuration;
    // Both values are in milliseconds.
    mRecordProgressView.setMaxDuration(max);
    mRecordProgressView.setMinDuration(min);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // The marker sits at the fraction min/max of the screen width minus 40dp. Float math avoids
    // integer division. For example, at 1080px wide and density 3 with min 5000 and max 60000,
    // (1080-120)*0.0833 gives 80; subtracting 8dp (24px) then gives a left margin of 56px.
    int width = (int) ((displayMetrics.widthPixels - ScreenUtils.dp2px(mActivity,40)) * (1.0f * min/max * 1.0f));
    width = width - (int) ScreenUtils.dp2px(mActivity, 8);
    RelativeLayout.LayoutParams layoutParams = (LayoutParams)mTvMinRecordTime.getLayoutParams();
    layoutParams.leftMargin = width;
    mTvMinRecordTime.setLayoutParams(layoutParams);
    // Integer division drops part seconds: 5500 shows "5s".
    mTvMinRecordTime.setText(""+ (min/1000)+"s");
  }

  /**
   * 更新时长进度条
   * @param millisecond 当前进度
   */
  public void updateProgress(long millisecond) {
    // The progress view takes the total milliseconds across all parts, narrowed to int.
    mRecordProgressView.setProgress((int) millisecond); //多段视频的总进度
    // Rounds half up: 1499 ms gives 1 and 1500 ms gives 2.
    int seconds = Math.round(millisecond / 1000.0f);
    mTextProgressTime.setText(changeTime(seconds)); //已录制的时长
  }

  /**
   * 获取录制按钮
   * @return 录制按钮
   */
  public EPRecordButton getRecordButton() {
    return mButtonRecord;
  }

  public RecordProgressView getRecordProgressView() {
    return mRecordProgressView;
  }

  /**
   * 秒转化为时间
   * @param secondTime 录制秒数
   * @return 转换后的时间
   */
  private String changeTime(int secondTime) {
    int second;
    int minute;
    String strSecond;
    String strMinute;
    // Integer division and the modulo give minutes within the hour, so 125 gives "02:05" and 3725
    // also gives "02:05", because hours are dropped.
    minute = (int) Math.floor(secondTime / 60) % 60;
    second = secondTime % 60;
    // A fixed locale keeps the digits ASCII whatever the device locale is.
    strMinute = String.format(Locale.CHINA, "%02d", minute);
    strSecond = String.format(Locale.CHINA, "%02d", second);
    return strMinute + ":" + strSecond;
  }

  public interface OnDeleteLastPartListener {
    /**
     * 删除上一段回调
     * @param finishable 是否能结束录制
     * @param duration 当前已录制的总时长
     */
    void onUpdateTitle(boolean finishable, long duration);

    /**
     * Called after a confirmed deletion leaves no parts at all.
     */
    void onReRecord();
  }

  private void showRecordMode() {
  }

  /**
   * 设置最小录制时长的提示
   * @param visible true:显示，false:不显示
   */
  public void setMinRecordTimeTipsVisible(boolean visible) {
    if (visible) {
      tvTips.setVisibility(VISIBLE);
    } else {
      tvTips.setVisibility(GONE);
    }
  }

  /**
   * 设置最小时长的提示文字
   * @param minRecordTime 最小录制时长
   */
  public void setTipsMinRecordTime(int minRecordTime) {
    // The value is inserted as given, so the caller passes seconds, not milliseconds.
    tvTips.setText("录制"+minRecordTime+"s以上才可发布啦~");
  }
}
