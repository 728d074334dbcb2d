/*
 * Loads feed messages page by page and marks them read through a push-message interactor.
 * isMarkingRead limits mark-as-read to one request per list load. It is set when a mark request is
 * sent, and cleared by initialize and by every getMessageList call.
 */
package com.mivanix.partner.homepage.myfeed.presenter;

import com.meldelix.engine.model.cues_conversation.impl.PushMessageImpl;
import com.meldelix.engine.model.cues_conversation.interactor.PushMessageInteractor;
import com.mivanix.partner.bean.homepage.MyFeedMessage;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedMessageListContract;
import com.mivanix.partner.homepage.myfeed.impl.MyFeedMessageListInteractorImpl;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedMessageListInteractor;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class MyFeedMessageListPresenter extends BasePresenter2<MyFeedMessageListContract.View> implements MyFeedMessageListContract.Presenter, MyFeedMessageListInteractor.GetMessageListCallBack {

    /**
     * True once a mark request has gone out since the last reset; while it is true,
     * markMessageAsRead returns at once.
     */
    private boolean isMarkingRead = false;

    private MyFeedMessageListInteractor messageListInteractor = new MyFeedMessageListInteractorImpl();
    private PushMessageInteractor pushMessageInteractor = new PushMessageImpl();

    @Override
    public void initialize() {
        isMarkingRead = false;
    }

    @Override
    public void getMessageList(String pageIndex,String queryType,boolean needLoadingDailog) {
        if(needLoadingDailog){
            view.onLoading();
        }
        // Cleared here, so the first mark call after a fresh load sends a request again.
        isMarkingRead = false;
        Disposable disposable = messageListInteractor.getMessageList(pageIndex,queryType,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetMessageListSuccess(List<MyFeedMessage> myFeedMessageList) {
        view.hideLoading();
        view.onGetMessageListSuccess(myFeedMessageList);

    }

    public void markMessageAsRead(String msgType) {
        if(isMarkingRead){
            return;
        }
        // Set before sending and not cleared when the request finishes, so repeated calls before
        // the next load send only one request.
        isMarkingRead = true;
        HashMap<String, String> parms = new HashMap<>();
        parms.put("maxdataid","0");

        // msgType "19" maps to msgtypelogic "108" and every other type maps to "109"; a null
        // msgType throws on this equals call.
        if(msgType.equals("19")){
            parms.put("msgtypelogic","108");
        }
        else{
            parms.put("msgtypelogic","109");
        }
        Disposable disposable = pushMessageInteractor.messageReaded(parms);
        disposables.add(disposable);
    }
}
