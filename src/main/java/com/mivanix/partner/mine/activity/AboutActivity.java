/*
 * Shows the About screen, with the app's version name formatted into a title string. When none of
 * the four screen checks apply, the window is switched to fullscreen before the layout is added.
 */
package com.mivanix.partner.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.tools.utils.screen.ScreenUtils;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * Description:关于我们
 */
public class AboutActivity extends BaseNetActivity {

    private TextView versionText;
    private Button button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.home_mine_about);

        // Full screen only on displays without any of these screen features
        if (!ScreenUtils.hasNotch(this) && !ScreenUtils.hasDisplayCutout(this) && !ScreenUtils.hasWaterdropNotch(this) && !ScreenUtils.hasPunchHole(this)) {
            // Passing FLAG_FULLSCREEN as both the value and the mask turns that one flag on and
            // leaves every other window flag as it was.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        addContentView(R.layout.activity_about);
        versionText = (TextView) findViewById(R.id.tv_version);
        // title_version is used as a format pattern; the version name returned by
        // CommonUtils.getVersionName() fills its placeholder.
        versionText.setText(String.format(getString(R.string.title_version), CommonUtils.getVersionName()));
    }
}
