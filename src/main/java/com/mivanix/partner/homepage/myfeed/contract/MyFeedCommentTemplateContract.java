/*
 * Defines the MVP pair for comment templates. The presenter lists template categories, saves a new
 * template and deletes one by id, and the view gets one success callback for each action.
 */
package com.mivanix.partner.homepage.myfeed.contract;

import com.mivanix.partner.bean.homepage.MyFeedTemplateCategory;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface MyFeedCommentTemplateContract {
    interface View extends BaseView {
        void onGetTemplateListSuccess(List<MyFeedTemplateCategory> list);

        void onSubmitTemplateSuccess(String message);

        void onDeleteTemplateSuccess(String content);
    }

    interface Presenter extends BasePresenter<MyFeedCommentTemplateContract.View> {
        void getTemplateList();

        void submitTemplate( String categpryid, String title, String tcomment);

        void deleteTemplate(String templateId);
    }
}
