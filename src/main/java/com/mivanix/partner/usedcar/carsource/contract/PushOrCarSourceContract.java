/*
 * Contract for publishing or editing a used car source. The presenter loads initial data, common
 * parameters, VIN-based configuration and price, uploads a VIN image, and submits or drafts a
 * SendCarInfoBean. The view receives each result and also supplies state the presenter side can
 * read, such as car images, a consume parameter and whether draft saving has finished.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.CommonCurrencyBean;
import com.mivanix.partner.bean.usedcar.ExtensionInfo;
import com.mivanix.partner.bean.usedcar.InitSendCaSourceBean;
import com.mivanix.partner.bean.usedcar.SendCarInfoBean;
import com.mivanix.partner.bean.usedcar.UsedCarCommonDataBean;
import com.mivanix.partner.bean.usedcar.UsedCarVinBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.BaseBean;

import java.util.List;

public interface PushOrCarSourceContract {

    interface View extends BaseView {


        /**
         * Submission reports success with an ExtensionInfo and failure with a string.
         */
        void onSubmitUsedCarDataSuccess(ExtensionInfo data);

        void onSubmitUsedCarDataError(String data);

        /**
         * 获取常用车数据成功
         */
        void commonCurrencyDataSuccess(CommonCurrencyBean data);

        /**
         * clickGetCommonCurrencyData has its own callback, separate from
         * commonCurrencyDataSuccess. Both carry a CommonCurrencyBean, and the separate callbacks
         * let the view tell the two requests apart.
         */
        void clickCommonCurrencyDataSuccess(CommonCurrencyBean data);

        /**
         * 初始化加载车源数据成功
         */
        void initSecondCarDataSuccess(InitSendCaSourceBean data);


        /**
         * 根据Vin 获取到车所对应的配置
         */
        void onAutoConfigSuccess(UsedCarCommonDataBean data);

        /**
         * 证照信息
         */
        void showProveInfoView();

        /**
         * 上传图片成功
         */
        void upLoadVinImageSuccess(BaseBean<UsedCarVinBean> data);

        /**
         * 上传图片失败
         */
        void upLoadVinImageFail();

        /**
         * Along with getConsumeParam and getIsSaveDraftsFinish, these are view getters the
         * presenter side can read. The draft flag is a boxed Boolean, so any caller that unboxes
         * it must allow for null.
         */
        List<SendCarInfoBean.CarImgListBean> getCarImagesPath();

        String getConsumeParam();


        void onDateCalculationByLicensePlateDate(UsedCarCommonDataBean data);

        /**
         * 获取到车源价格
         */
        void onCarSourceStartCarPrice(UsedCarCommonDataBean data);

        /**
         * 保存草稿车源返回的信息
         */

        Boolean getIsSaveDraftsFinish();

        void onSaveDraftCarSourceSuccess(String carSourceImageUrl);

        /**
         * 通过车源编号，获取编辑车源信息
         */

        void onEditCarInfoSuccess(SendCarInfoBean data);

        /**
         * 跳转到证件拍照界面
         */

        void jumpCarSourceCertifyActivity();

    }

    interface Presenter extends BasePresenter<View> {

        void getCommonCurrencyData(String paramType);

        void clickGetCommonCurrencyData(String paramType);
        /**
         * 车源编辑需要初始化的数据
         */

        void initSecondCarData();

        /**
         * submitUsedCarData, getCarSourceStartCarPrice and saveDraftCarSource all take the same
         * SendCarInfoBean, so one filled bean can serve submit, price lookup and draft saving.
         */
        void submitUsedCarData(SendCarInfoBean sendCarInfoBean);

        /**
         * 据vin获取到车型丿配置
         */
        void getAutoConfig(String carYear);

        /**
         * 上传Vin的时候用到
         */
        void upLoadVinImage(String url);

        /**
         * 根据上牌时间计算车龄
         */
        void getDateCalculationByLicensePlateDate(String vin, String model);

        /**
         * vin 查询得到的出厂价格
         */
        void getCarSourceStartCarPrice(SendCarInfoBean sendCarInfoBean);

        /**
         * 保存草稿车源
         */
        void saveDraftCarSource(SendCarInfoBean sendCarInfoBean);

        /**
         * 车源编辑的时候需要查看之前的信息
         */
        void getEditCarInfoData(String carSourceId);
    }
}
