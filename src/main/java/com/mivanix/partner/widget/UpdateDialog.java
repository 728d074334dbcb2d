/*
 * A modal dialog that offers an app update, downloads the package on a background thread and
 * starts the system installer when the download completes. Confirm checks storage permission,
 * hides the buttons and starts a DownloadTask. The task's listener records a status code in
 * downloadStatus and calls updateStatus, which updates progress, closes with a toast on error, or
 * closes and installs from Constants.APK_PATH on completion. A forced update hides cancel, and
 * since back and outside touches are disabled, the user must choose an action.
 */
package com.mivanix.partner.widget;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.download.DownloadTask;
import com.mivanix.partner.download.DownloadTaskListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;

import java.io.File;

public class UpdateDialog extends Dialog {
    private TextView tv_sure;
    private TextView tv_cancel;
    private TextView tv_message;
    private ProgressBar progressbar;
    private Context mCtx;

    private String mApkUrl;
    private DownloadTask downloadTask;
    /**
     * The last status reported by the download listener, -1 before any report. updateStatus
     * switches on the codes listed here.
     */
    private int downloadStatus = -1;   //0:prepare 1:start 2:downloading 3:cancel 4:error 5:completed
    private View layout_handle;

    public UpdateDialog(Context context, boolean isFource, String url, String message) {
        super(context, R.style.UpdateDialog);
        mCtx  = context;
        mApkUrl = url;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Width is 85% of the screen, for example 918px on a 1080px-wide screen; the height
		// follows the content.
		lp.width = (int) (dm.widthPixels * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        View view = LayoutInflater.from(context).inflate(R.layout.view_update_dialog,null);
        // A message that AppUtils.strIsNull flags is replaced by the default update text resource.
        initViews(view, isFource,AppUtils.strIsNull(message) ? context.getString(R.string.tip_update_message) : message);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(view);
    }

    private void initViews(View view , boolean isFource, String message){
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        progressbar = (ProgressBar)view.findViewById(R.id.progressbar);
        layout_handle = view.findViewById(R.id.layout_handle);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        // Hiding cancel leaves confirm as the only way out, because the dialog is not cancelable.
        if(isFource) tv_cancel.setVisibility(View.GONE);

        tv_cancel.setOnClickListener(tvOnclick);
        tv_sure.setOnClickListener(tvOnclick);

        tv_message.setText(message);
    }

    View.OnClickListener tvOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int view_id = v.getId();
            switch (view_id) {
                case R.id.tv_cancel:
                    // The context is cast to Activity, so this dialog must be built with an
                    // Activity context. It dismisses only while that activity is not finishing.
                    Activity activity = (Activity) mCtx;
                    if(activity != null && !activity.isFinishing()) {
                        dismiss();
                    }
                    break;
                case R.id.tv_sure:
                    if(checkPermission()){
                        tv_message.setText("正在下载安装包...");
                        // Hiding the button row keeps a second tap from starting another download.
                        layout_handle.setVisibility(View.GONE);
                        downLoadApk();
                    }else{
                        handleNoPermission();
                    }
                    break;
            }
        }
    };

    /**
     * Runtime permissions exist only from API 23, so below that the check always passes.
     */
    private boolean checkPermission(){
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= 23){
            if(AppUtils.lacksPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * Explains the missing permission and offers to open the app's permission settings through
     * AppUtils; the negative button only closes the prompt. The update dialog stays open, so the
     * user can tap confirm again after granting the permission.
     */
    private void handleNoPermission(){
        Dialog noPerDialog = new AlertDialog.Builder(mCtx)
                .setTitle(mCtx.getString(R.string.title_tip))
                .setMessage(mCtx.getString(R.string.tip_update_no_permission))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        AppUtils.gotoPermissionSetting(mCtx);
                    }
                })
                .setNegativeButton(android.R.string.cancel,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create();
        noPerDialog.show();
    }

    /**
     * Runs the task on a new plain thread and tells it to write to Constants.APK_PATH. Progress
     * and results come back through listener.
     */
    private void downLoadApk(){
        downloadTask = new DownloadTask();
        downloadTask.setUrl(mApkUrl);
        downloadTask.setFileUrl(Constants.APK_PATH);
        downloadTask.setDownloadListener(listener);
        progressbar.setVisibility(View.VISIBLE);
        new Thread(downloadTask).start();
    }

    /**
     * Each callback records its status code. Prepare and start only record it, while the others
     * also call updateStatus.
     */
    DownloadTaskListener listener = new DownloadTaskListener() {
        @Override
        public void onPrepare(DownloadTask task) {
            downloadStatus = 0;
        }

        @Override
        public void onStart(DownloadTask task) {
            downloadStatus = 1;
        }

        @Override
        public void onDownloading(DownloadTask task) {
            downloadStatus = 2;
            updateStatus();
        }

        @Override
        public void onCancel(DownloadTask task) {
            downloadStatus = 3;
            updateStatus();
        }

        @Override
        public void onCompleted(DownloadTask task) {
            downloadStatus = 5;
            updateStatus();
        }

        @Override
        public void onError(DownloadTask task, int errorCode) {
            downloadStatus = 4;
            updateStatus();
        }
    };

    private void updateStatus(){
        Logger.d("------------------downloadStatus:"+downloadStatus);
        switch (downloadStatus){
            case 0:
                break;
            case 1:
                break;
            case 2:
                // The task's percentage is cast to an int, dropping the fraction; for example,
                // 42.7 becomes 42.
                progressbar.setProgress((int)downloadTask.getPercent());
                break;
            case 3:
                break;
            case 4:
                dismiss();
                AppUtils.showToast("安装包下载异常");
                break;
            case 5:
                dismiss();
                // Installs from the same path the download task was given as its file location.
                installApk(Constants.APK_PATH);
                break;
        }
    }


    /**
     * From API 24 a file Uri cannot be handed to another app, so the file is shared through a
     * FileProvider content Uri with read permission granted. Older versions pass the plain file
     * Uri. A blank path does nothing.
     */
    private void installApk(String apkUrl) {
        if (!AppUtils.strIsNull(apkUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(apkUrl);
            if (android.os.Build.VERSION.SDK_INT >= 24) { //针对Android7.0以上版本
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK); //设置授权 flag
              	Uri contentUri = FileProvider.getUriForFile(mCtx, "com.mivanix.partner.FileProvider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            mCtx.startActivity(intent);
         }
    }
}
