/*
 * Shows the tip and reason from a UsedCarRefuseRetBean, with one confirm button that closes the
 * dialog. initView places the view in an inner CommonDialog, and show and dismiss act on that
 * dialog.
 */
package com.mivanix.partner.usedcar.carsource.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarRefuseRetBean;
import com.mivanix.partner.common.widget.CommonDialog;

/**
 * 车源驳回原因弹窗
 */

public class RejectReasonDialog extends Dialog {

    private CommonDialog dialog;

    private Context context;

    public RejectReasonDialog(Context context, UsedCarRefuseRetBean bean) {
        super(context);
        this.context = context;
        initView(context, bean);
    }

    public void initView(Context context, UsedCarRefuseRetBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_car_source_rejection_reason, null, false);
        TextView tvRejectTip = view.findViewById(R.id.tv_reject_tip);
        TextView tvRejectReason = view.findViewById(R.id.tv_reject_reason);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        // A null bean leaves both text views with the layout's text.
        if (bean != null) {
            tvRejectTip.setText(bean.getTip());
            tvRejectReason.setText(bean.getReason());
        }

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden dismiss, so it closes the inner CommonDialog.
                dismiss();
            }
        });

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // Touching outside does not close the dialog; the confirm button does.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Relies on initView having built the dialog, which the constructor ensures.
        dialog.show();
    }


    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
