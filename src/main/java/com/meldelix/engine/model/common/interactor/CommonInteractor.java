/*
 * Declares the contract for shared customer-contact requests: fetching call numbers, SMS states
 * and templates, QR codes and audio data, building phone or IM customer cards, and checking
 * whether a card may be created. Each request method takes one of the nested callback interfaces
 * and returns an RxJava Disposable, which the caller keeps so it can cancel the pending request.
 * Every nested callback extends OnErrorCallBack, so failures share one error path. The two
 * card-building callbacks add an onError overload that also carries the mobile number and the
 * dialog. getUserInfo is the only member that returns its result directly instead of through a
 * callback.
 */
package com.meldelix.engine.model.common.interactor;

import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.PhoneBuildCardResponseBean;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.tools.widget.BuildCustomerCardDialog;
import com.mivanix.partner.common.tools.widget.SendSMSDialog2;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface CommonInteractor {


    /**
     * Results of the call-number requests arrive through one of two overloads: either a single
     * URL, or a number together with the customer name and the message URL.
     */
    interface CallRequestCallBack extends OnErrorCallBack {
        void setCall(String url);

        void setCall(String number, String customerName, String messageUrl);
    }

    interface SmsRequestCallBack extends OnErrorCallBack {
        void setMsgStates(SmsItemBean smsItemBean, String mobile);
    }

    interface SmsTempListRequestCallBack extends OnErrorCallBack {
        /**
         * Receives the template list together with the context needed to send the chosen message;
         * documentId comes before replaceId here, the reverse of their order in getSmsTempList.
         */
        void setSmsTempList(List<SmsItemBean> smsList, String url, String phoneNo, String documentId, String replaceId, String
                ReplaceName, String siteId, SendSMSDialog2.SmsSelectListener smsSelectListener);
    }
    interface QrCodeRequestCallBack extends OnErrorCallBack {
        void setQrCode(String titel, String qrcode);
    }
    interface BuildPhoneCardRequestCallBack extends OnErrorCallBack {

        void setPhoneBuildCardSuccess(String mobileNumber, PhoneBuildCardResponseBean phoneBuildCardBean, BuildCustomerCardDialog buildCustomerCardDialog);

        /**
         * Failure overload that hands back the mobile number and the dialog, so the receiver can
         * act on the same dialog that started the request.
         */
        void onError(int errorCode, String errorMessage, String mobileNumber, BuildCustomerCardDialog smsDialog);

    }
    interface BuildIMCardRequestCallBack extends OnErrorCallBack {

        void setIMBuildCardSuccess(String mobileNumber, IMBuildCardResponseBean imBuildCardBean, BuildCustomerCardDialog buildCustomerCardDialog);
        /**
         * Unlike setIMBuildCardSuccess, this takes no mobile number or dialog, which fits
         * getEditCardPhoneState: it uses this callback type but receives no dialog.
         */
        void setMergeCardInfo(IMBuildCardResponseBean imBuildCardBean);

        void onError(int errorCode, String errorMessage, String mobileNumber, BuildCustomerCardDialog smsDialog);

    }

    interface AudioDataRequestCallBack extends OnErrorCallBack {
        void setAudioData(String url);
    }
    interface CanCreateCardRequestCallBack extends OnErrorCallBack {
        void canCreateCard(BaseBean baseBean);
    }

    Disposable getCardCallNum(CallRequestCallBack mCallback, String messageUrl, String customerphoneNumber, String bindPhoneNumber);


    Disposable getCardSmsStates(SmsRequestCallBack mCallback, String smsCallId, String smsStateUrl, String mobile, SmsItemBean smsItemBean);


    Disposable getSmsStates(SmsRequestCallBack mCallback, String smsCallId, String smsStateUrl, String mobile, SmsItemBean smsItemBean);


    Disposable getIMSmsStates(SmsRequestCallBack mCallback, String smsCallId, String smsStateUrl, String mobile, SmsItemBean smsItemBean);


    Disposable getIMPhoneNum(CallRequestCallBack mCallback, String userTel, String shopId, String carId);


    Disposable getPhoneNum(CallRequestCallBack mCallback, String userTel, String shopId, String carId);


    Disposable getSmsTempList(SmsTempListRequestCallBack mCallback, String phoneNo, String carId, String replaceId, String documentId, String ReplaceName, String phoneName, SendSMSDialog2.SmsSelectListener smsSelectListener);
    Disposable getQrCode(QrCodeRequestCallBack qrCodeRequestCallBack, String subscribeId);


    UserBean getUserInfo();


    Disposable getBuildPhoneCardState(BuildPhoneCardRequestCallBack myRequestCallBack, BuildCardInfo buildCardInfo, BuildCustomerCardDialog buildCustomerPhoneCardDialog);

    Disposable getBuildIMCardState(BuildIMCardRequestCallBack myRequestCallBack, BuildCardInfo buildCardInfo, BuildCustomerCardDialog buildCustomerPhoneCardDialog);
    Disposable getEditCardPhoneState(BuildIMCardRequestCallBack myRequestCallBack, String buildSubscribeId, String customerMobileNumberr);


    Disposable getAudioData(AudioDataRequestCallBack callBack, String messageUrl, String mobileNumber);
    /**
     * Overload that identifies the audio by site id and sign with an explicit server URL, instead
     * of by message URL and mobile number.
     */
    Disposable getAudioData(AudioDataRequestCallBack callBack, String mSiteId, String audioSign,String serverUrl);
    Disposable canCreateCard(CanCreateCardRequestCallBack callBack, BuildCardBean buildCardBean,String title);
}
