package com.meldelix.engine.apiservice.homepage;

import com.mivanix.partner.bean.homepage.RecordingText;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AudioRecordApiService {

    /**
     * 上传录音文件
     */
    @POST
    g<BaseNewNetBean<String>> uploadAudio(@Url String url, @Body v body);

    /**
     * 通话录音文件拆分
     */
    @POST
    g<BaseNewNetBean<RecordingText>> getRecordingText(@Url String url, @Body v body);
}
