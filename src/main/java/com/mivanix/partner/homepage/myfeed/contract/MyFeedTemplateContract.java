/*
 * Defines the MVP pair for browsing templates by label. The presenter loads the label list and
 * also pages of templates for a given label, and the view gets one callback for each kind of
 * result.
 */
package com.mivanix.partner.homepage.myfeed.contract;

import com.mivanix.partner.bean.FeedTemplateListLabelBean;
import com.mivanix.partner.bean.homepage.MyFeedTemplateLIstBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * @description 我的提醒评论模板
 */

public interface MyFeedTemplateContract {
    interface View extends BaseView {
        void onGetTemplateListSuccess(List<MyFeedTemplateLIstBean> pagedata);
        void onGetLabelListSucces(List<FeedTemplateListLabelBean> pagedata);
    }
    interface Presenter extends BasePresenter<MyFeedTemplateContract.View> {
        /**
         * MyFeedTemplateImpl sends these values as labelId and lastTempId.
         */
        void getTemplateList(String lableid,String lastTempId);
        void getLabelList();
    }
}
