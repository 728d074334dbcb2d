/*
 * Red-envelope popup that shows a sender's avatar, name and message with open and close buttons.
 * getInstance keeps one static instance per context and dismiss clears it, so after each dismiss
 * the next getInstance builds a new dialog. showEnvelope shows the dialog, fills the views and
 * stores the listener. Open only notifies that listener, while close dismisses.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class NewEnvelopeDialog extends BaseSizedDialog {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_open)
    Button btnOpen;
    @BindView(R.id.btn_close)
    Button btnClose;

    public static NewEnvelopeDialog getInstance(Context context) {
        // A cached instance is reused only for the context it was built with.
        if (instance == null || instance.ownerContext != context) {
            // A different context replaces the cached instance with a new dialog built for that
            // context.
            instance = new NewEnvelopeDialog(context);
            instance.ownerContext = context;
        }
        return instance;
    }

    private static NewEnvelopeDialog instance;

    /**
     * The context this instance was built for, compared by reference in getInstance.
     */
    private Context ownerContext;

    public NewEnvelopeDialog(@NonNull Context context) {
        super(context, 1.23f);
    }

    @Override
    protected void initViews() {
        // Supplies the red-envelope layout that the annotated fields bind to.
        setContentView(R.layout.dialog_redenvelope_new);
    }

    @OnClick({R.id.btn_open, R.id.btn_close})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                // Open leaves the dialog showing; closing it is left to the listener or the close
                // button.
                if (dialogListener != null) {
                    dialogListener.onOpenEnve();
                }
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    private OnDialogListener dialogListener;

    public interface OnDialogListener {
        void onOpenEnve();
    }

    public void showEnvelope(String headerImg, String name, String msg, OnDialogListener dialogListener) {
        // Views are filled after show; an empty header or message leaves what the layout or an
        // earlier call already shows.
        show();
        if (!TextUtils.isEmpty(headerImg)) {
            // The avatar is loaded with a default drawable and a border in the color #C94340.
            ImageLoader.loadWithBorderColor(getContext(), headerImg,
                    com.mivanix.partner.common.R.drawable.icon_im_head_default, ivHeader, "#C94340");
        }
        tvName.setText(name);
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        // Stored on each call, replacing any listener from an earlier showEnvelope.
        this.dialogListener = dialogListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the cache makes the next getInstance build a new dialog, even for the same
        // context.
        instance = null;
    }
}
