/*
 * MVP contract for publishing a feed post. The view supplies the post content through
 * getPushFeedData and gets a callback for each outcome. Photos are uploaded one LocalMedia at a
 * time, and each upload is reported back with a media object, whether it succeeds or fails. A
 * video signature is fetched separately and delivered as a string. The push itself takes no
 * arguments, and its whole BaseNewNetBean response goes back to the view.
 */
package com.mivanix.partner.market.contract;

import com.mivanix.partner.bean.SendFeedInfoBean;
import com.mivanix.partner.bean.SendTheFeedBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.luck.picture.lib.entity.LocalMedia;

public interface SendTheFeedContract {
    interface View extends BaseView {

        /**
         * 获取推送的数据
         */
        SendFeedInfoBean getPushFeedData();

        /**
         * 图片上传后
         */
        void upLoadPhotoSuccess(LocalMedia media);

        /**
         * 图片上传对失败后
         */
        void upLoadImageFail(LocalMedia media);


        /**
         * 签名获取成功
         */
        void getSignSuccess(String sign);


        /**
         * 推送信息流成功
         */
        void onPushFeedSuccess(BaseNewNetBean<SendTheFeedBean> userInfo);
    }

    interface Presenter extends BasePresenter<SendTheFeedContract.View> {

        /**
         * 上传图片
         */
        void upLoadPhoto(LocalMedia media);

        /**
         * 获取签名
         */
        void getVideoSign();

        /**
         * 获推送信息流
         */
        void pushFeeds();


    }
}
