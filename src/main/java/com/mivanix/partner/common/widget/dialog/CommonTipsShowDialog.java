/*
 * Shows a tip with an optional title, content and subtitle plus one confirm button, by inflating a
 * layout and handing it to a CommonDialog that does the actual showing. The constructors build
 * everything through initView, and show() and dismiss() are redirected to that inner dialog, so
 * the outer Dialog's own window is not used. Tapping the confirm button dismisses the dialog and
 * then calls the optional HandleOnclickListener.
 */
package com.mivanix.partner.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.CommonDialog;

public class CommonTipsShowDialog extends Dialog {

    private CommonDialog dialog;
    private TextView tvSure;
    private HandleOnclickListener handleOnclickListener;
    private Context mContext;

    public CommonTipsShowDialog(Context context, String title, String content) {
        super(context);
        this.mContext = context;
        initView(context, title, content, "");
    }

    public CommonTipsShowDialog(Context context, String title, String content, String subTitle) {
        super(context);
        this.mContext = context;
        initView(context, title, content, subTitle);
    }

    public void setHandleOnclickListener(HandleOnclickListener handleOnclickListener) {
        this.handleOnclickListener = handleOnclickListener;
    }

    public void initView(Context context, String title, String content, String subTitile) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_common_tips_show, null, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvSubContent = view.findViewById(R.id.tv_sub_content);
        tvSure = view.findViewById(R.id.tv_sure);

        // Each text view is hidden with GONE when CommonUtils.isEmpty reports its string empty, so
        // blank parts take no space.
        if (CommonUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

        if (CommonUtils.isEmpty(subTitile)) {
            tvSubContent.setVisibility(View.GONE);
        } else {
            tvSubContent.setVisibility(View.VISIBLE);
            tvSubContent.setText(subTitile);
        }

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the dialog is already closed when the listener
                // runs.
                dismiss();
                if (handleOnclickListener != null) {
                    handleOnclickListener.handleOnclick();
                }
            }
        });

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public interface HandleOnclickListener {
        void handleOnclick();
    }

    public void setButtonText(String btnSureStr) {
        // Empty text is ignored so the layout's own button label stays.
        if (tvSure==null||CommonUtils.isEmpty(btnSureStr)){
            return;
        }
        tvSure.setText(btnSureStr);
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
