/*
 * Plays the shutter click for the capture screens through one shared instance, created on the
 * first getInstance call with the application context. The click is loaded once in the
 * constructor. Each playShutterSound call plays it only when the ringer mode is normal, or when no
 * audio service was found.
 */
package com.mivanix.partner.zxing.camera;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaActionSound;

/**
 * The shutter click of the capture screens; silent while the phone's ringer is off.
 */
public class CameraSoundHelper {

    private static CameraSoundHelper instance;

    private final AudioManager audioManager;
    private final MediaActionSound sound = new MediaActionSound();

    private CameraSoundHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        sound.load(MediaActionSound.SHUTTER_CLICK);
    }

    public static synchronized CameraSoundHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CameraSoundHelper(context);
        }
        return instance;
    }

    public void playShutterSound() {
        // With no audio service the ringer mode can't be read, so the click plays.
        if (audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            sound.play(MediaActionSound.SHUTTER_CLICK);
        }
    }
}
