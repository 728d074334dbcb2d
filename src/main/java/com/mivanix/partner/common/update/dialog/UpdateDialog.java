/*
 * Shows the update prompt built from an UpdateBean: the version name, the update log or a default
 * message, a confirm button and, when the update is optional, a close icon and a no-remind button.
 * Confirming needs write-storage permission. With it, the prompt is replaced by a DownloadDialog
 * for the bean's path; without it, a settings prompt opens over it. No-remind records the offered
 * version and closes.
 */
package com.mivanix.partner.common.update.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.bean.net.UpdateBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;

public class UpdateDialog extends Dialog {
    private UpdateBean updateBean;
    private Context context;
    private ImageView cancelImage;
    private TextView versionNameView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView noRemindButton;

    /**
     * isForceUpate only hides the no-remind button; the close icon follows the bean's own force
     * flag alone.
     */
    public UpdateDialog(Context context, UpdateBean updateBean, boolean isForceUpate) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        this.updateBean = updateBean;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);


        View view = LayoutInflater.from(context).inflate(R.layout.view_update_dialog, null);

        bindViews(view, isForceUpate);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(view);
    }

    public View getCancelImage() {
        return cancelImage;
    }

    private void bindViews(View view, boolean isForceUpdate) {
        // An empty update log falls back to a default string resource.
        String tip = updateBean.getUpdate_log();
        if (CommonUtils.isEmpty(tip)) {
            tip = context.getString(R.string.tip_update_message);
        }

        this.messageView = (TextView) view.findViewById(R.id.tv_message);
        this.cancelImage = (ImageView) view.findViewById(R.id.image_cancel);
        this.confirmButton = (TextView) view.findViewById(R.id.tv_sure);
        this.noRemindButton = (TextView) view.findViewById(R.id.tv_no_remind);
        this.versionNameView = (TextView) view.findViewById(R.id.tv_version_name);

        // The server flag counts as forced only for "yes", compared case-insensitively.
        boolean isForceUpateToBoolean = updateBean.getIs_forceUpdate().toLowerCase().equals("yes");
        if (isForceUpateToBoolean) {
            // No click listener is set on the close icon here; callers attach one through
            // getCancelImage.
            cancelImage.setVisibility(View.INVISIBLE);
            cancelImage.setEnabled(false);
        }else{
            cancelImage.setVisibility(View.VISIBLE);
            cancelImage.setEnabled(true);
        }
        if (isForceUpdate||isForceUpateToBoolean) {
            noRemindButton.setVisibility(View.GONE);
        }else{
            noRemindButton.setVisibility(View.VISIBLE);
        }
        confirmButton.setOnClickListener(clickListener);
        noRemindButton.setOnClickListener(clickListener);

        messageView.setText(tip);
        versionNameView.setText(updateBean.getLast_version());
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.tv_sure) {
                // Without permission this dialog stays open behind the settings prompt, so the
                // user can come back and confirm again.
                if (hasStoragePermission()) {
                    DownloadDialog dialog = new DownloadDialog(context, updateBean.getPath());
                    dialog.show();
                    // The download dialog is shown first, then this prompt is dismissed.
                    dismiss();
                } else {
                    showPermissionDialog();
                }
            } else if (id == R.id.tv_no_remind) {
                // Stores the offered version under this preference key, overwriting any version
                // stored there before.
                SpHelper.getInstance().putString("sp_update_no_remind_version", updateBean.getLast_version());
                dismiss();
            }

        }
    };


    private boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install time, so no runtime check applies.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return !CommonUtils.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void showPermissionDialog() {

        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.title_tip))
                .setMessage(context.getString(R.string.tip_update_no_permission))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands off to CommonUtils.openAppSettings; the update dialog stays open
                        // underneath.
                        CommonUtils.openAppSettings(context);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel only closes this alert; the update prompt behind it remains.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                }).create();

        dialog.show();
    }
}
