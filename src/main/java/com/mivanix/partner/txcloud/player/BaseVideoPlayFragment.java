/*
 * Fragment version of the video base screen. It subscribes to the event bus in onCreate. initView
 * then finds the EPVideoPlayerView, binds it to the fragment's lifecycle, builds the loading
 * dialog and registers a call-state listener. onDestroy unsubscribes from the bus and stops
 * call-state callbacks. Loading events on the bus show or dismiss the dialog, and a ringing or
 * active call mutes the player until the phone is idle again. Unlike the activity base, it
 * installs no network-state listener and does not hide a header.
 */
package com.mivanix.partner.txcloud.player;

import android.app.Service;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.txcloud.player.view.EPVideoPlayerView;
import com.mivanix.partner.txcloud.widget.LoadingDialog2;
import com.tencent.rtmp.TXVodPlayer;

import io.rong.imlib.model.Message;

import java.lang.ref.WeakReference;

public abstract class BaseVideoPlayFragment extends BaseUIFragment {

    /**
     * Created in initView, which runs after the bus subscription made in onCreate. A loading event
     * delivered between the two would find this field still null.
     */
    private LoadingDialog2 progressDialog;

    /**
     * A non-null value marks a live registration. onDestroy uses it to unregister and then clears
     * it.
     */
    private PhoneStateListener phoneStateListener = null;

    protected EPVideoPlayerView playerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here, not in initView, means events can be received before the view and
        // dialog exist.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
    }

    @Override
    protected void initView(View view) {
        playerView = view.findViewById(R.id.video_play_view);
        // Binding to the fragment rather than its activity lets the player follow the fragment's
        // own lifecycle.
        playerView.setLifecycleOwner(this);

        initProgress();
        // Must follow the playerView lookup so the listener captures the current player. If there
        // is no player, the weak reference holds null and callbacks do nothing.
        initPhoneListener();
    }

    private void initProgress() {
        progressDialog = new LoadingDialog2();
        progressDialog.createLoadingView(getActivity(), "");
        // Back cancels the dialog, but touches outside it do not.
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
            // The telephony service is taken from the host activity, so this needs the fragment to
            // be attached.
            TelephonyManager telephonyManager = (TelephonyManager) getActivity()
                    .getSystemService(Service.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (playerView != null) {
            playerView = null;
        }

        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }

        if (phoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getActivity()
                    .getSystemService(Service.TELEPHONY_SERVICE);
            // LISTEN_NONE ends callbacks for this listener instance.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }

    /**
     * Delivered on the main thread. Each branch is guarded by isCurrentpageFinish, and the
     * isShowing checks stop a duplicate show or dismiss.
     */
    public void onEventMainThread(EventCenter<Message> event) {
        switch (event.getEventCode()) {
            case "EVENT_FOR_NETWORD_WIFI_DISABLE":
                break;
            case "VIDEO_PROGRESS_LOADING": // 显示视频加载中
                if (isCurrentpageFinish() && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                break;
            case "VIDEO_PROGRESS_LOADING_END": // 视频加载结束,取消加载的progressDialog
                if (isCurrentpageFinish() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same muting rules as the activity's listener. The weak reference lets the player be
     * collected even while this listener is still registered.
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
            // Ringing and off-hook mute the player, and idle unmutes it.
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
