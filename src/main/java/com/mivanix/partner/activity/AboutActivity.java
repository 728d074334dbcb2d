/*
 * Shows a full-screen about page with a back button and the app's version name filled into a
 * formatted title string.
 */
package com.mivanix.partner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.utils.AppUtils;

public class AboutActivity extends BaseNetActivity {

    private Button btnLeft_about;
    private TextView tv_version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(false);
        // The base title bar is hidden, and the about layout is inflated into the base content
        // frame instead of replacing the window content.
        addContentView(R.layout.activity_about);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Setting this flag before BaseActivity.onStart runs makes it skip the coloured status
        // bar, so the full-screen page gets no tint.
        isStatusbarInited = true;

        btnLeft_about = (Button) findViewById(R.id.btnLeft_about);
        btnLeft_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_version = (TextView) findViewById(R.id.tv_version);
        // title_version is a format string, and the version name from AppUtils is substituted into
        // its placeholder.
        tv_version.setText(String.format(getString(R.string.title_version), AppUtils.getAppVersionName()));
    }


}
