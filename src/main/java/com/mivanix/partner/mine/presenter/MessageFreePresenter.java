/*
 * Sends two kinds of message-setting requests through MessageFreeInteractor. setSessionSetting2
 * sends a type/value pair and uses this presenter as the callback. updateInterruption sends a
 * switch state with a start and end time and uses a separate inner callback. Both show loading
 * before the call and store the Disposable in the inherited disposables. On success they hide
 * loading and notify the View through onSessionSetting or onPostSetSucess.
 */
package com.mivanix.partner.mine.presenter;

import com.meldelix.engine.model.mine.interactor.MessageFreeInteractor;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.disposables.Disposable;

public class MessageFreePresenter extends BasePresenter2<MessageFreePresenter.View> implements MessageFreeInteractor.RequestCallBack {
    private MessageFreeInteractor messageFreeInteractor = new MessageFreeInteractor();

    @Override
    public void initialize() {

    }

    /**
     * The result arrives in onSessionSetting. Type and value are passed exactly as given, with no
     * checks here.
     */
    public void setSessionSetting2(String type, String value) {
        view.onLoading();
        Disposable subscription = messageFreeInteractor.saveSessionSetting(type,value,this);
        disposables.add(subscription);
    }

    //请求免打扰时间设置
    private boolean checked;
    /**
     * Together with checked and endTime, this holds the last values passed to updateInterruption.
     * They are overwritten on each call and are not cleared when the request ends.
     */
    private String startTime;
    private String endTime;
    /**
     * The arguments are stored in fields.
     */
    public void updateInterruption(final boolean checked,String startTime,String endTime) {
        this.checked = checked;
        this.startTime = startTime;
        this.endTime = endTime;
        requestInterruption(checked, startTime, endTime, interruptionCallBack);
    }

    /**
     * The callback is a parameter, so updateInterruption can route the result to
     * interruptionCallBack instead of to the presenter itself.
     */
    private void requestInterruption(final boolean isChecked,String startTime, String endTime, MessageFreeInteractor.InterruptionRequestCallBack callBack) {
        view.onLoading();
        Disposable sub = messageFreeInteractor.postInterruptionSetting(isChecked, startTime, endTime, callBack);
        disposables.add(sub);
    }

    /**
     * Its success path does the same as the presenter's own onPostSetSucess: hide loading, then
     * notify the view.
     */
    private MessageFreeInteractor.InterruptionRequestCallBack interruptionCallBack = new MessageFreeInteractor.InterruptionRequestCallBack(){

        @Override
        public void onPostSetSucess(BaseBean<String> response) {
            view.hideLoading();
            view.onPostSetSucess();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // An error ends the request and is reported like the presenter's other errors.
            MessageFreePresenter.this.onError(errorCode, errorMsg);
        }
    };


    /**
     * 设置回调接口
     */
    @Override
    public void onSessionSetting(BaseBean<String> response) {
        view.hideLoading();
        view.onSessionSetting();
    }
    @Override
    public void onPostSetSucess(BaseBean<String> response) {
        view.hideLoading();
        view.onPostSetSucess();
    }


    /**
     * 回调接口
     */
    public interface View extends BaseView {
        void onSessionSetting();
        void onPostSetSucess();
    }

}
