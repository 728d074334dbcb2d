/*
 * Pairs an MVP view and presenter for the upload screen. Each presenter request (sign, video
 * categories, two bind checks) has a matching view callback for its result, and only getSign also
 * has a failure callback, getSignFailer.
 */
package com.mivanix.partner.txcloud.upload.contract;

import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface GetVideoSignContract {

    interface View extends BaseView {

        void getSignSuccess(String sign);

        String getAppSourceContext();

        void getSignFailer();

        void getVideoCategoriesSuccess(List<VideoCategory> categories);

        /**
         * 微视帐号是否与经销商帐号绑定 搜索结果
         */
        void getHasBindWeiShiSuccess(Boolean hasBind);

        /**
         * Receives the result of getPushHasBindWeiShi, apart from getHasBindWeiShiSuccess.
         */
        void getPushHasBindWeiShiSuccess(Boolean hasBind);
    }

    interface Presenter extends BasePresenter<GetVideoSignContract.View> {

        void getSign();

        void getVideoCategories();

        /**
         * 搜索微视帐号是否与经销商帐号绑定
         */
        void getHasBindWeiShi();

        void getPushHasBindWeiShi();

    }

}
