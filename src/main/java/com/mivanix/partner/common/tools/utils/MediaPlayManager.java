/*
 * Plays one local audio file at a time through a single MediaPlayer field. play releases any
 * previous player before creating a new one, prepares it asynchronously, reports the duration in
 * whole seconds to the listener and then starts playback; on completion the player is released and
 * the listener notified. pause, resumePlay and stop act only on the current player, and stop also
 * releases it so hasPlayer turns false.
 */
package com.mivanix.partner.common.tools.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;

public class MediaPlayManager {

    private MediaPlayer mediaPlayer;

    public boolean hasPlayer() {
        if (mediaPlayer != null) {
            return true;
        }
        return false;
    }

    public void play(String filePath) throws Exception {
        if (!new File(filePath).exists()) {
            throw new Exception("当前文件不存在");
        }
        try {
            // Stopping and releasing the previous player first means this manager holds at most
            // one player.
            stop();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The duration in milliseconds is rounded up to whole seconds: 2300 ms gives
                    // 2.3, and ceil makes it 3.
                    int mediaTime = (int) Math.ceil(mediaPlayer.getDuration() / 1000.); // 获取语音时长
                    Log.i("mediaPlayer.getDuration", "=======================mediaPlayer.getDuration:" + mediaTime);
                    if (audioStateListener != null) {
                        audioStateListener.onStart(mediaTime);
                    }
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    // The field is cleared only if it still refers to this player, so a completion
                    // from an older player cannot null out a newer one started by a later play.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                    if (audioStateListener != null) {
                        audioStateListener.onCompletion();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // On a setup failure the partly built player is released and the error is rethrown as
            // a plain Exception carrying only the message.
            stop();
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 暂停播放音频
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 继续播放音频
     */
    public void resumePlay() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * 停止播放音频
     */
    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private OnAudioStateListener audioStateListener;

    public interface OnAudioStateListener {
        void onStart(int duration);

        void onCompletion();
    }

    public void setAudioStateListener(OnAudioStateListener audioStateListener) {
        this.audioStateListener = audioStateListener;
    }
}
