package com.mivanix.partner.common.router.arouter.service.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mivanix.partner.common.router.jsBridge.callback.AudioRecordEndListener;

/**
 * ARouter provider contract that starts audio recording from an activity and reports the end
 * through AudioRecordEndListener.
 */
public interface MyCardAudioCallService extends IProvider {

    void callRecordAudio(Activity context, AudioRecordEndListener listener);
}
