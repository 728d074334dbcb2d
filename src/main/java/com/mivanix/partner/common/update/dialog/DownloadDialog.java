/*
 * Shows a progress dialog that cannot be cancelled, downloads the update package as soon as it is
 * built, then hands the package to the system installer. The constructor starts a DownloadTask on
 * a new thread. The task posts each status back to this thread, where the listener records it.
 * updateStatus then moves the progress bar, dismisses with an error toast, or dismisses and
 * installs. Installation needs the archive to carry this app's package name and signatures.
 */
package com.mivanix.partner.common.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.update.download.DownloadStatus;
import com.mivanix.partner.common.update.download.DownloadTask;
import com.mivanix.partner.common.update.download.DownloadTaskListener;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import java.io.File;
import java.util.Arrays;

public class DownloadDialog extends Dialog {


    /**
     * Last status reported by the listener; each callback sets it before calling updateStatus,
     * which switches on it.
     */
    private int downloadStatus = DownloadStatus.STATUS_IDLE;

    private DownloadTask downloadTask;

    private Context context;
    private ProgressBar progressbar;
    private String url;

    /**
     * Must run on a thread with a Looper, such as the UI thread, because startDownload creates the
     * task and its Handler from here.
     */
    public DownloadDialog(Context context, String url) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        this.url = url;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of screen width; e.g. 1080 px gives 864 px.
        lp.width = (int) (dm.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);


        View view = LayoutInflater.from(context).inflate(R.layout.view_update_download_dialog, null);
        this.progressbar = (ProgressBar) view.findViewById(R.id.progressbar);

        // Neither outside taps nor Back close it; within this class only an error or a completed
        // download dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(view);

        startDownload();

    }


    private void startDownload() {

        downloadTask = new DownloadTask();
        downloadTask.setUrl(url);
        downloadTask.setFileUrl(AppConstants.APK_FILE_PATH);
        downloadTask.setListener(listener);
        progressbar.setVisibility(View.VISIBLE);
        // run() blocks on network and file I/O, so it gets its own thread; callbacks still come
        // back to the thread that built the task.
        Thread th = new Thread(downloadTask);
        th.start();
    }

    /**
     * Prepare and start only record the status; cancel reaches updateStatus but falls into its
     * default branch.
     */
    DownloadTaskListener listener = new DownloadTaskListener() {
        @Override
        public void onPrepare(DownloadTask task) {
            downloadStatus = DownloadStatus.STATUS_PREPARE;
        }

        @Override
        public void onStart(DownloadTask task) {
            downloadStatus = DownloadStatus.STATUS_START;
        }

        @Override
        public void onDownloading(DownloadTask task) {
            downloadStatus = DownloadStatus.STATUS_DOWNLOADING;
            updateStatus();
        }

        @Override
        public void onCancel(DownloadTask task) {
            downloadStatus = DownloadStatus.STATUS_CANCEL;
            updateStatus();
        }

        @Override
        public void onCompleted(DownloadTask task) {
            downloadStatus = DownloadStatus.STATUS_COMPLETED;
            updateStatus();
        }

        @Override
        public void onError(DownloadTask task, int errorCode) {
            downloadStatus = DownloadStatus.DOWNLOAD_STATUS_ERROR;
            updateStatus();
        }
    };


    /**
     * Skips everything unless the context is an Activity that is not finishing, so no view work
     * hits a closing window; in that case the file is not installed either.
     */
    private void updateStatus() {
        Logger.d("------------------downloadStatus:" + downloadStatus);
        Activity activity = (context instanceof Activity) ? (Activity) context : null;
        if (null == activity || activity.isFinishing()) {
            return;
        }
        switch (downloadStatus) {
            case DownloadStatus.STATUS_DOWNLOADING:
                // A percentage; e.g. 2,560,000 of 5,120,000 bytes gives 50.
                progressbar.setProgress((int) downloadTask.getProgress());
                break;


            case DownloadStatus.DOWNLOAD_STATUS_ERROR:
                dismiss();
                CommonUtils.showToast("安装包下载异常");
                break;

            case DownloadStatus.STATUS_COMPLETED:
                dismiss();
                installApk(AppConstants.APK_FILE_PATH);
                break;

            default:
                break;

        }


    }

    private void installApk(String apkPath) {

        if (!CommonUtils.isEmpty(apkPath)) {
            // A package that fails the signature check gets the same toast as a failed download
            // and is never installed.
            if (!isSignedLikeThisApp(apkPath)) {
                CommonUtils.showToast("安装包下载异常");
                return;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            File file = new File(apkPath);
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                i.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file), "application/vnd.android.package-archive");
            } else {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(i);
        }
    }

    /**
     * True only when the archive parses, has this app's package name, and its signature array
     * equals the installed app's element by element in the same order; an installed app with no
     * signatures gives false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
