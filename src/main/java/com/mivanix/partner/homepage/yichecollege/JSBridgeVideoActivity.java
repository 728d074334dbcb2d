/*
 * Shows a web page from a URL passed in the intent, with a native video player above it whose
 * height is fixed to 16:9 of the activity width. The page drives the player through the bridge
 * callbacks: setVideoInfo hands over the video, and showKeyboardBean collapses or restores the
 * player. Player status callbacks send the video id, status and progress back to the page through
 * JSVideoReport, once per status change and every 5 seconds while status 3000 lasts. Orientation
 * changes switch the window between fullscreen and normal mode. On mobile data, callNetWorkStatus
 * shows a confirmation dialog, and confirming it starts playback of the stored video URL.
 */
package com.mivanix.partner.homepage.yichecollege;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.jsbridge.JSVideoBean;
import com.mivanix.partner.common.bean.jsbridge.JSVideoShowKeyboardBean;
import com.mivanix.partner.common.http.newnet.utils.NetworkUtils;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.router.jsBridge.video.JSVideoReport;
import com.mivanix.partner.common.router.jsBridge.video.RxTimerUtil;
import com.mivanix.partner.common.tools.widget.superPlayer.SuperPlayerView;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.JsBridgeVideoPlayDataTranslate;

@IntentSchemeTag(tagClass = JsBridgeVideoPlayDataTranslate.class)
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class JSBridgeVideoActivity extends JSBridgeActivity implements SuperPlayerView.NewWorkListener, SuperPlayerView.VideoStatusListener {
    JSVideoReport videoReport;
    private JSVideoBean videoBean;
    /**
     * Last status passed to callVideoStatus, sent with every report.
     */
    int videoStatus;
    /**
     * Created lazily by getReportTask and reused for every periodic-report timer.
     */
    RxTimerUtil.IRxNext reportTask;
    SuperPlayerView playerView;
    View headView;
    RelativeLayout contentLayout;
    ViewGroup.LayoutParams playerLayoutParams;
    ImageView ivBack;
    ImageView ivClose;
    int screenWidth;
    /**
     * Player height in pixels for portrait layout, restored when the page asks to show the video
     * again.
     */
    int playerHeight;

    String negativeButtonText = "取消";
    String positiveButtonText = "确定";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_bridge_video);
        initView();
        initPlayer();

        Bundle bundle = getIntent().getExtras();
        if (null != bundle)
            mUrl = bundle.getString("url", "");
        webview.loadUrlWithCookies(mUrl);
        Logger.d("JSBridgeVideoActivity url:" + mUrl);
        // Reports go to the page loaded just above, so they must be created after the web view
        // exists.
        videoReport = new JSVideoReport(webview);
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initPlayer() {
        contentLayout = findViewById(R.id.content);
        playerView = findViewById(R.id.ll_video_player);
        headView = findViewById(R.id.rlHead);

        //控制视频宽高 ,手机下 16:9
        screenWidth = CommonUtils.getActivityWidth((Activity) mContext);
        // Integer division truncates, e.g. a width of 1080 gives 9720 / 16 = 607.
        playerHeight = (screenWidth * 9) / 16;

        playerLayoutParams = playerView.getLayoutParams();
        playerLayoutParams.height = playerHeight;
        playerView.setLayoutParams(playerLayoutParams);

        playerView.setVideoStatusListener(this);
        playerView.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
            @Override
            public void hideViews() {
                headView.setVisibility(View.GONE);
            }

            @Override
            public void showViews() {
                headView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onQuit(int viewId) {
                JSBridgeVideoActivity.this.finish();
            }
        });
    }

    public static void callActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, JSBridgeVideoActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void callActivity(Context context, String url) {
        Intent intent = new Intent(context, JSBridgeVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * A new video cancels any periodic reporting still running for the previous one; videoBean
     * must be set here before the mobile-data dialog can play it.
     */
    @Override
    public void setVideoInfo(JSVideoBean videoBean) {
        this.videoBean = videoBean;
        playerView.setVideoInfo(videoBean);
        RxTimerUtil.cancel();
    }

    @Override
    public void showKeyboardBean(JSVideoShowKeyboardBean showKeyboardBean) {
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        // Only "0" and "1" are handled; any other value leaves the player untouched.
        switch (showKeyboardBean.getIsshow()) {
            // {"isshow":"0"} 展示视频
            case "0":
                playerView.setVisibility(View.VISIBLE);
                layoutParams.height = playerHeight;
                playerView.setLayoutParams(layoutParams);
                contentLayout.requestLayout();
                contentLayout.invalidate();
                break;
            // {"isshow":"1"} 隐藏视频
            case "1":
                // The player is collapsed to zero height but stays visible, so "0" restores it to
                // playerHeight.
                layoutParams.height = 0;
                playerView.setLayoutParams(layoutParams);
                contentLayout.requestLayout();
                contentLayout.invalidate();
                break;
            default:
                break;
        }
    }

    public void reportVideoStatus() {
        Logger.d("视频数据上报 getVideoID "+playerView.getVideoID()+"   getVideoStatus："+videoStatus+"  getVideoProgress： "+playerView.getVideoProgress());
        if(playerView == null){
            return;
        }
        // Progress is divided by 1000 and truncated, e.g. 12345 becomes "12"; all three values are
        // sent as strings.
        videoReport.setVideoResult(playerView.getVideoID() + "", videoStatus + "", (int) (playerView.getVideoProgress() / 1000f) + "")
                .apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared timer is cancelled before the player is released so no later tick reports
        // from a released player.
        if (null != playerView) {
            RxTimerUtil.cancel();
            playerView.release();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != playerView) {
            // Sends one last report before the player is paused.
            reportVideoStatus();
            playerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != playerView)
            playerView.onResume();
    }

    @Override
    public void callVideoStatus(int status) {
        this.videoStatus = status;
        switch (status) {
            // Status 3000 reports immediately and then every 5000 ms through the shared timer;
            // 3001, 3002 and 3003 stop the timer and send one final report, while other statuses
            // are only stored.
            case 3000:
                reportVideoStatus();
                RxTimerUtil.interval(5000, getReportTask());
                break;
            case 3003:
            case 3001:
            case 3002:
                RxTimerUtil.cancel();
                reportVideoStatus();
                break;
        }
        Logger.d("video 状态： " + status);
    }

    /**
     * Returns the same task instance every time, creating it on first use.
     */
    private RxTimerUtil.IRxNext getReportTask() {
        if (reportTask == null) {
            reportTask = new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    reportVideoStatus();
                }
            };
        }
        return reportTask;
    }

    protected void showMobileDataDialog(String contentStr) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(contentStr, 18);
        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                playerView.setPlayVideo(true);
                // Confirming forces playback of the URL from the last setVideoInfo call;
                // cancelling only closes the dialog.
                playerView.playWithUrl(videoBean.getVideoplayurl());
            }
        });
        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView == null) return;
        // Landscape hides the header and makes the window fullscreen; portrait clears fullscreen
        // and FLAG_LAYOUT_NO_LIMITS and shows the header again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            headView.setVisibility(View.GONE);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            headView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean callNetWorkStatus() {
        // The check is made on the page URL in mUrl, not on the video URL.
        if (mUrl.startsWith("http")) {//网络视频才有此提示
            String netWorkType = NetworkUtils.getNetworkType();
            if ("WIFI".equals(netWorkType))
                return true;
            else if ("".equals(netWorkType)) {
                CommonUtils.showSingleToast("网络不可用，请检查网络设置");
                return false;
            } else {
                showMobileDataDialog("当前使用移动网络，可能产生流量费用");
                return false;
            }
        } else {
            return true;
        }
    }
}
