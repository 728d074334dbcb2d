/*
 * Provides the audio recording service that is registered with ARouter under /home/MyCardAudio.
 * Each callRecordAudio call opens a new AudioRecordDialog on the given activity and sets the
 * caller's listener before showing it. init does nothing.
 */
package com.mivanix.partner.homepage.myfeed.audio;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.common.router.arouter.service.home.MyCardAudioCallService;
import com.mivanix.partner.common.router.jsBridge.callback.AudioRecordEndListener;
import com.mivanix.partner.homepage.myfeed.widget.AudioRecordDialog;

/**
 * @描述: 录音
 */
@Route(path = "/home/MyCardAudio")
public class MyCardAudioCallImpl implements MyCardAudioCallService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void callRecordAudio(Activity activity, AudioRecordEndListener recordEndListener) {
        AudioRecordDialog dialog = new AudioRecordDialog(activity);
        dialog.setRecordEndListener(recordEndListener);
        dialog.show();
    }
}
