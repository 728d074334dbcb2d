/*
 * Retrofit contract for issue posts: it fetches a list of IssueBean records, uploads images,
 * publishes text, and deletes. Every method is a bare @POST, so the endpoint comes wholly from the
 * @Url argument and the caller builds the RequestBody.
 */
package com.meldelix.engine.apiservice.market;

import com.meldelix.engine.db.DBModel.IssueBean;
import com.mivanix.partner.bean.FeedSuccessBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IssueApiService {

    @POST
    Observable<BaseBean<List<IssueBean>>> getIssueList(@Url String url, @Body RequestBody RequestBody);

    //上传图片
    @POST
    Observable<BaseBean<String>> postImages(@Url String url, @Body RequestBody RequestBody);

    //发布
    @POST
    Observable<BaseBean<FeedSuccessBean>> postTexts(@Url String url, @Body RequestBody RequestBody);

    /**
     * This upload returns only a Boolean, while postFeedImages below returns a FeedSuccessBean
     * like postTexts.
     */
    @POST
    Observable<BaseBean<Boolean>> postFeedBackImages(@Url String url, @Body RequestBody RequestBody);

    @POST
    Observable<BaseBean<FeedSuccessBean>> postFeedImages(@Url String url, @Body RequestBody RequestBody);

    @POST
    Observable<BaseBean<String>> deleteIssue(@Url String url, @Body RequestBody RequestBody);


}
