/*
 * Contract for appealing a lead. The presenter loads appeal details and call recording segments by
 * conversation id, uploads one LocalMedia file at a time, and saves the edited
 * CluesApplealDetailBean. Upload outcomes come back as the same LocalMedia type, so the view can
 * match which file succeeded or failed.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.ApplealDataBean;
import com.mivanix.partner.bean.usedcar.CluesApplealDetailBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface CluesAppealContract {
    interface View extends BaseView {

        /**
         * 保存提交申诉成功
         */
        void onSaveDataSuccess();

        /**
         * 线索详情数据
         */
        void onInitAppealDetailsSuccess(CluesApplealDetailBean applealDataBean);

        /**
         * 线索申诉段落详情数据
         */
        void onInitAppealDataSuccess(List<ApplealDataBean.RecordingFileUrlsBean> data);

        /**
         * 上传单个个文件成功
         */
        void upLoadPhotoSuccess(LocalMedia data);

        /**
         * 上传单个文件失败
         */
        void upLoadImageFail(LocalMedia image);
    }

    /**
     * Both load requests key on the conversation id rather than a lead id.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 初始化线索申诉详情数据
         */
        void initCluesAppealData(String conversationId);

        /**
         * 获取 通话录音 数据
         */
        void getAppealData(String conversationId);

        /**
         * 保存数据
         */
        void saveData(CluesApplealDetailBean cluesApplealDetailBean);

        /**
         * 上传文件
         */
        void upLoadPhoto(LocalMedia image);
    }
}
