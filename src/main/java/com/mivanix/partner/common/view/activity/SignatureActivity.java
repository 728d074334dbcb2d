/*
 * Collects a handwritten signature and returns the saved image path to a web page bridge callback.
 * A caller sets the static JSCallback, then start opens the screen. The clear and complete buttons
 * start disabled and then follow the sign state that HandWriteView reports. Complete saves the
 * drawing to AppConstants.SIGNATURE_PATH and, on success, passes the file path to the callback and
 * closes; clear wipes the drawing and disables both buttons again.
 */
package com.mivanix.partner.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.Logger;
import com.venusic.handwrite.view.HandWriteView;

public class SignatureActivity extends BaseUIActivity {
    @BindView(com.mivanix.partner.R.id.hand_write_view)
    HandWriteView handWriteView;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(com.mivanix.partner.R.id.btn_save)
    Button btnComplete;

    /**
     * Static, so all instances share it; it must be set through setJsCallback before start, and it
     * stays set after the screen closes.
     */
    private static JSCallback jsCallback;


    public static void setJsCallback(JSCallback jsCallback) {
        SignatureActivity.jsCallback = jsCallback;
    }

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, SignatureActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return com.mivanix.partner.R.layout.activity_signature;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvents() {
        setTitleName("签字");
        // Both buttons begin disabled until HandWriteView reports a stroke through onSign.
        setCompleteEnabled(false);
        setClearEnabled(false);
        handWriteView.setOnSignCallBack(new HandWriteView.OnSignCallBack() {
            @Override
            public void onSign(boolean isSign) {
                setCompleteEnabled(isSign);
                setClearEnabled(isSign);
            }
        });
    }

    @OnClick({R.id.btn_clear, com.mivanix.partner.R.id.btn_save})
    public void OnViewClick(View v) {
        // Clickable doubles as the enabled flag set by setCompleteEnabled and setClearEnabled, so
        // clicks on a disabled button are ignored.
        if (!v.isClickable()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.btn_clear) {
            UmengEventUtils.logUmengEvent(mContext, "YiCheTestDrive_HandwritingBoard_ClickClean");
            setCompleteEnabled(false);
            setClearEnabled(false);
            handWriteView.clear();
        } else if (viewId == com.mivanix.partner.R.id.btn_save) {
            UmengEventUtils.logUmengEvent(mContext, "YiCheTestDrive_HandwritingBoard_ClickComfirm");
            // The drawing is saved only when handWriteView.isSign() returns true; otherwise the user
            // is asked to sign.
            if (handWriteView.isSign()) {
                save();
            } else {
                showMessage(0, "请签名");
            }
        }
    }

    private void save() {
        // Writes to AppConstants.SIGNATURE_PATH; onSignature receives the path of the file that
        // was written.
        handWriteView.save(AppConstants.SIGNATURE_PATH, new HandWriteView.SaveCallBack() {
            @Override
            public void onSignature(String filePath) {
                // Without a callback the signature is still saved and the screen still closes.
                if (jsCallback != null) {
                    BaseBridge.bridgeCallback(true, jsCallback, filePath);
                }
                finish();
            }

            @Override
            public void onError() {
                // A failed save only logs, so the screen stays open and the user can try again.
                Logger.d("sign error");
            }
        });
    }

    private void setCompleteEnabled(boolean isEnabled) {
        // One flag sets clickability, background and text colour together, so the three never
        // disagree.
        btnComplete.setClickable(isEnabled);
        btnComplete.setBackgroundResource(isEnabled ? com.mivanix.partner.R.drawable.bg_frame_complete_active : com.mivanix.partner.R.drawable.bg_frame_inactive);
        btnComplete.setTextColor(getResources().getColor(isEnabled ? R.color.white : R.color.c999EAE));
    }

    private void setClearEnabled(boolean isEnabled) {
        btnClear.setClickable(isEnabled);
        btnClear.setBackgroundResource(isEnabled ? com.mivanix.partner.R.drawable.bg_frame_clear_active : com.mivanix.partner.R.drawable.bg_frame_inactive);
        btnClear.setTextColor(getResources().getColor(isEnabled ? com.mivanix.partner.R.color.c3477FF : R.color.c999EAE));
    }
}
