/*
 * A full-screen short-video recording screen that records a clip or imports one from the gallery,
 * then passes the file path to the compression screen and closes itself. Camera, microphone and
 * storage permissions are requested each time the screen starts, and recording begins only once
 * they are all granted. A refusal leads to a dialog that asks again, and a permanent refusal leads
 * to a dialog that opens the app settings. The minimum and maximum durations come from
 * ConfigManager and are shared by the recorder and by the checks on imported videos.
 */
package com.mivanix.partner.txcloud.record;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.txcloud.TCVideoCompressActivity;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.liteav.demo.videorecord.listener.OnVideoImportListener;
import com.tencent.liteav.demo.videorecord.view.EPVideoRecord;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * The ARouter path lets other modules open this screen by route string as well as through start.
 */
@Route(path = "/home/TCVideoRecord")
public class ShortVideoRecordActivity extends BaseUIActivity {
    /**
     * Created in initView and then used by onStart, onStop and onDestroy, so those callbacks
     * depend on initView having run.
     */
    private EPVideoRecord recordView;
    /**
     * Stays true here; it is copied into the recorder config and decides whether a finished
     * recording goes on to compression.
     */
    private boolean needEdit = true;
    protected RxPermissions rxPermissions;
    /**
     * The same array serves the RxPermissions request in onStart and the retry in showAlertDialog
     * type 1.
     */
    protected String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private PictureSelector pictureSelector;
    /**
     * Links the forResult call in openVideoPicker to the branch in onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_VIDEO = 1;
    private PictureSelectionModel selectionModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShortVideoRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_record;
    }

    @Override
    protected void beforeCreate() {
        applyWindowFlags();
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        rxPermissions = new RxPermissions(this);
        // The config values are seconds stored as strings; they are turned into milliseconds for
        // the recorder config.
        int videoMaxLength = Integer.parseInt(ConfigManager.getInstance().getValue("VideoRecordingMaxLength"));
        int videoMinLength = Integer.parseInt(ConfigManager.getInstance().getValue("VideoRecordingMinLength"));
        // Worked example: a min of 0 becomes 5, and a max of 3 is then raised to 5, so both
        // durations end up as 5000 ms.
        if (videoMinLength <= 0) {
            videoMinLength = 5;
        }
        if (videoMaxLength < videoMinLength) {
            videoMaxLength = videoMinLength;
        }
        recordView = findViewById(R.id.video_record_layout);
        UGCKitRecordConfig mRecordConfig = UGCKitRecordConfig.getInstance();
//录制时长
        mRecordConfig.mMinDuration = videoMinLength * 1000;
        mRecordConfig.mMaxDuration = videoMaxLength * 1000;
        mRecordConfig.mAspectRatio = 0;
        mRecordConfig.mQuality = 2;
        mRecordConfig.mHomeOrientation = 1;
        mRecordConfig.mIsNeedEdit = needEdit;
        recordView.setConfig(mRecordConfig);
        recordView.disableTakePhoto();
        recordView.disableLongPressRecord();
        // Unlike mMinDuration, this call takes the minimum in seconds.
        recordView.setMinRecordTime(videoMinLength);
        recordView.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive duration means something has been recorded, so recording stops and a
                // discard prompt is shown instead of closing at once; onKeyDown repeats this logic
                // for the hardware back key.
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
            public void onRecordCompleted(UGCKitResult mUGCKitResult) {
                // A completed recording is handed straight to compression, which also finishes
                // this screen.
                if (needEdit) {
                    openCompressActivity(mUGCKitResult.outputPath);
                }
            }

            @Override
            public void onRecordError() {
            }

            @Override
            public void onRecordCanceled() {
                finish();
            }
        });
        recordView.getRecordBottomLayout().setOnVideoImportListener(new OnVideoImportListener() {
            @Override
            public void onVideoImport() {
                // Logs an analytics event for the import button, then closes the right-side panels
                // before the gallery opens.
                UmengEventUtils.logUmengEvent(ShortVideoRecordActivity.this,"YiCheShortVideoRecordUpload");

                recordView.getRecordRightLayout().closeViews();
                openVideoPicker();
            }
        });
        recordView.setOnRecordButtonClickListener(new EPVideoRecord.OnRecordButtonClickListener() {
            @Override
            public void onButtonClick() {
                UmengEventUtils.logUmengEvent(ShortVideoRecordActivity.this,"YiCheShortVideoRecordShot");
            }
        });
        // Shown every time the view is built; closing it calls finishActivity rather than
        // returning to the recorder.
        PreRecordDialogFragment preRecordDialogFragment = new PreRecordDialogFragment();
        preRecordDialogFragment.setOnDialogCloseListener(new PreRecordDialogFragment.OnDialogCloseListener() {
            @Override
            public void onDialogClose() {
                finishActivity();
            }
        });
        preRecordDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initEvents() {

    }

    private void openVideoPicker() {
        // The selector and its base model are built only once and reused; theme, camera and
        // thumbnail options are applied again on every call.
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
            selectionModel = pictureSelector
                    .openGallery(PictureMimeType.ofVideo())
                    .selectionMode(1)
                    .maxSelectNum(1)
                    .previewVideo(true);
        }
        selectionModel.theme(R.style.picture_Sina_style)
                .isCamera(false)
                .glideOverride(160, 160)
                .forResult(REQUEST_CODE_PICK_VIDEO);
    }

    private void applyWindowFlags() {
        // requestWindowFeature has to run before any content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void startRecording() {
        recordView.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, permissions are checked again each time the screen becomes
        // visible, for example after the user returns from app settings.
        rxPermissions.request(permissions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean isAllowPermission) {
                        // One combined Boolean covers all four permissions, so a single refusal
                        // shows the type 1 dialog.
                        if (!isAllowPermission) {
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
    protected void onStop() {
        super.onStop();
        // Stops the preview when the screen is hidden; release in onDestroy frees the recorder for
        // good.
        recordView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recordView.release();
    }

    //动态获取权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made by showAlertDialog type 1. Every permission's result
        // is checked; the first denied one decides.
        if (requestCode == 1 && grantResults.length > 0) {
            // Below Android M the result is ignored, and recording is not started from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int denied = CommonUtils.firstDeniedIndex(grantResults);
                if (denied >= 0) {
                    // After a refusal, a false rationale flag means the user chose not to be asked
                    // again, so only the settings screen can grant it; otherwise the screen
                    // closes.
                    if (!shouldShowRequestPermissionRationale(permissions[denied])) {
                        showAlertDialog("请在-应用设置-权限中，允许使用", 2);
                    } else {
                        finish();
                    }
                } else {
                    startRecording();
                }
            }
        }
    }

    /**
     * type 1 获取动态权限 2 跳转移设置
     */
    protected void showAlertDialog(String message, final int type) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(message, 18);
        builder.setTitle(null, 0);
        builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Type 1 asks again through the system dialog, which reports to
                // onRequestPermissionsResult with code 1; type 2 opens app settings, and onStart
                // checks again when the user returns.
                switch (type) {
                    case 1:
                        ActivityCompat.requestPermissions(ShortVideoRecordActivity.this, permissions, 1);
                        break;
                    case 2:
                        CommonUtils.openAppSettings(ShortVideoRecordActivity.this);
                        break;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling either dialog closes the screen, since recording cannot go on without
                // the permissions.
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled picker changes nothing.
        if (resultCode != -1) {
            return;
        }
        if (requestCode == REQUEST_CODE_PICK_VIDEO) {
            // The picker allows only one video, so only index 0 is read.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            TCVideoFileInfo fileInfo = new TCVideoFileInfo();
            long videoDuration = selectList.get(0).getDuration();
            String picPath = selectList.get(0).getPath();
            fileInfo.setFilePath(picPath);
            File file = new File(fileInfo.getFilePath());
            // The stored name is the last six characters of the path, which is enough for the
            // ".mp4" suffix check further down.
            fileInfo.setFileName(picPath.substring(picPath.length() - 6));
            boolean fileIsExist = file.canRead();
            long fileSize = file.length();
            // An unreadable or empty file is rejected before any config limits are read.
            if (!fileIsExist || fileSize == 0) {
                CommonUtils.showSingleToast("请选择正确的视频文件");
                return;
            }

            try {
                // 视频体积和视频时间判断
                long validVideoSize = Long.parseLong(ConfigManager.getInstance().getValue("PersonalCardVideoSizeM"));
                if (fileSize > validVideoSize * 1024 * 1024) {
                    CommonUtils.showSingleToast(String.format("请选择视频大小为%sM以下", validVideoSize));
                    return;
                }
                // A negative duration is treated as 0, so it then fails the minimum check.
                if (videoDuration < 0) {
                    videoDuration = 0;
                }
                fileInfo.setDuration(videoDuration);

                long validVideoDuration = Long.parseLong(ConfigManager.getInstance().getValue("PersonalCardVideoLengthS"));
                int validVideoMinDuration = Integer.parseInt(ConfigManager.getInstance().getValue("VideoRecordingMinLength"));
                // The duration is compared in milliseconds; the minimum uses the same config key
                // as camera recording, while the maximum comes from a separate key.
                if (videoDuration < validVideoMinDuration * 1000) {
                    CommonUtils.showSingleToast(String.format("视频最短支持%s秒以上", validVideoMinDuration));
                    return;
                }
                if (videoDuration > validVideoDuration * 1000) {
                    CommonUtils.showSingleToast(String.format("请选择视频时间为%s秒以下", validVideoDuration));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fileInfo.getFileName() == null || !fileInfo.getFileName().endsWith(".mp4")) {
                CommonUtils.showSingleToast("请选择正确的视频文件,目前支持MP4格式");
                return;
            }
            openCompressActivity(fileInfo.getFilePath());
        }

    }

    /**
     * 开启压缩Activity
     */
    private void openCompressActivity(String filePath) {
        // The screen finishes after starting compression, so Back from the compression screen does
        // not return here.
        TCVideoCompressActivity.start(this, filePath,1007, true);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This returns false even after handling Back, so the key is not reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recordView.mCurRecordDuration > 0) {
                showDiscardDialog();
                recordView.getRecordBottomLayout().getRecordButton().stopRecordForExit();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Choosing the positive button leaves the screen; choosing the negative button only dismisses
     * the dialog, because the caller has already stopped the recording.
     */
    private void showDiscardDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("确认放弃拍摄的内容吗？", 15);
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
}
