/*
 * Base screen for video playback. initView finds the EPVideoPlayerView, ties it to this activity's
 * lifecycle, builds a loading dialog and registers a call-state listener, and onDestroy undoes the
 * bus and telephony registrations. Subclasses supply a layout that must contain
 * R.id.video_play_view, and they must call super.initView before using playerView. Loading
 * progress arrives as bus events, handled on the main thread, that show or dismiss the dialog.
 * While the phone is ringing or in a call the player is muted, and it is unmuted when the phone
 * goes idle.
 */
package com.mivanix.partner.txcloud.player;

import android.app.Service;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.txcloud.player.view.EPVideoPlayerView;
import com.mivanix.partner.txcloud.widget.LoadingDialog2;
import com.tencent.rtmp.TXVodPlayer;

import io.rong.imlib.model.Message;

import java.lang.ref.WeakReference;

public abstract class BaseVideoPlayActivity extends BaseUIActivity {

    /**
     * Created in initProgress. The bus handler uses it without a null check, so initView must have
     * run before any loading event is delivered.
     */
    private LoadingDialog2 progressDialog;

    /**
     * Held so onDestroy can unregister the same instance. Null means nothing is registered, which
     * also stops initPhoneListener from registering a second listener.
     */
    private PhoneStateListener phoneStateListener = null;

    protected EPVideoPlayerView playerView;

    @Override
    protected void initView() {
        // The check stops a repeated initView from subscribing this activity twice.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
        setHeadVisible(false);
        playerView = findViewById(R.id.video_play_view);
        playerView.setLifecycleOwner(this);

        // When the view reports that playback over mobile data is refused, the whole screen closes
        // instead of staying on an idle player.
        playerView.setNetworkStateHandleListener(new EPVideoPlayerView.NetworkStateHandleListener() {
            @Override
            public void disableMobileNetPlay() {
                finishActivity();
            }
        });

        initProgress();
        // Runs after playerView is assigned so the listener can capture its player. With no view,
        // the listener holds null and ignores every call change.
        initPhoneListener();
    }

    private void initProgress() {
        progressDialog = new LoadingDialog2();
        progressDialog.createLoadingView(mContext, "");
        // The dialog can be cancelled with the back key but not by touching outside it, so only
        // back or a LOADING_END event hides it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void initPhoneListener() {
        TXVodPlayer txVodPlayer = null;
        if (playerView != null) {
            txVodPlayer = playerView.getTXLivePlayer();
        }
        if (phoneStateListener == null) {
            phoneStateListener = new CallStateListener(txVodPlayer);
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext()
                    .getSystemService(Service.TELEPHONY_SERVICE);
            // LISTEN_CALL_STATE makes the system call onCallStateChanged for the idle, ringing and
            // off-hook states.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (playerView != null) {
            playerView = null;
        }

        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }

        if (phoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext()
                    .getSystemService(Service.TELEPHONY_SERVICE);
            // LISTEN_NONE stops further callbacks to this listener. Clearing the field then lets a
            // later initPhoneListener register again.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }

    /**
     * The bus calls this on the main thread. isPageAlive keeps the dialog from being touched after
     * the page is gone, and the isShowing checks make repeated start or end events harmless.
     */
    public void onEventMainThread(EventCenter<Message> event) {
        switch (event.getEventCode()) {
            case "EVENT_FOR_NETWORD_WIFI_DISABLE":
                break;
            case "VIDEO_PROGRESS_LOADING": // 显示视频加载中
                if (isPageAlive() && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                break;
            case "VIDEO_PROGRESS_LOADING_END": // 视频加载结束,取消加载的progressDialog
                if (isPageAlive() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static, and holding the player only through a weak reference, so a registered listener keeps
     * neither this activity nor the player alive. Once the reference is empty, every callback does
     * nothing.
     */
    static class CallStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> playerRef;

        public CallStateListener(TXVodPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = playerRef.get();
            // Ringing and off-hook both mute the player, and idle always unmutes it, so sound
            // comes back after a call even if it was muted before the call began.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
