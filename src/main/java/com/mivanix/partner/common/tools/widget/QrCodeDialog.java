/*
 * Shows a QR code image in a dialog sized from the screen width, with two prompt lines read from
 * the config map. Once the image loads, a countdown of retryCount one-second steps runs on a
 * Handler; when it ends the code is hidden and a reload hint appears. An
 * EVENT_FOR_QRCODE_VALID_COUNT event from EventBus shows the same hint at once. Tapping the hint
 * dismisses the dialog and asks the OnImageClickListener to reload. dismiss unbinds the views,
 * cancels pending countdown steps and unregisters from EventBus.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;

import io.rong.eventbus.EventBus;

public class QrCodeDialog extends Dialog {
    private String mImageUrl;
    private Activity mActivity;
    private OnImageClickListener imageClickListener;
    @BindView(R.id.imageQrCode)
    ImageView imageQrCode;
    @BindView(R.id.relative_buttom)
    RelativeLayout relativeButtom;
    /**
     * Number of one-second steps to wait after the image appears before it is hidden; 0 shows the
     * hint as soon as the image is ready.
     */
    private int retryCount;
    @BindView(R.id.tv_hide_qr)
    TextView tvHideQr;
    @BindView(R.id.tv_qr_des_1)
    TextView tvQrDes1;
    @BindView(R.id.tv_qr_des_2)
    TextView tvQrDes2;
    private Unbinder unbinder;

    public QrCodeDialog(@NonNull Activity activity) {
        this(activity, null, 0);
    }

    public QrCodeDialog(@NonNull Activity activity, String imageUrl, int retryCount) {
        super(activity, R.style.ClueDialog);
        setContentView(R.layout.dialog_qrcode);
        this.mImageUrl = imageUrl;
        this.mActivity = activity;
        this.retryCount = retryCount;

        // Binding comes after setContentView and before loadQrImage and loadDescriptions, which
        // read the bound fields.
        unbinder = ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.4f);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        loadQrImage();
        loadDescriptions();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus calls this on the main thread, found by its method name. Any event code other than
     * the one listed is ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_QRCODE_VALID_COUNT":
                showReloadHint();
                break;
        }
    }

    private void showReloadHint() {
        // These fields are null once dismiss has unbound the views, so a call that arrives after
        // dismiss does nothing.
        if (imageQrCode == null || tvHideQr == null) {
            return;
        }
        imageQrCode.setVisibility(View.GONE);
        tvHideQr.setVisibility(View.VISIBLE);
        tvHideQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap on the hint is ignored and the dialog stays open.
                if (imageClickListener != null) {
                    dismiss();
                    imageClickListener.onQrImageReload();
                }
            }
        });
    }

    private void loadDescriptions() {
        // Each value comes straight from the config map. A missing key gives null, which TextView
        // shows as empty text.
        tvQrDes1.setText(ConfigManager.getInstance().loadConfigMap().get("EcoinsPrompt"));
        tvQrDes2.setText(ConfigManager.getInstance().loadConfigMap().get("EcoinsPromptTwo"));
    }

    private void loadQrImage() {
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageQrCode.getLayoutParams();

        // The square's side is the screen width minus 138dp. On a 1080px screen where 138dp is
        // 414px, the side is 666px.
        params.width = dm.widthPixels - CommonUtils.dpToPx(mActivity, 138.0f);
        params.height = dm.widthPixels - CommonUtils.dpToPx(mActivity, 138.0f);
        imageQrCode.setLayoutParams(params);
        // The hint reuses the same params, so it fills the QR image's square when it is shown in
        // its place.
        tvHideQr.setLayoutParams(params);
        if (!TextUtils.isEmpty(mImageUrl)) {
            imageQrCode.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(mImageUrl)
                    .into(new DrawableImageViewTarget(imageQrCode) {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);

                        }

                        @Override
                        public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            // The countdown starts only after a successful load. After a failed
                            // load it never starts, and no hint appears from this path.
                            retryLoad(retryCount);
                        }
                    });
        } else {
            // Without a URL no image is loaded and the hint view shows a no-permission message; no
            // click listener is set on it here.
            tvHideQr.setVisibility(View.VISIBLE);
            tvHideQr.setText(R.string.qrcode_has_no_promission);
        }
    }

    private Handler mHandler;

    private void retryLoad(final int count) {
        if (count > 0) {
            // Each step creates a new Handler on the calling thread, and mHandler keeps only the
            // latest one, which dismiss clears. With retryCount 3, the calls with 2, 1 and 0 run
            // at 1s, 2s and 3s, and the hint shows at 3s.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryLoad(count - 1);
                }
            }, 1000);
        } else {
            //倒计时结束，提示重新加载二维码图片
            showReloadHint();
        }

    }

    /**
     * Returns this so the listener can be set in a chain right after construction.
     */
    public QrCodeDialog setOnImageClickListener(OnImageClickListener listener) {
        imageClickListener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        // The views are unbound after the window is dismissed, and pending countdown steps are
        // then removed so none runs against the unbound fields.
        super.dismiss();
        unbinder.unbind();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    public interface OnImageClickListener {
        void onQrImageReload();
    }

    @OnClick(R.id.imageClose)
    public void onViewClicked() {
        dismiss();
    }
}
