/*
 * Full-screen web view that loads the ad page passed in the PARAM_URL extra, with no title bar;
 * the close image simply finishes the activity, returning to whatever was started beneath it.
 */
package com.mivanix.partner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.widget.EPWebView;

public class OpenScreenAdPreviewActivity extends BaseActivity {
    public static final String PARAM_URL = "url";
    private EPWebView webview;
    private ImageView imageClose;
    private String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_open_screen_ad_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleVisible(false);
        isStatusbarInited = true;

        webview = (EPWebView) findViewById(R.id.webview);
        imageClose = (ImageView) findViewById(R.id.imageClose);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // Falls back to an empty string when the extra is absent.
            mUrl = bd.getString(PARAM_URL, "");
        }
        // An empty or missing URL leaves the web view blank, but the close button still works.
        if (!AppUtils.strIsNull(mUrl)) {
            webview.loadUrl(mUrl);
        }

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
