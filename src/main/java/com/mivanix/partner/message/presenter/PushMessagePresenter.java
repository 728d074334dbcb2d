/*
 * Loads one page of push messages for the attached view and marks them read when the newest one
 * returned is unread. initialize starts the first load. Paging and category come from the view,
 * and the request goes through a PushMessageImpl interactor. Because the presenter passes itself
 * as the callback, results come back into GetPushMessageSuccess, which hands the list to the view
 * and may then call messageReaded. The view from BasePresenter2 must be attached before any of
 * these methods run.
 */
package com.mivanix.partner.message.presenter;

import com.meldelix.engine.model.cues_conversation.impl.PushMessageImpl;
import com.meldelix.engine.model.cues_conversation.interactor.PushMessageInteractor;
import com.mivanix.partner.bean.PushMessageBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.message.contract.PushMessageContract;

import java.util.HashMap;
import java.util.List;

public class PushMessagePresenter extends BasePresenter2<PushMessageContract.View> implements PushMessageInteractor.PushMessageRequestCallBack, PushMessageContract.Presenter {
    private PushMessageInteractor pushMessageInteractor = new PushMessageImpl();


    @Override
    public void getMessageList() {
        view.onLoading();
        HashMap<String, String> map = new HashMap<>();
        // PAGE_SIZE is concatenated into a string because every value in this map is a String.
        map.put("pagesize", "" + AppConstants.PAGE_SIZE);
        map.put("lastpagekey", view.getLastpagekey());//最后一条推送消息主键
        map.put("msgtypelogic", view.getMsgtypelogic());//分类
        pushMessageInteractor.getPushMessage(map, this);
        view.onLoading();
    }

    @Override
    public void messageReaded() {
        HashMap<String, String> map = new HashMap<>();
        map.put("maxdataid", view.getMaxDataId());
        map.put("msgtypelogic", view.getMsgtypelogic());
        pushMessageInteractor.messageReaded(map);
    }


    @Override
    public void initialize() {
        getMessageList();
    }

    @Override
    public void GetPushMessageSuccess(List<PushMessageBean> list) {
        view.hideLoading();
        view.loadMessageListSuccess(list);
        // Only the first element's status is checked. For example, if list.get(0) has
        // MsgReadStatus "0", a read report is sent; any other value sends nothing. The size check
        // keeps get(0) from throwing, so an empty page never triggers the report.
        if (list.size() > 0 && "0".equals(list.get(0).getMsgReadStatus())) {
            messageReaded();
        }
        view.hideLoading();
    }
}
