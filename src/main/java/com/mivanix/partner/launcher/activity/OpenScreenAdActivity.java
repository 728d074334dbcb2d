/*
 * Shows a full-screen launch ad described by a JSON extra, counts down on a Timer thread and posts
 * each remaining second to a Handler, which updates the skip text on the main thread. When the
 * count reaches zero, or the user taps skip, it routes to the main screen or the code-login screen
 * depending on login state. Tapping the image, when allowed, opens the target screen with a web
 * page for the ad URL stacked on top. The show time is saved in SpHelper, where SplashActivity
 * reads it to space out later ads.
 */
package com.mivanix.partner.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.OpenScreenAdInfo;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter2;
import com.mivanix.partner.common.router.arouter.routes.RouteClassResolver;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class OpenScreenAdActivity extends Activity {
    /**
     * SplashActivity fills this extra with OpenScreenAdInfo serialized by fastjson.
     */
    public static final String EXTRA_AD_INFO = "show_open_screen_ad_info";
    public static final int MSG_COUNT_DOWN = 1;

    private ImageView adImage;
    private TextView jumpText;
    /**
     * Stays 6 when the extra is missing or empty, or parses to null.
     */
    private int remainingSeconds = 6; //默认倒计时6秒
    private String imageFileUrl = "";
    private String adUrl = "";
    private boolean clickJumpToWeb = false;
    private CountDownHandler countDownHandler;

    private Timer timer;
    private TimerTask countDownTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_screen_ad);
        String adInfo = IntentUtils.getStringExtra(getIntent(), EXTRA_AD_INFO, "");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (!CommonUtils.isEmpty(adInfo)) {
            // fastjson parsing is not wrapped in a try here, so malformed JSON propagates out of
            // onCreate.
            OpenScreenAdInfo info = JSON.parseObject(adInfo, OpenScreenAdInfo.class);
            if (info != null) {
                remainingSeconds = info.getDisplayedTime();
                imageFileUrl = info.getImageFileUrl();
                adUrl = info.getAdvertisementUrlPath();
                // Only the value 1 enables click-through; any other value makes image taps do
                // nothing.
                clickJumpToWeb = info.getIsClickJumpToWeburl() == 1;
            }
        }

        initViews();
        // Local clock time; SplashActivity subtracts it from the current time and compares the
        // seconds with the ad's noDisplayedTimeLength.
        SpHelper.getInstance().putLong("show_open_screen_ad_last_time", System.currentTimeMillis());
        countDownHandler =  new CountDownHandler(this);
        startTimer();
    }

    private void initViews() {
        adImage = (ImageView) findViewById(R.id.imageAd);
        adImage.setOnClickListener(onClickListener);
        jumpText = (TextView) findViewById(R.id.tvJump);
        jumpText.setOnClickListener(onClickListener);
        Logger.d("-----------------------------mFileUrl:" + imageFileUrl);
        // Without an image URL the image view is left unloaded, but the countdown still runs.
        if (TextUtils.isEmpty(imageFileUrl)) {
            return;
        }
        ImageLoader.loadUrl(this, imageFileUrl, adImage);

    }

    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // With zero or negative display time no task is scheduled, so nothing leaves this screen
        // automatically; only the click handlers can.
        if (remainingSeconds > 0) {
            countDownTask = new TimerTask() {
                @Override
                public void run() {
                    Log.i("dev test", "------------------adSeconds:" + remainingSeconds);
                    if (remainingSeconds < 0) {
                        timer.cancel();
                    } else {
                        if(remainingSeconds > 0){
                            // The Integer count travels in msg.obj and is turned into text by the
                            // handler.
                            Message message = countDownHandler.obtainMessage(MSG_COUNT_DOWN, remainingSeconds);
                            countDownHandler.sendMessage(message);
                        }else{
                            // jumpToNext cancels the timer on this path.
                            jumpToNext(false);
                        }
                        remainingSeconds--;
                    }
                }
            };
            // First tick after 1 s, then every second. Example with 3: ticks show 3, 2, 1; the
            // fourth tick sees 0 and jumps, so the jump comes remainingSeconds + 1 seconds after
            // start.
            timer.schedule(countDownTask,1000,1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countDownTask != null){
            countDownTask.cancel();
            countDownTask = null;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvJump:
                    jumpToNext(false);
                    break;
                case R.id.imageAd:
                    if (clickJumpToWeb) {
                        jumpToNext(true);
                    }
                    break;
            }
        }
    };

    /**
     * Login state picks the destination. With withWeb the two-intent stack in
     * startActivitiesWithWeb is used, which cancels the timer and finishes this activity;
     * otherwise the routers are called directly.
     */
    public void jumpToNext(boolean withWeb) {
        if(UserManager.isLoggedIn()){
            if (withWeb){
                startActivitiesWithWeb(RouteClassResolver.getRouteClass("/main/MainActivity"));
            } else{
                LoginRouter2.openMain(this);
            }
        }else{
            if (withWeb){
                startActivitiesWithWeb(RouteClassResolver.getRouteClass("/login/CodeLogin"));
            } else{
                LoginRouter.openCodeLogin();
            }
        }
        if (!withWeb) {
            if (timer != null) {
                timer.cancel();
            }
            finish();
        }
    }

    private void startTargetActivity(Class target) {
        if (timer != null) {
            timer.cancel();
        }
        Log.i("dev test", "------------------timer:" + timer);
        Intent intent = new Intent();
        intent.setClass(OpenScreenAdActivity.this, target);
        startActivity(intent);
        finish();
    }

    private void startActivitiesWithWeb(Class target) {
        if (timer != null) {
            timer.cancel();
        }
        // startActivities puts the last intent on top, so the web page appears first and Back
        // returns to the target screen.
        Intent[] intents = new Intent[2];
        intents[0] = new Intent(OpenScreenAdActivity.this, target);
        intents[1] = new Intent(OpenScreenAdActivity.this, JSBridgeActivity.class);
        // The ad's page address reaches JSBridgeActivity under the "url" extra.
        intents[1].putExtra("url", adUrl);
        startActivities(intents);
        finish();
    }

    /**
     * Static, holding the activity only weakly, so queued messages do not keep a destroyed
     * activity strongly reachable.
     */
    static class CountDownHandler extends Handler{
        WeakReference<OpenScreenAdActivity> mActivity;

        public CountDownHandler(OpenScreenAdActivity activity){
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OpenScreenAdActivity activity = mActivity.get();
            switch (msg.what){
                case MSG_COUNT_DOWN:
                    String seconds = msg.obj.toString();
                    activity.jumpText.setVisibility(View.VISIBLE);
                    // The seconds string fills the ad_jump_seconds format resource.
                    activity.jumpText.setText(activity.getString(R.string.ad_jump_seconds, seconds));
                    break;
            }
        }
    }
}
