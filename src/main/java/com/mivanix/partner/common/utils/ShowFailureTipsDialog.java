/*
 * Failure-tips popup with a title, a message, an optional sub-message and one confirm button. The
 * constructor inflates the layout, fills or hides each text view, wires the button and builds an
 * inner CommonDialog. show and dismiss are overridden to act on that inner dialog, so the Dialog
 * this class extends is never itself displayed. setOnclickListener registers what runs after the
 * button closes the popup.
 */
package com.mivanix.partner.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.widget.CommonDialog;

public class ShowFailureTipsDialog extends Dialog {
    private Context mContext;
    private CommonDialog alertDialog;
    private TextView tvSure;
    /**
     * Read when the button is clicked, so it can be set after construction.
     */
    private HandleOnclickListener onclickListener;

    public ShowFailureTipsDialog(Context mContext, String title, String tips) {
        super(mContext);
        this.mContext = mContext;
        // Passes an empty sub-tip, so the sub-content line is hidden.
        initView(mContext,title, tips,"");
    }

    public ShowFailureTipsDialog(Context mContext, String title, String tips,String subTips) {
        super(mContext);
        this.mContext = mContext;
        initView(mContext,title, tips,subTips);
    }

    public void setOnclickListener(HandleOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public void initView(Context mContext,String title, String tips,String subTips) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_failure_tips, null,false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_sub_content = view.findViewById(R.id.tv_sub_content);
        tvSure = view.findViewById(R.id.tv_sure);

        // Each line is hidden when its text is empty, so callers can leave out the title or the
        // tips.
        if (CommonUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isEmpty(tips)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(tips);
        }

        if (CommonUtils.isEmpty(subTips)) {
            tv_sub_content.setVisibility(View.GONE);
        } else {
            tv_sub_content.setVisibility(View.VISIBLE);
            tv_sub_content.setText(subTips);
        }

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then notifies, so the handler runs with the popup already
                // closed.
                dismiss();
                if(onclickListener!=null){
                    onclickListener.handleOnclick();
                }

            }
        });

        CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
        builder.setView(view);
        alertDialog  = builder.create();
        // A touch outside the popup does not close it.
        alertDialog.setCanceledOnTouchOutside(false);
    }


    public void setButtonText(String buttonText) {
        // tvSure is set by initView, which both constructors call, so an empty buttonText still
        // reaches setText and clears the label.
        if (tvSure == null && CommonUtils.isEmpty(buttonText)) {
            return;
        }

        tvSure.setText(buttonText);
    }


    @Override
    public void show() {
        // Shows the inner CommonDialog, not this Dialog.
        alertDialog.show();
    }

    @Override
    public void dismiss() {
        alertDialog.dismiss();
    }


    public interface HandleOnclickListener{
        void handleOnclick();
    }


}
