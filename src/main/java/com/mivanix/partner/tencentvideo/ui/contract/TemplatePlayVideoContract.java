/*
 * MVP pair for template playback: the presenter fetches one template by id, and the view receives
 * its detail bean with the storyboard entries.
 */
package com.mivanix.partner.tencentvideo.ui.contract;

import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface TemplatePlayVideoContract {

    interface View extends BaseView {
        void getTemplateVideoDetails(TemplateVideoDetaiBean videoBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getTemplateVideoDetail(String templateId);
    }
}
