/*
 * Declares two audio-recording calls, each returning a Disposable: fetch the recording text, and
 * upload audio with URL params plus a caller-built RequestBody.
 */
package com.meldelix.engine.model.uploadImages.interactor;

import com.mivanix.partner.bean.homepage.RecordingText;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface AudioRecordInteractor {

    Disposable getRecordingText(final GetRecordingTextCallBack callback);

    Disposable uploadAudio(HashMap<String, String> params,RequestBody requestBody, final UploadAudioRequestCallBack callback);

    interface GetRecordingTextCallBack extends OnErrorCallBack {
        void getRecordingTextSuccess(RecordingText recordingText);

    }

    /**
     * Success receives the returned data string and the server message as two separate arguments.
     */
    interface UploadAudioRequestCallBack extends OnErrorCallBack{
        void uploadAudioSuccess(String audio,String msg);
    }
}
