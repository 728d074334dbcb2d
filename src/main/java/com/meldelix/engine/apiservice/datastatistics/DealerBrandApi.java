package com.meldelix.engine.apiservice.datastatistics;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.homepage.homepage.datastatistics.DealerBrandWrapBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface DealerBrandApi {
    /**
     * 获取店品牌内数据
     */
    @POST
    g<BaseBean<DealerBrandWrapBean>> getDealerBrandList(@Url String url, @Body v body);

}
