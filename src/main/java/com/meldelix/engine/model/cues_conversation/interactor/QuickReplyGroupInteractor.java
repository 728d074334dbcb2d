/*
 * Declares listing, deleting by id and adding by name for quick-reply groups. Each call returns an
 * RxJava Disposable and answers through its own callback extending OnErrorCallBack.
 */
package com.meldelix.engine.model.cues_conversation.interactor;

import com.mivanix.partner.bean.QuickReplyGroup;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 快捷回复分组
 */
public interface QuickReplyGroupInteractor {
    Disposable getGroupList(GetQuickReplyGroupListCallBack callBack);

    Disposable deleteGroup(String id, DeletetGroupCallBack callBack);

    Disposable insertGroup(String name, InsertGroupCallBack callBack);

    /**
     * 查询快捷回复分组列表
     */
    interface GetQuickReplyGroupListCallBack extends OnErrorCallBack {
        void onGetGroupListSuccess(List<QuickReplyGroup> result);
    }

    /**
     * 删除快捷回复分组
     */
    interface DeletetGroupCallBack extends OnErrorCallBack {
        /**
         * Delete and insert report success only as a message string; neither hands back the
         * changed QuickReplyGroup.
         */
        void onDeleteGroupSuccess(String msg);
    }

    /**
     * 新增快捷回复分组
     */
    interface InsertGroupCallBack extends OnErrorCallBack {
        void onInsertGroupSuccess(String msg);
    }
}
