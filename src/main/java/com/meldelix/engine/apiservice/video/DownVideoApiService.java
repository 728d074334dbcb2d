/*
 * Declares one Retrofit GET call that downloads a video from a caller-supplied address; @Streaming
 * leaves the body unbuffered, so the subscriber must read the bytes and close the body.
 */
package com.meldelix.engine.apiservice.video;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownVideoApiService {

    /**
     * 下載視頻
     *
     * @param videoUrl
     */
    @Streaming
    @GET
    Observable<ResponseBody> downVideo(@Url String videoUrl);

}
