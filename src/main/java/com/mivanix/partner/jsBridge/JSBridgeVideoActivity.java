/*
 * Hosts a web page in the bridge's WebView above a 16:9 video player and sends playback state back
 * to the page. onCreate loads the URL from the "url" extra, creates a JSVideoReport on that
 * WebView and sizes the player. The page then supplies video data through setVideoInfo and
 * collapses or restores the player through showKeyboardBean. Player status callbacks drive the
 * shared RxTimerUtil timer: status 3000 reports at once and then periodically, while 3001 to 3003
 * stop the timer and report once more. onPause also reports, and onDestroy cancels the timer
 * before releasing the player.
 */
package com.mivanix.partner.jsBridge;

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

import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.common.tools.utils.NetworkUtil;
import com.mivanix.partner.common.tools.widget.DialogBuilder;
import com.mivanix.partner.common.tools.widget.superPlayer.SuperPlayerView;
import com.mivanix.partner.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.jsBridge.bean.JSVideoBean;
import com.mivanix.partner.jsBridge.bean.JSVideoShowKeyboardBean;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.JsBridgeVideoPlayDataTranslate;
import com.mivanix.partner.jsBridge.video.JSVideoReport;
import com.mivanix.partner.jsBridge.video.RxTimerUtil;

@IntentSchemeTag(tagClass = JsBridgeVideoPlayDataTranslate.class)
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class JSBridgeVideoActivity extends JSBridgeActivity implements SuperPlayerView.NewWorkListener, SuperPlayerView.VideoStatusListener {
    RelativeLayout keyboardLayout;
    SuperPlayerView videoPlayer;
    ImageView ivBack;
    ImageView ivClose;
    View titleView;
    ViewGroup.LayoutParams layoutParams;
    /**
     * Height of the player at a 16:9 ratio of the screen width, computed once in initVideoLayout
     * and used again when showKeyboardBean restores the player.
     */
    int videoPlayerHeight;
    int windowWidth;
    /**
     * Last status passed to callVideoStatus; each report sends it unchanged.
     */
    int videoStatus;
    JSVideoReport videoReport;
    /**
     * Created lazily by getRxNext, so every interval started here reuses one callback.
     */
    RxTimerUtil.IRxNext rxNext;
    String positiveButtonText = "确定";
    String negativeButtonText = "取消";
    /**
     * Set by setVideoInfo; the positive button of showDialogNotile reads its play URL, so it must
     * be set before that dialog can be confirmed.
     */
    private JSVideoBean mVideoBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds and before initVideoLayout looks up
        // views, or the lookups return null.
        setContentView(R.layout.activity_js_bridge_video);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, mUrl keeps whatever value it already had.
        if (bundle != null) {
            mUrl = bundle.getString("url", "");
        }
        webview.loadUrlWithCookies(mUrl);
        Logger.d("JSBridgeVideoActivity url:" + mUrl);
        // The report writes through the same WebView that shows the page, so state goes back to
        // that page.
        videoReport = new JSVideoReport(webview);
        initVideoLayout();
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    private void initVideoLayout() {
        keyboardLayout = (RelativeLayout) findViewById(R.id.content);
        videoPlayer = (SuperPlayerView) findViewById(R.id.ll_video_player);
        titleView = findViewById(R.id.rlHead);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        windowWidth = CommonUtils.getScreenWidth((Activity) mContext);
        // Integer division truncates the result: a 1080 px wide screen gives 1080 * 9 / 16 = 607
        // px instead of 607.5.
        videoPlayerHeight = (windowWidth * 9) / 16;
        layoutParams = videoPlayer.getLayoutParams();
        layoutParams.height = videoPlayerHeight;
        videoPlayer.setLayoutParams(layoutParams);
        videoPlayer.setVideoStatusListener(this);
        // The player shows and hides the title bar through this callback, and onQuit closes the
        // activity whatever result it passes.
        videoPlayer.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
            @Override
            public void hideViews() {
                titleView.setVisibility(View.GONE);
            }

            @Override
            public void showViews() {
                titleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onQuit(int result) {
                finish();
            }
        });
    }

    /**
     * Both overloads store the URL under the "url" extra, which is the key onCreate reads.
     */
    public static void callActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, JSBridgeVideoActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void callActivity(Context activity, String url) {
        Intent intent = new Intent(activity, JSBridgeVideoActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public void setVideoInfo(JSVideoBean jsVideoBean) {
        this.mVideoBean = jsVideoBean;
        videoPlayer.setVideoInfo(mVideoBean);
        // Cancelling here stops any periodic reports still running from an earlier video.
        RxTimerUtil.cancel();
    }

    @Override
    public void showKeyboardBean(JSVideoShowKeyboardBean jsVideoShowKeyboardBean) {
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        // "0" restores the 16:9 height and makes the player visible, "1" only sets its height to 0
        // without changing visibility, and any other value is ignored.
        switch (jsVideoShowKeyboardBean.getIsshow()) {
            case "0":
                videoPlayer.setVisibility(View.VISIBLE);
                layoutParams.height = videoPlayerHeight;
                videoPlayer.setLayoutParams(layoutParams);
                // The root layout is laid out again so the WebView below it grows or shrinks with
                // the player.
                keyboardLayout.requestLayout();
                keyboardLayout.invalidate();
                break;
            case "1":
                layoutParams.height = 0;
                videoPlayer.setLayoutParams(layoutParams);
                keyboardLayout.requestLayout();
                keyboardLayout.invalidate();
                break;
        }
    }

    public void reportVideoState() {
        Logger.d("视频数据上报 getVideoID " + videoPlayer.getVideoID() + "   getVideoStatus：" + videoStatus + "  getVideoProgress： " +
                videoPlayer.getVideoProgress());
        if (null == videoPlayer) {
            return;
        }
        // Progress is converted to whole seconds by truncation, so 12345 becomes "12"; all three
        // values are sent as strings.
        videoReport.setVideoResult("" + videoPlayer.getVideoID(), "" + videoStatus,
                "" + (int) (videoPlayer.getVideoProgress() / 1000f)).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁资源
        if (videoPlayer != null) {
            // The timer is cancelled before release so no tick can report on a released player.
            RxTimerUtil.cancel();
            videoPlayer.release();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // The report is sent before the player pauses, so the page receives the position at
            // the moment of pausing.
            reportVideoState();
            videoPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onResume();
        }
    }

    @Override
    public void callVideoStatus(int status) {
        this.videoStatus = status;
        switch (status) {
            case 3000:
                reportVideoState();
                // Reports at once, then restarts the shared timer with an interval of 5000 so the
                // report repeats while this status holds.
                RxTimerUtil.interval(5000, getRxNext());
                break;
            case 3001:
            case 3002:
            case 3003:
                // The timer is cancelled before the final report so no later tick sends a second
                // report for the same status.
                RxTimerUtil.cancel();
                reportVideoState();
                break;
        }
        Logger.d("video 状态： " + status);
    }


    private RxTimerUtil.IRxNext getRxNext() {
        if (rxNext == null) {
            rxNext = new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    reportVideoState();
                }
            };
        }
        return rxNext;
    }

    protected void showDialogNotile(String msg) {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(JSBridgeVideoActivity.this);
        // The message is shown at text size 18; the negative button does nothing, so playback
        // stays stopped.
        builder.setMessage(msg, 18);
        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming marks the player to play and starts it directly from mVideoBean's
                // URL.
                videoPlayer.setPlayVideo(true);
                videoPlayer.playWithUrl(mVideoBean.getVideoplayurl());
            }
        });
        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayer == null) {
            return;
        }
        // Orientation is read from the current resources, not from newConfig; a value that is
        // neither landscape nor portrait changes nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 当前屏幕为横屏
            // 进入全屏模式时代码
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                    .FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            titleView.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // 当前屏幕为竖屏
            // 退出全屏模式时代码
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Fullscreen is cleared by masking the flag out of the window attributes, and the
            // no-limits layout flag is cleared as well.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean callNetWorkStatus() {
        // Any URL that does not start with "http" plays with no network check; "https" URLs also
        // match the prefix.
        if (mUrl.startsWith("http")) {
            String netWorkType = NetworkUtil.getNetworkType();
            if ("WIFI".equals(netWorkType)) {
                return true;
            } else if ("".equals(netWorkType)) {
                CommonUtils.showToast("网络不可用，请检查网络设置");
            } else {
                showDialogNotile("当前使用移动网络，可能产生流量费用");
            }
            return false;
        } else {
            return true;
        }
    }
}
