/*
 * Starts call and SMS actions for a customer contact by phone, IM or card: each request method
 * shows loading, asks CommonInteractorImpl for a number or a send state, and adds the Disposable
 * to the inherited disposables. The interactor answers on this presenter: setCall hands a number
 * to the view to dial, setMsgStates opens the system SMS composer, and setSmsTempList shows a
 * template picker once the SEND_SMS permission is granted. Picking a template in that picker calls
 * getSendSmsState, getIMSendSmsState or getCardSmsState according to the type value, so the
 * template list request always comes before a send request.
 */
package com.mivanix.partner.common.view.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.meldelix.engine.model.common.impl.CommonInteractorImpl;
import com.meldelix.engine.model.common.interactor.CommonInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.tools.widget.SendSMSDialog2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;

import java.util.List;

public class CallOrMsgPresenterImpl extends BasePresenter2<CallOrMsgContract.CallOrMsgView>
        implements CommonInteractor.CallRequestCallBack,
        CommonInteractor.SmsRequestCallBack,
        CommonInteractor.SmsTempListRequestCallBack,
        CallOrMsgContract.CallOrMsgPresenter {


    /**
     * Contact types matched in setSmsTempList to choose which send-state request a picked template
     * starts.
     */
    public static final String TYPE_PHONE = "TYPE_PHONE";
    public static final String TYPE_IM = "TYPE_IM";
    public static final String TYPE_CARD = "TYPE_CARD";
    private CommonInteractorImpl model;

    public CallOrMsgPresenterImpl(Context context) {
        super(context);
        model = new CommonInteractorImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getSmsTempList(String customerId,
                               String token,
                               String contactId,
                               String salesId,
                               String tempType,
                               String useType,
                               SendSMSDialog2.SmsSelectListener smsSelectListener) {
        //传入的类型决定对应联系方式
        if (TextUtils.isEmpty(tempType) || TextUtils.isEmpty(useType))
            throw new RuntimeException("请传类型！");
        view.onLoading();
        Disposable getSmsTempListDis = model.getSmsTempList(this,
                customerId,
                token,
                contactId,
                salesId,
                tempType,
                useType,
                smsSelectListener);
        disposables.add(getSmsTempListDis);
    }


    @Override
    public void getPhoneNum(String customerId, String token, String contactId) {
        view.onLoading();
        Disposable callDis = model.getPhoneNum(this, customerId, token, contactId);
        disposables.add(callDis);
    }

    @Override
    public void getSendSmsState(String customerId,
                                String token,
                                String contactId,
                                SmsItemBean smsBean) {
        view.onLoading();
        Disposable getSendSmsStateDis = model.getSmsStates(this, customerId, token, contactId, smsBean);
        disposables.add(getSendSmsStateDis);
    }

    /**
     * The IM and card variants below repeat getPhoneNum and getSendSmsState step for step,
     * differing only in the interactor method they call.
     */
    @Override
    public void getIMPhoneNum(String customerId, String token, String contactId) {
        view.onLoading();
        Disposable imPhoneDis = model.getIMPhoneNum(this, customerId, token, contactId);
        disposables.add(imPhoneDis);
    }

    @Override
    public void getIMSendSmsState(String customerId,
                                  String token,
                                  String contactId,
                                  SmsItemBean smsBean) {
        view.onLoading();
        Disposable imSmsDis = model.getIMSmsStates(this, customerId, token, contactId, smsBean);
        disposables.add(imSmsDis);
    }

    @Override
    public void getCardCallNum(String customerId, String token, String contactId) {
        view.onLoading();
        Disposable cardPhoneDis = model.getCardCallNum(this, customerId, token, contactId);
        disposables.add(cardPhoneDis);
    }

    @Override
    public void getCardSmsState(String customerId,
                                String token,
                                String contactId,
                                SmsItemBean smsBean) {
        view.onLoading();
        Disposable cardSmsDis = model.getCardSmsStates(this, customerId, token, contactId, smsBean);
        disposables.add(cardSmsDis);


    }

    @Override
    public void setCall(String phoneNum) {
        view.hideLoading();
        view.toCall(phoneNum);
    }

    /**
     * Same as the one-argument setCall, plus a clue-list event when isRead is "1".
     */
    @Override
    public void setCall(String phoneNum, String clueId, String isRead) {
        view.hideLoading();
        view.toCall(phoneNum);
        // Only the exact string "1" posts the event; null, "0" or any other value just dials. The
        // event carries clueId under the EVENT_FOR_CLUES_CALL_STATE tag.
        if (TextUtils.equals("1", isRead)) {
            //线索列表改变拨打电话状态
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_CLUES_CALL_STATE", clueId));
        }
    }

    @Override
    public void setMsgStates(SmsItemBean smsItemBean, String phoneNum) {
        view.hideLoading();
        // ACTION_SENDTO with an smsto: URI opens an SMS app with the recipient filled in, so a
        // phoneNum of 123 gives "smsto:123"; the template text goes in as sms_body, and this code
        // only opens the composer without sending anything.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNum));
        intent.putExtra("sms_body", smsItemBean.getTemplateContent());
        context.startActivity(intent);
    }

    @Override
    public void setSmsTempList(List<SmsItemBean> smsItems,
                               String customerId,
                               String salesId,
                               String type,
                               String phoneNum,
                               String cardId,
                               String imId,
                               SendSMSDialog2.SmsSelectListener smsSelectListener) {
        view.hideLoading();
        // The permission request and the dialog need an AppCompatActivity; any other context skips
        // everything after hiding loading, so no picker appears.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            //判断发短信权限
            new RxPermissions(activity).request(Manifest.permission.SEND_SMS)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Boolean aBoolean) {
                            if (aBoolean) {
                                SendSMSDialog2 sendSMSDialog = new SendSMSDialog2(activity);
                                sendSMSDialog.setSmsList(smsItems);
                                sendSMSDialog.show();
                                //监听短信模板选择
                                sendSMSDialog.setSmsSelectListener(new SendSMSDialog2.SmsSelectListener() {
                                    @Override
                                    public void onSmsSelected(SmsItemBean smsItemBean) {
                                        //根据传入类型区分联系方式
                                        switch (type) {
                                            case TYPE_PHONE:
                                                getSendSmsState(customerId,
                                                        phoneNum,
                                                        salesId,
                                                        smsItemBean);
                                                break;
                                            case TYPE_IM:
                                                getIMSendSmsState(customerId, imId, salesId, smsItemBean);
                                                break;
                                            case TYPE_CARD:
                                                getCardSmsState(customerId, cardId, salesId, smsItemBean);
                                                break;
                                            default:
                                                break;
                                        }
                                        // The caller's listener is optional; when it is null the
                                        // notification is skipped.
                                        if (smsSelectListener != null) {
                                            //给调用者返回接口
                                            smsSelectListener.onSmsSelected(smsItemBean);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (smsSelectListener != null)
                                            smsSelectListener.onCancel();
                                    }
                                });
                            } else {
                                // A denied permission ends with a toast and no dialog.
                                CommonUtils.showToast(activity.getString(R.string.tip_lacks_permission_sms));
                            }
                        }

                        // Errors from the permission request are ignored.
                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
