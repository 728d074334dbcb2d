/*
 * Pairs two image uploads, a data collection report image and a shop image. Each takes a local
 * path on the presenter side and answers the view through separate success and failure callbacks
 * that carry a string.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface CarSourceCertifyContract {

    interface View extends BaseView {

        //数据采集报告-返回图片地址成功
        void onUpLoadDateImageSuccess(String data);
        //数据采集报告-返回图片失败
        void onUpLoadDateImageFail(String data);

        //奕信图片-返回图片地址成功
        void onUpLoadShopImageSuccess(String data);
        //奕信图片-返回图片失败
        void onUpLoadShopImageFail(String data);
    }

    interface Presenter extends BasePresenter<View> {
        void upLoadDateImage(String path);

        void upLoadShopImage(String path);

    }
}
