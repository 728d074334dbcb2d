/*
 * Declares the MVP pair for the short video list. The Presenter requests videos, labels, cars,
 * templates and recommended videos, and marks a video by id through upLoadVideo. The View receives
 * each result through a matching success callback, plus a failure callback for the video list and
 * a refresh of the unverified count.
 */
package com.mivanix.partner.tencentvideo.ui.contract;

import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * 短视频列表Contract类
 */
public interface MarketVideoContract {

    interface View extends BaseView {

        /**
         * The list arrives together with a lastVideoId value, matching the argument of the same
         * name that getVideoList and getRecommendVideoList take.
         */
        void getVideoListSuccess(List<MarkerVideoBean> videoList, String lastVideoId);

        void getLabelListSuccess(List<ShortVideoLabelBean> labelList);

        void getCarListSuccess(List<MarkerVideoCarBean> carList);

        void getTemplateListSuccess(List<VideoTemplateBean> templateList);

        void updateCardVideoSuccess();

        void getRecommendVideoListSuccess(List<MarkerVideoBean> videoList);

        void showLoadVideoListFailed();

        void refreshUnVerifiedNum(int videoCount);
    }

    interface Presenter extends BasePresenter<View> {

        void getVideoList(String labelId, String carId, String lastVideoId, String keyword);

        void getLabelList();

        void getCarList();

        void getTemplateList();

        void upLoadVideo(String videoId);

        void getRecommendVideoList(String lastVideoId, String keyword);
    }

}
