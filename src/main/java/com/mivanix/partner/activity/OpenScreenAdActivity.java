/*
 * Splash-ad screen: it reads an ad description saved as JSON under "open_screen_ad_info", shows
 * its image from a local file and counts down before moving on. A Timer thread ticks once a second
 * and posts the remaining seconds to MyHandler, which updates the skip label on the main thread.
 * When the count runs out or the user taps skip, it opens MainActivity if a user is cached, or
 * LoginActivity otherwise. Tapping the image, when the ad allows it, opens that screen with the
 * ad's web page stacked on top.
 */
package com.mivanix.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.OpenScreenAdInfo;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.utils.SPUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class OpenScreenAdActivity extends Activity {

    public static final int MSG_REFRESH_AD_TIME = 1;
    /**
     * Defaults to 6 when no ad info is stored; the timer task reads and decrements it on the timer
     * thread.
     */
    private int adSeconds = 6;
    private String mFileUrl = "";
    private String mPreviewUrl = "";
    private boolean mCanPreview = false; //是否能点击预览
    private ImageView imageAd;
    private TextView tvJump;
    private Timer timer;
    private MyHandler myHandler;

    /**
     * One listener serves both the image and the skip label, told apart by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int view_id = v.getId();
            switch (view_id) {
                case R.id.imageAd:
                    // Taps on the image do nothing unless the ad allows preview.
                    if(mCanPreview){
                        jumpToMainOrLogin(true);
                    }
                    break;

                case R.id.tvJump:
                    jumpToMainOrLogin(false);
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_screen_ad);

        // A null result means no stored ad, and the defaults stay: 6 seconds, empty file path, no
        // preview.
        String adInfoJson = SPUtil.getInstance().getString("open_screen_ad_info", null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if(!AppUtils.strIsNull(adInfoJson)){
            OpenScreenAdInfo adInfo = JSON.parseObject(adInfoJson, OpenScreenAdInfo.class);
            if(adInfo != null){
                adSeconds = adInfo.getDisplayedTime();
                mFileUrl = adInfo.getImageFileUrl();
                mPreviewUrl = adInfo.getAdvertisementUrlPath();
                // Any value other than 1 leaves preview off.
                mCanPreview = adInfo.getIsClickJumpToWeburl() == 1 ? true : false;
            }
        }
        initViews();

        //保存上次显示时间
        SPUtil.getInstance().putLong("show_open_screen_ad_last_time", System.currentTimeMillis());

        // The handler must exist before the timer starts, because the task posts to it on its
        // first tick.
        myHandler = new MyHandler(this);
        startTimer();
    }


    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    private void initViews() {
        imageAd = (ImageView) findViewById(R.id.imageAd);
        imageAd.setOnClickListener(onClickListener);
        tvJump = (TextView) findViewById(R.id.tvJump);
        tvJump.setOnClickListener(onClickListener);
        Logger.d("-----------------------------mFileUrl:" + mFileUrl);
        // The image path is opened as a local File, so the ad image must already be on disk.
        Picasso.with(getBaseContext()).load(new File(mFileUrl)).into(imageAd);
    }


    //启动计时器
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }

        // With zero or negative seconds no task is scheduled, and the screen moves on only when
        // skip is tapped.
        if (adSeconds > 0) {
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.i("wuli test", "------------------adSeconds:" + adSeconds);
                    // With 6 seconds, ticks at 1 s to 6 s post 6 down to 1, and the tick at 7 s
                    // sees 0 and navigates; the decrement runs after each check.
                    if(adSeconds > 0){
                        Message msg = myHandler.obtainMessage(MSG_REFRESH_AD_TIME, adSeconds);
                        myHandler.sendMessage(msg);
                    }else {
                        jumpToMainOrLogin(false);
                    }

                    --adSeconds;
                }
            };
            // First run after 1000 ms, then every 1000 ms.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    public void jumpToMainOrLogin(boolean isPreview){
        // Login state is judged only by whether a cached user exists.
        boolean isLogined = UserBll.getUserInfo() != null;
        if (isLogined) {
            if(isPreview){
                jumpToPreviewActivity(MainActivity.class);
            }else {
                jumpToNextActivity(MainActivity.class);
            }

        } else {
            if(isPreview){
                jumpToPreviewActivity(LoginActivity.class);
            }else {
                jumpToNextActivity(LoginActivity.class);
            }
        }
    }


    private void jumpToNextActivity(Class nextActivity) {
        // Cancelling first stops further ticks from posting messages or navigating again.
        if (timer != null) {
            timer.cancel();
        }
        Log.i("wuli test", "------------------timer:" + timer);
        Intent intent = new Intent();
        intent.setClass(OpenScreenAdActivity.this, nextActivity);
        startActivity(intent);
        finish();
    }


    private void jumpToPreviewActivity(Class nextActivity) {
        if (timer != null) {
            timer.cancel();
        }

        Intent mainIntent = new Intent(OpenScreenAdActivity.this, nextActivity);
        Intent previewIntent = new Intent(OpenScreenAdActivity.this, OpenScreenAdPreviewActivity.class);
        previewIntent.putExtra(OpenScreenAdPreviewActivity.PARAM_URL, mPreviewUrl);
        // The main or login intent comes first and the preview second, so the preview is on top
        // and closing it returns to the main or login screen.
        startActivities(new Intent[]{mainIntent, previewIntent});
        finish();
    }

    /**
     * Static with a weak reference, so queued messages do not hold the activity itself.
     */
    static class MyHandler extends Handler {
        WeakReference<OpenScreenAdActivity> mActivity;

        public MyHandler(OpenScreenAdActivity activity) {
            mActivity = new WeakReference<OpenScreenAdActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OpenScreenAdActivity theActivity = mActivity.get();
            switch (msg.what) {
                case MSG_REFRESH_AD_TIME:
                    // msg.obj is the boxed seconds value from obtainMessage, turned into text for
                    // the ad_jump_seconds format.
                    String secondRemaind = msg.obj.toString();
                    // The skip label is made visible on the first tick.
                    theActivity.tvJump.setVisibility(View.VISIBLE);
                    theActivity.tvJump.setText(theActivity.getString(R.string.ad_jump_seconds, secondRemaind));
                    break;
            }
        }
    }
}
