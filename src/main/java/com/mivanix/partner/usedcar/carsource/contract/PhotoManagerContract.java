/*
 * Contract for photo upload and lead appeal. The presenter uploads LocalMedia one at a time, saves
 * a path, initializes and submits an appeal by clue id, and validates a QR code. The view also
 * exposes its appeal images through getApllealImagesPath, while appeal itself takes no image list.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.InitAppealBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface PhotoManagerContract {

    interface View extends BaseView {

        /**
         * 上传图片成功
         */
        void upLoadPhotoSuccess(LocalMedia data);

        /**
         * 申诉初始化数据加载成功
         */
        void onInitAppealSucess(InitAppealBean data);


        void onValidateQrcodeSucess(BaseBean<InitAppealBean> data);

        List<LocalMedia> getApllealImagesPath();

        /**
         * 上传失败
         */
        void upLoadImageFail(LocalMedia image);
    }

    interface Presenter extends BasePresenter<View> {

        void upLoadPhoto(LocalMedia path);

        void savePhotoPath(String path);

        void initAppeal(String clueId);

        void appeal(String clueId, String tellePhone, String phoneRemark);

        void validateQrcode(String qrcode);
    }
}
