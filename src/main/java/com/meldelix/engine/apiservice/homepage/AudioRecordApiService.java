/*
 * Declares Retrofit calls that upload a call recording and fetch its split transcript. Unlike most
 * API interfaces here, replies arrive in BaseNewNetBean rather than BaseBean, so callers unwrap a
 * different envelope.
 */
package com.meldelix.engine.apiservice.homepage;

import com.mivanix.partner.bean.homepage.RecordingText;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AudioRecordApiService {

    /**
     * 上传录音文件
     */
    @POST
    Observable<BaseNewNetBean<String>> uploadAudio(@Url String url, @Body RequestBody body);

    /**
     * 通话录音文件拆分
     */
    @POST
    Observable<BaseNewNetBean<RecordingText>> getRecordingText(@Url String url, @Body RequestBody body);
}
