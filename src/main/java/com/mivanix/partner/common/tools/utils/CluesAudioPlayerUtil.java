/*
 * Plays an audio path through one MediaPlayer and shows progress on a bar, a played-time label
 * ending in "/", a duration label, a loading spinner and an error label. The constructor hooks
 * this object to the four player callbacks and starts a one-second Timer; while audio plays and a
 * non-null bar is not pressed, each tick sends a message that ProgressHandler handles on the
 * constructing thread's looper, moving the bar and advancing the played-time counter. The loading
 * and error views may be null; the labels must be set before preparation ends. Extra listeners
 * report preparation and completion, and the raw player can be read or swapped.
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

import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class CluesAudioPlayerUtil implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private MediaPlayer mMediaPlayer;
    private Timer mTimer = new Timer();
    private ProgressBar mProgressBar;
    private ProgressHandler progressHandler = new ProgressHandler(this);
    private int mDuration;
    private int playedSeconds;
    private int playedMinutes;
    private int durationMinutes;
    private int durationSeconds;
    private int bufferPercent;
    private TextView progressView;//显示已播放的时长
    private TextView durationView;//显示音频总时长
    private SimpleDateFormat timeFormat;
    private String durationText;
    private boolean isPreparedFlag;//音频是否准备完成标志
    private boolean hasErrorFlag;//是否有播放错误标志

    private OnCompletionListener completeListener;
    private OnPreparedListener preparedListener;

    public interface OnCompletionListener {
        void onComplete();
    }

    public void setDurationView(TextView view) {
        durationView = view;
    }

    public CluesAudioPlayerUtil(final ProgressBar progressBar, ProgressBar loadingBar, TextView errorView) {
        this.mProgressBar = progressBar;
        this.loadingBar = loadingBar;
        this.errorView = errorView;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        if (loadingBar != null)loadingBar.setVisibility(View.VISIBLE);
        if (errorView != null)errorView.setVisibility(View.GONE);
        timeFormat = new SimpleDateFormat("mm:ss");
        // UTC keeps the zone offset out of the formatted duration, so a Date built from a length
        // in milliseconds formats as that length's minutes and seconds.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Read once into a local so stop cannot null the field between the check and
                    // isPlaying.
                    MediaPlayer player = mMediaPlayer;
                    if (player == null) {
                        return;
                    }
                    // No messages are sent without a progress bar, which is what lets the handler
                    // use mProgressBar unchecked.
                    if (progressBar != null && player.isPlaying() && !progressBar.isPressed()) {
                        progressHandler.sendEmptyMessage(0);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }, 0, 1000);
    }

    private static class ProgressHandler extends Handler {
        private WeakReference<CluesAudioPlayerUtil> playerRef;

        public ProgressHandler(CluesAudioPlayerUtil audioPlayerUtil) {
            playerRef = new WeakReference<>(audioPlayerUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CluesAudioPlayerUtil util = playerRef.get();
            if (util == null || util.mMediaPlayer == null) return;
            int position = util.mMediaPlayer.getCurrentPosition();
            int total = util.mDuration;
            if (total > 0) {
                // For example, max 1000 and position 30000 ms of 120000 ms gives 250.
                long pos = util.mProgressBar.getMax() * position / total;
                util.mProgressBar.setProgress((int) pos);
            }
            // At the duration's final second, further ticks hold the counter there, and 60 seconds
            // rolls into the next minute only while minutes are below the duration's.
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
            // Two-digit parts plus a trailing "/", e.g. 1 minute 5 seconds shows 01:05/.
            if (util.playedMinutes >= 10) {
                if (util.playedSeconds >= 10) {
                    util.progressView.setText(util.playedMinutes + ":" + util.playedSeconds + "/");
                } else {
                    util.progressView.setText(util.playedMinutes + ":0" + util.playedSeconds + "/");
                }
            } else {
                if (util.playedSeconds >= 10) {
                    util.progressView.setText("0" + util.playedMinutes + ":" + util.playedSeconds + "/");
                } else {
                    util.progressView.setText("0" + util.playedMinutes + ":0" + util.playedSeconds + "/");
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
        hasErrorFlag = true;
        // Returning true keeps the player from also calling onCompletion; the loading and error
        // views are touched only if present.
        CommonUtils.showToast("通话录音播放失败");

        if (loadingBar != null) loadingBar.setVisibility(View.GONE);

        if (errorView != null) errorView.setVisibility(View.VISIBLE);

        return true;
    }

    /**
     * Clearing bufferPercent here makes the completion check judge each source on its own
     * buffering. An exception from these calls is only logged, so no error view or toast appears
     * and isPrepared stays false.
     */
    public void setSource(String path) {
        isPreparedFlag = false;
        bufferPercent = 0;
        playedSeconds = 0;
        playedMinutes = 0;
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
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
        if (loadingBar != null) loadingBar.setVisibility(View.GONE);
        if (errorView != null) errorView.setVisibility(View.GONE);
        isPreparedFlag = true;
        Logger.d("onPrepare");
        mDuration = mMediaPlayer.getDuration();
        // The formatter's minute field wraps at 60, so minutes come from the raw milliseconds and
        // the text is rebuilt: 3725000 ms formats as 02:05, minutes become 62, and the label reads
        // 62:05.
        durationText = timeFormat.format(new Date(mDuration));
        durationMinutes = mDuration / 60000;
        durationSeconds = Integer.valueOf(durationText.split(":")[1]);
        durationText = (durationMinutes < 10 ? "0" : "") + durationMinutes + ":" + durationText.split(":")[1];
        durationView.setText(durationText);
        // Without a bar the label instead shows the length as minutes and seconds with quote
        // marks, e.g. 2'5'/.
        if (mProgressBar != null){
            progressView.setText("00:00/");
        }else {
            progressView.setText(durationMinutes + "'" + durationSeconds +"'/");
        }
        // Called last, after the labels and limits are ready.
        if (preparedListener != null)preparedListener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.d("onCompletion");
        // Finishing before buffering reached 100% counts as a failure: the error view is shown (it
        // must be non-null here) and the completion listener is skipped.
        if (bufferPercent != 100) {
            hasErrorFlag = true;
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        // Limits are refreshed and counters cleared so a replay counts from zero.
        mDuration = mMediaPlayer.getDuration();
        durationText = timeFormat.format(new Date(mDuration));
        durationMinutes = mDuration / 60000;
        durationSeconds = Integer.valueOf(durationText.split(":")[1]);
        playedSeconds = 0;
        playedMinutes = 0;
        if (completeListener != null)completeListener.onComplete();
    }

    /**
     * A second call does nothing; after it the player is null and getMediaPlayer returns null.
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

    public void setOnPreparedListener(OnPreparedListener preparedListener){
        this.preparedListener = preparedListener;
    }

    public interface OnPreparedListener{
        void onPrepared();
    }
    private TextView errorView;

    public MediaPlayer getMediaPlayer(){
        return mMediaPlayer;
    }

    /**
     * Only replaces the reference: the callbacks and stream type set in the constructor are not
     * applied to the new player.
     */
    public void setMediaPlayer(MediaPlayer player){
        mMediaPlayer = player;
    }
}
