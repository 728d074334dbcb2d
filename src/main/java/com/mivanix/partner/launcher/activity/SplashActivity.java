/*
 * Launch screen that waits 1.5 s, then routes. A version code newer than the stored one logs the
 * user out, saves the new code and opens NavigationActivity. Otherwise it picks an ad in
 * rotation and opens OpenScreenAdActivity, or goes straight to main or code login.
 * GetConfigService starts in onCreate and AdDownloadService after routing, using foreground starts
 * on API 26 and above. Back presses are swallowed.
 */
package com.mivanix.partner.launcher.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.OpenScreenAdInfo;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter2;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.launcher.service.AdDownloadService;
import com.mivanix.partner.launcher.service.GetConfigService;

import java.io.File;
import java.util.List;

/**
 * 启动页
 * 1.新版本首次启动进入导航页
 * 2.确定是否展示开屏广告
 * 3.进入首页或登录页
 */
public class SplashActivity extends BaseNetActivity implements Runnable {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(false);
        addContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Posts this activity's run() to the main thread after 1500 ms; routing happens only
        // there.
        new Handler().postDelayed(this, 1500);
        isNeedAnimation = false;
        try {
            // API 26 and above gets the foreground start; any exception from either start is
            // caught so the splash still proceeds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, GetConfigService.class));
            }else{
                startService(new Intent(this, GetConfigService.class));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        int versionCode = CommonUtils.getVersionCode();
        int localVersion = SpHelper.getInstance().getInt("sp_edition_code", 0);
        Logger.d("---versionCode:" + versionCode + ",---localVersion:" + localVersion);

        // The stored code starts at 0, so a first install with any positive version code opens
        // onboarding; an update from 119 to 120 does too.
        if (versionCode > localVersion) {
            // Every version bump signs the user out before onboarding.
            UserManager.logout();
            SpHelper.getInstance().putInt("sp_edition_code", versionCode);
            startActivity(new Intent(this, NavigationActivity.class));
            finish();
        } else {
            UmengEventUtils.logAppEvent("StartUpRecord");
            OpenScreenAdInfo info = getOpenScreenAdInfo();
            Logger.d("===========================show ad :" + info);
            if (info != null) {
                Intent intent = new Intent(this, OpenScreenAdActivity.class);
                intent.putExtra(OpenScreenAdActivity.EXTRA_AD_INFO, JSON.toJSONString(info));
                startActivity(intent);
                finish();
            } else {
                // 只记录是否存在登录信息，不输出其内容
                Logger.d("=========================login userinfo:" + (SpHelper.getInstance().getString("longin_user_info",null) != null));
                if(UserManager.isLoggedIn()){
                    goToLoginOrMain();
                }else{
                    LoginRouter.openCodeLoginAndFinish(this);
                }
            }
        }
        // Runs on every branch, after the route above has been started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, AdDownloadService.class));
        }else{
            startService(new Intent(this, AdDownloadService.class));
        }

    }

    private void goToLoginOrMain(){
        LoginRouter2.openMain(this);
    }

    private OpenScreenAdInfo getOpenScreenAdInfo() {
        OpenScreenAdInfo info = null;
        try {
            String content = SpHelper.getInstance().getString("open_screen_ad_info", null);
            if (!CommonUtils.isEmpty(content)) {
                List<OpenScreenAdInfo> datas = JSON.parseArray(content, OpenScreenAdInfo.class);
                // With no stored index a random start of 0–9 is used; the index is saved after
                // each decision to rotate ads across launches.
                int showIndex = SpHelper.getInstance().getInt("open_screen_ad_show_index", (int) (Math.random() * 10));
                if (showIndex >= Integer.MAX_VALUE) {
                    showIndex = (int) (Math.random() * 10);
                }
                if (!CommonUtils.isListEmpty(datas)) {
                    // Modulo maps the index onto the list: with 3 ads and index 7, 7 % 3 = 1 picks
                    // the second ad.
                    OpenScreenAdInfo temp = datas.get(showIndex % datas.size());
                    if (temp.getIsDisplayedAdvertisement() == 1) {
                        boolean canShow = false;
                        long lastShowTime = SpHelper.getInstance().getLong(
                                "show_open_screen_ad_last_time", 0);
                        long periodTime = System.currentTimeMillis() - lastShowTime;
                        Logger.d("--------------------------广告显示间隔时间:" + (periodTime / 1000));
                        // A stored time of 0 means no ad was shown before; otherwise the elapsed
                        // seconds must exceed noDisplayedTimeLength.
                        if (lastShowTime <= 0
                                || (periodTime / 1000) > temp.getNoDisplayedTimeLength()) {
                            canShow = true;
                        }
                        // The image URL is treated as a local file path and must exist, and
                        // storage must be readable.
                        if (canReadAdFile() && new File(temp.getImageFileUrl()).exists()) {
                            // If the file exists but the interval has not passed, the index is not
                            // advanced, so the same ad is tried on the next launch; every other
                            // outcome advances it.
                            if (canShow) {
                                info = temp;
                                showIndex++;
                            }
                        } else {
                            showIndex++;
                        }
                    } else {
                        showIndex++;
                    }
                }
                SpHelper.getInstance().putInt("open_screen_ad_show_index", showIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    private boolean canReadAdFile() {
        // Below API 23 permissions are granted at install, so only newer releases check the
        // runtime permission.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || !CommonUtils.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without reaching super, so it is ignored; other keys go to the base
        // class.
        return keyCode != KeyEvent.KEYCODE_BACK
                && super.onKeyDown(keyCode, event);
    }
}
