/*
 * Declares Retrofit calls for feed templates, one fetching the label list and the other the
 * template list. Both post a caller-built body to a given URL and answer in BaseNewNetBean.
 */
package com.meldelix.engine.apiservice.homepage;

import com.mivanix.partner.bean.FeedTemplateListLabelBean;
import com.mivanix.partner.bean.homepage.MyFeedTemplateLIstBean;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MyFeedTemplateApiService {
    /**
     * 获取标签列表
     */
    @POST
    Observable<BaseNewNetBean<List<FeedTemplateListLabelBean>>> getLabelList(@Url String url, @Body RequestBody body);

    /**
     * Posts to the caller's URL and emits the template entries as a list of
     * MyFeedTemplateLIstBean, separate from the label list above.
     */
    @POST
    Observable<BaseNewNetBean<List<MyFeedTemplateLIstBean>>> getTemplateList(@Url String url, @Body RequestBody body);
}
