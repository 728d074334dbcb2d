/*
 * A dialog that plays an audio URL through AudioPlayerUtil, with a play/pause button, progress
 * bar, time labels, buffering spinner and error label. The constructor binds the views and
 * registers a receiver for the close-system-dialogs broadcast. show builds the player, and dismiss
 * unbinds the views, stops playback and unregisters the receiver. The button's tag holds the
 * action the next tap performs; the click handler, the completion callback and the receiver all
 * read it, and they change it only through updatePlayState.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.utils.AudioPlayerUtil;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 音频播放弹框
 */

public class AudioPlayerDialog extends Dialog {

    /**
     * STATE_PLAY means the next tap starts playback. STATE_PAUSE means audio is playing and the
     * next tap pauses it.
     */
    private static final int STATE_PLAY = 0;
    private static final int STATE_PAUSE = 1;

    @BindView(R.id.state)
    ImageView audioState;
    @BindView(R.id.current_time)
    TextView currentTime;
    @BindView(R.id.audio_progress)
    ProgressBar audioProgress;
    @BindView(R.id.total_time)
    TextView totalTime;
    @BindView(R.id.imageClose)
    ImageButton imageClose;
    @BindView(com.mivanix.partner.common.R.id.loading_progress)
    ProgressBar loadingProgress;//缓冲动画
    @BindView(R.id.tv_failed)
    TextView tv_failed;

    /**
     * Kept so that dismiss can release the bindings.
     */
    private final Unbinder unbinder;
    private String url;
    private Context mContext;
    private AudioPlayerUtil audioPlayerUtil;

    public AudioPlayerDialog(@NonNull Context context, String url) {
        super(context, R.style.ClueDialog);
        setContentView(R.layout.dialog_audio_player);
        unbinder = ButterKnife.bind(this);
        this.url = url;
        this.mContext = context;
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.4f);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //注册监听home键，如果正在播放点击home键就停止播放
        mContext.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Sets the tag and the icon together, so the state the handlers read always matches what the
     * user sees.
     */
    private void updatePlayState(int playState) {
        switch (playState) {
            case STATE_PLAY:
                audioState.setTag(STATE_PLAY);
                audioState.setImageResource(R.drawable.audio_play);
                break;
            case STATE_PAUSE:
                audioState.setTag(STATE_PAUSE);
                audioState.setImageResource(R.drawable.audio_pause);
                break;
        }
    }

    @OnClick({R.id.imageClose, R.id.state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageClose:
                dismiss();
                break;
            case R.id.state:

                // With no URL, a tap only shows a toast and the state stays unchanged.
                if (TextUtils.isEmpty(url)) {
                    CommonUtils.showToast(mContext.getString(R.string.audio_no_url));
                    return;
                }

                // Reads back the tag written by updatePlayState; for example, tag 0 (STATE_PLAY)
                // means start playback.
                int playState = Integer.valueOf(view.getTag().toString());

                switch (playState) {
                    case STATE_PLAY:

                        boolean prepared = audioPlayerUtil.isPrepared();
                        boolean hasError = audioPlayerUtil.hasError();

                        // A load error takes priority and only shows a toast. While the player is
                        // still preparing, a tap shows a loading toast and the user must tap
                        // again.
                        if (hasError) {
                            CommonUtils.showToast(mContext.getString(R.string.audio_loading_failed_exit));
                            return;
                        }

                        if (prepared) {
                            audioPlayerUtil.play();
                            updatePlayState(STATE_PAUSE);
                        } else {
                            CommonUtils.showToast(mContext.getString(R.string.audio_loading));
                        }

                        break;
                    case STATE_PAUSE:
                        audioPlayerUtil.pause();
                        updatePlayState(STATE_PLAY);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private void initPlayer() {
        // Must run after binding, since it hands the bound views to the player; show calls it on
        // every show.
        audioPlayerUtil = new AudioPlayerUtil(audioProgress, loadingProgress, tv_failed);
        audioPlayerUtil.setProgressView(currentTime);
        audioPlayerUtil.setDurationView(totalTime);
        //初始化播放状态
        updatePlayState(STATE_PLAY);
        audioPlayerUtil.setSource(url);
        audioPlayerUtil.setOnCompleteListener(new AudioPlayerUtil.OnCompletionListener() {
            @Override
            public void onComplete() {
                // Ignored once the dialog is hidden. Otherwise it fills the bar to its max and
                // returns the button to play.
                if (isShowing()) {
                    audioProgress.setProgress(audioProgress.getMax());
                    updatePlayState(STATE_PLAY);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        initPlayer();
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the close button, unbinds the views, stops the player and
        // unregisters the receiver.
        super.dismiss();
        unbinder.unbind();
        audioPlayerUtil.stop();
        //注销广播
        mContext.unregisterReceiver(homeKeyReceiver);
    }

    /**
     * Reacts only when the broadcast's reason extra is the home key or recent apps and the tag is
     * STATE_PAUSE, meaning audio is playing. It then simulates a tap, which pauses playback and
     * sets the tag back to STATE_PLAY.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY) || TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {
                    if (Integer.valueOf(audioState.getTag().toString()) == STATE_PAUSE) {
                        onViewClicked(audioState);
                    }
                }
            }
        }
    };
}
