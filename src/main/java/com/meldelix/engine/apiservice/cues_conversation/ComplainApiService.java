package com.meldelix.engine.apiservice.cues_conversation;

import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.g;

import java.util.List;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Unlike most of these services, it wraps results in BaseNewNetBean, not BaseBean, so callers need
 * that wrapper's success checks.
 */
public interface ComplainApiService {

    /**
     * 投诉原因列表接口
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    g<BaseNewNetBean<List<ComplainBean>>> getReasonList(@Url String url, @Body v body);

    /**
     * 客户投诉接口
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    g<BaseNewNetBean<String>> submitComplain(@Url String url, @Body v body);

}
