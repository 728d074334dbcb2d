/*
 * Launch screen that waits 1.5 seconds and then routes the user. The first start of a newer app
 * version goes to the navigation pages. Otherwise a cached full-screen ad is shown if one
 * qualifies, else the main screen if a user is stored, else the login screen. Whichever path is
 * taken, the ad download service is then started. The delayed run is cancelled in onDestroy, so
 * leaving early starts nothing.
 */
package com.mivanix.partner.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.OpenScreenAdInfo;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.service.AdDownloadService;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.utils.SPUtil;

import java.io.File;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity implements Runnable {

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(false);
        addContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The activity is itself the Runnable, so run() fires 1500 ms later on the main thread.
        mHandler.postDelayed(this, 1500);
        isStatusbarInited = true;
    }

    @Override
    public void run() {
        int versionCode = AppUtils.getAppVersionCode();
        // Last version code recorded, with 0 meaning none, so a fresh install always counts as
        // newer.
        int localVersion = SPUtil.getInstance().getInt("sp_edition_code", 0);
        Logger.d("---versionCode:" + versionCode + ",---localVersion:" + localVersion);
        if (versionCode > localVersion) {//新安装或则更新版本
            // The version is stored before leaving, so the navigation pages appear once per
            // version; a later start with the same code skips this branch.
            SPUtil.getInstance().putInt("sp_edition_code", versionCode);
            startActivity(new Intent(this, NavigationActivity.class));
            finish();
        } else {
            boolean isShowAd = checkShowOpenScreenAd();
            Logger.d("===========================show ad :" + isShowAd);
            if (isShowAd) {
                startActivity(new Intent(this, OpenScreenAdActivity.class));
                finish();
            } else {
                // A stored user info object is taken as being logged in.
                boolean logined = UserBll.getUserInfo() != null;
                if (logined) {
                    toMain();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
            }
        }

        // Runs after every branch, after the finish() calls above.
        startService(new Intent(this, AdDownloadService.class));
    }

    @Override
    protected void onDestroy() {
        // Removing the pending run stops it from starting another screen after this one is gone.
        mHandler.removeCallbacks(this);
        super.onDestroy();
    }

    private void toMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * 检测是否显示开屏广告
     */
    private boolean checkShowOpenScreenAd() {
        // Starts false, so a missing value, a parse error or any failed check means no ad.
        boolean isShowAd = false;
        try {
            String adInfoJson = SPUtil.getInstance().getString("open_screen_ad_info", null);
            if (!AppUtils.strIsNull(adInfoJson)) {
                OpenScreenAdInfo adInfo = JSON.parseObject(adInfoJson, OpenScreenAdInfo.class);
                // The ad needs its display flag equal to 1 before timing is checked.
                if (adInfo != null && adInfo.getIsDisplayedAdvertisement() == 1) {
                    long lastTime = SPUtil.getInstance().getLong("show_open_screen_ad_last_time", 0);
                    long curTime = System.currentTimeMillis();
                    Logger.d("--------------------------广告显示间隔时间:" + (curTime - lastTime) / 1000);
                    // Shows if no ad has ever been recorded, or if more seconds have passed than
                    // the configured quiet period. For example, 600 s since the last ad against
                    // 3600 gives false.
                    boolean showAdAfterNoDisplayedTimeLength = lastTime <= 0 || (curTime - lastTime) / 1000 > adInfo.getNoDisplayedTimeLength();
                    // Storage permission is needed because the ad image is a local file, and that
                    // file must exist.
                    if (checkPermission() && new File(adInfo.getImageFileUrl()).exists() && showAdAfterNoDisplayedTimeLength) {
                        isShowAd = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShowAd;
    }

    private boolean checkPermission() {
        boolean hasPermission = true;
        // Android 6.0以上则检查存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AppUtils.lacksPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                hasPermission = false;
            }
        }
        return hasPermission;
    }
}
