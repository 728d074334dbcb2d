/*
 * Shows an ad preview as a full-screen page with a close button. The address comes from the url
 * extra; when it is present and non-empty it is passed to JumpPageUtils.nativeJump. The close
 * button just finishes this activity.
 */
package com.mivanix.partner.launcher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.widget.EPWebView;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;

/**
 * 开屏广告预览页
 */
public class OpenScreenAdPreviewActivity extends BaseActivity {

    /**
     * Intent extra key that callers must use for the address to open.
     */
    public static final String PARAM_URL = "url";

    private EPWebView webview;
    private ImageView closeButton;
    private String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_open_screen_ad_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleVisible(false);
        webview = (EPWebView) findViewById(R.id.webview);
        closeButton = (ImageView) findViewById(R.id.imageClose);

        Bundle bundle = this.getIntent().getExtras();
        // Missing extras leave mUrl null, and a missing key yields an empty string; either way the
        // check below decides whether anything opens.
        if (bundle != null) {
            mUrl = bundle.getString(PARAM_URL, "");
        }
        if(!CommonUtils.isEmpty(mUrl)){
            JumpPageUtils.nativeJump(this, mUrl);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
