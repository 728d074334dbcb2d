package com.meldelix.engine.apiservice.yichejournal;

import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Description: 易车万象
 */

public interface YiCheJournalApiService {

    /**
     * 获取易车时间杂志分类列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<YiCheJournalBean>>> GetMagazineCategory(@Url String url, @Body RequestBody body);

    /**
     * 获取易车时间杂志列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<YiCheJournalContentBean>>> GetMagazineList(@Url String url, @Body RequestBody body);

    /**
     * 获取易车时间最新杂志
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<YiCheJournalBean>> GetLastMagazine(@Url String url, @Body RequestBody body);

}
