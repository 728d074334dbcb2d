/*
 * Streams audio from a path through one MediaPlayer and mirrors playback in a progress bar, a
 * played-time label, a duration label, a loading spinner and an error label. The constructor
 * registers this object for the four player callbacks and starts a one-second Timer whose ticks
 * become messages for ProgressHandler, which updates the bar and the played-time counter on the
 * constructing thread. Callers set both labels before preparation ends, call setSource, wait for
 * isPrepared, then play; stop releases everything for good.
 */
package com.mivanix.partner.common.tools.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @description: 在线播放音频工具类
 */
public class AudioPlayerUtil implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private MediaPlayer mMediaPlayer;
    private Timer mTimer = new Timer();
    private ProgressBar mProgressBar;
    /**
     * Built during construction, so the no-argument Handler constructor ties it to that thread's
     * looper; messages sent from the timer thread are handled, and views updated, there.
     */
    private ProgressHandler progressHandler = new ProgressHandler(this);
    private int mDuration;
    /**
     * A counter advanced one second per handler message, not read from the player; the duration
     * minutes and seconds below cap it.
     */
    private int playedSeconds;
    private int playedMinutes;
    private int durationMinutes;
    private int durationSeconds;
    /**
     * Last buffering percentage reported; onCompletion treats anything other than 100 as an
     * interrupted stream.
     */
    private int bufferPercent;
    private TextView progressView;//显示已播放的时长
    private TextView durationView;//显示音频总时长
    private SimpleDateFormat timeFormat;
    private String durationText;
    private boolean isPreparedFlag;//音频是否准备完成标志
    private boolean hasErrorFlag;//是否有播放错误标志

    private OnCompletionListener completeListener;

    public interface OnCompletionListener {
        void onComplete();
    }

    public void setDurationView(TextView view) {
        durationView = view;
    }

    public AudioPlayerUtil(final ProgressBar progressBar, ProgressBar loadingBar, TextView errorView) {
        this.mProgressBar = progressBar;
        this.loadingBar = loadingBar;
        this.errorView = errorView;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        loadingBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        timeFormat = new SimpleDateFormat("mm:ss");
        // Runs every 1000 ms on the Timer's own thread, so it only posts message 0 and never
        // touches views; while the bar is pressed no message is sent, so the handler leaves the
        // bar alone.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (mMediaPlayer == null) {
                        return;
                    }
                    if (mMediaPlayer.isPlaying() && (progressBar == null || !progressBar.isPressed())) {
                        progressHandler.sendEmptyMessage(0);
                    }
                } catch (IllegalStateException e) {
                    // isPlaying throws IllegalStateException in some player states; the tick just
                    // logs it and tries again a second later.
                    e.printStackTrace();
                }
            }
        }, 0, 1000);
    }

    private static class ProgressHandler extends Handler {
        private WeakReference<AudioPlayerUtil> playerRef;

        public ProgressHandler(AudioPlayerUtil audioPlayerUtil) {
            playerRef = new WeakReference<>(audioPlayerUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AudioPlayerUtil util = playerRef.get();
            if (util == null || util.mMediaPlayer == null) return;
            int position = util.mMediaPlayer.getCurrentPosition();
            int total = util.mDuration;
            if (total > 0 && util.mProgressBar != null) {
                // Scales position to the bar's range, e.g. max 100, position 62500 ms, total
                // 125000 ms gives 50.
                long pos = util.mProgressBar.getMax() * position / total;
                util.mProgressBar.setProgress((int) pos);
            }
            // Worked case for a 1:30 clip: at 1:30 the next tick makes 31 seconds, which is
            // clamped back to 30; at 0:59 the tick makes 60, which rolls to 1:00 because minutes
            // are below the duration's 1.
            if (util.playedSeconds < 60){
                util.playedSeconds += 1;
                if (util.playedMinutes == util.durationMinutes && util.playedSeconds > util.durationSeconds){
                    util.playedSeconds = util.durationSeconds;
                }
            }
            if (util.playedSeconds == 60){
                util.playedSeconds = 0;
                if (util.playedMinutes < util.durationMinutes)util.playedMinutes += 1;
            }
            // Pads each part to two digits, e.g. 3 minutes 7 seconds shows 03:07; progressView
            // must be set before playback starts.
            if (util.playedMinutes >= 10) {
                if (util.playedSeconds >= 10) {
                    util.progressView.setText(util.playedMinutes + ":" + util.playedSeconds);
                } else {
                    util.progressView.setText(util.playedMinutes + ":0" + util.playedSeconds);
                }
            } else {
                if (util.playedSeconds >= 10) {
                    util.progressView.setText("0" + util.playedMinutes + ":" + util.playedSeconds);
                } else {
                    util.progressView.setText("0" + util.playedMinutes + ":0" + util.playedSeconds);
                }
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.d("onBufferingUpdate", percent + "");
        this.bufferPercent = percent;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error handled, so the player does not also call onCompletion;
        // the flag stays set until setError clears it.
        hasErrorFlag = true;
        CommonUtils.showToast(MyApplication.getApplication().getString(R.string.audio_loading_failed_exit));

        loadingBar.setVisibility(View.GONE);

        errorView.setVisibility(View.VISIBLE);

        return true;
    }

    /**
     * Counters restart at zero before the player is reset; preparation finishes later in
     * onPrepared. An exception from these calls goes through onError, giving the same toast and
     * error view as a playback failure.
     */
    public void setSource(String path) {
        isPreparedFlag = false;
        playedSeconds = 0;
        playedMinutes = 0;
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void play() {
        mMediaPlayer.start();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public boolean isPrepared() {
        return isPreparedFlag;
    }

    public boolean hasError() {
        return hasErrorFlag;
    }

    public void setError(boolean hasError) {
        hasErrorFlag = hasError;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loadingBar.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        isPreparedFlag = true;
        Logger.d("onPrepare");
        mDuration = mMediaPlayer.getDuration();
        // Formats milliseconds as minutes and seconds, e.g. 125000 gives 2 and 125 % 60 = 5, so
        // "02:05"; minutes are not capped at 59, and both parts are parsed back into the counter
        // limits.
        durationText = String.format(Locale.US, "%02d:%02d", mDuration / 60000, (mDuration / 1000) % 60);
        durationMinutes = Integer.valueOf(durationText.split(":")[0]);
        durationSeconds = Integer.valueOf(durationText.split(":")[1]);
        durationView.setText(durationText);
        // Without a progress bar the label shows the total length instead, e.g. 2'5''.
        if (mProgressBar != null){
            progressView.setText("00:00");
        }else {
            progressView.setText(durationMinutes + "'" + durationSeconds +"''");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.d("onCompletion");
        // Completion before buffering reached 100% is treated as a broken stream: only the error
        // view is shown and the listener is not called.
        if (bufferPercent != 100) {
            hasErrorFlag = true;
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        mDuration = mMediaPlayer.getDuration();
        durationText = String.format(Locale.US, "%02d:%02d", mDuration / 60000, (mDuration / 1000) % 60);
        durationMinutes = Integer.valueOf(durationText.split(":")[0]);
        durationSeconds = Integer.valueOf(durationText.split(":")[1]);
        playedSeconds = 0;
        playedMinutes = 0;
        if (completeListener != null)completeListener.onComplete();
    }

    /**
     * A second call does nothing because the player is already null; the object cannot be reused
     * afterwards.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            progressHandler.removeMessages(0);
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mTimer.cancel();
        }
    }

    public void setProgressView(TextView textView) {
        this.progressView = textView;
    }

    private ProgressBar loadingBar;

    public void setOnCompleteListener(OnCompletionListener completeListener) {
        this.completeListener = completeListener;
    }

    private TextView errorView;
}
