/*
 * Declares the template operations list, submit and delete, each started with a callback and
 * returning a Disposable for the running request.
 */
package com.mivanix.partner.homepage.myfeed.interactor;

import com.mivanix.partner.bean.homepage.MyFeedTemplateCategory;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @des 文章模板
 **/

public interface MyFeedCommentTemplateInteractor {


    /**
     * 获取模板列表数据
     * @param callBack
     */
    Disposable getTemplateList(GetTemplateListCallBack callBack);

    /**
     * @param templateId 模板ID
     * @param templateTitle
     * @param templateContent
     */
    Disposable submitTemplate(String templateId, String templateTitle, String templateContent, SubmitTemplateCallBack callBack);

    /**
     *  @param templateId
     */
    Disposable deleteTemplate(String templateId, DeleteTemplateCallBack callBack);

    /**
     * Each callback interface extends OnErrorCallBack, so one object receives both its success
     * call and the error calls declared there.
     */
    interface GetTemplateListCallBack extends OnErrorCallBack{

        /**
         * The list arrives grouped as MyFeedTemplateCategory items.
         */
        void onGetTemplateListSuccess(List<MyFeedTemplateCategory> list);
    }

    interface SubmitTemplateCallBack extends OnErrorCallBack {
        void onSubmitTemplateSuccess(String templateId);
    }

    interface DeleteTemplateCallBack extends OnErrorCallBack{
        void onDeleteTemplateSuccess(String templateId);
    }

}
