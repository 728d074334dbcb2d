/*
 * MVP contract for a news feed with categories. The presenter fetches the category list and pages
 * of news by type and page, both passed as strings. Each result list is delivered to its own view
 * callback.
 */
package com.mivanix.partner.market.contract;

import com.mivanix.partner.bean.yicheinformation.CatrgoryBean;
import com.mivanix.partner.bean.yicheinformation.YiCheInformationBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface YiCheInformationContract {

    interface View extends BaseView {

        /*
         * 获取易车资讯成功
         */
        void onNewSDataSuccess(List<YiCheInformationBean> list);

        /*
         * 获取新闻分类成功
         */
        void onCatrgoryDataSuccess(List<CatrgoryBean> list);


    }

    interface Presenter extends BasePresenter<View> {

         /*
         * 请求易车咨询
         */
        void getNewsData(String type,String page);


         /**
          * Takes no arguments; its result arrives through onCatrgoryDataSuccess.
          */
         void getCatrgoryList();


    }
}
