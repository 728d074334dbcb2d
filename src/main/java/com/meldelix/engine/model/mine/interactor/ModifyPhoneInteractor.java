/*
 * Declares phone rebinding as two steps: sendCode asks for a verification code for the new number,
 * and changePhone then submits that code. Each step returns a Disposable and reports through its
 * own OnErrorCallBack subtype.
 */
package com.meldelix.engine.model.mine.interactor;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 绑定手机号接口
 */
public interface ModifyPhoneInteractor {

    /**
     * 发送验证码获取Callback接口
     */
    interface SendCodeCallBack extends OnErrorCallBack {
        void onSendCodeSuccess(BaseBean baseBean);
    }

    /**
     * 发送验证码
     */
    Disposable sendCode(String newPhone, String moremobiles, String type, SendCodeCallBack callback);

    /**
     * 绑定手机Callback接口
     */
    interface ChangePhoneCallBack extends OnErrorCallBack {
        void onChangePhoneSuccess(String message);
    }

    /**
     * 修改手机号
     */
    Disposable changePhone(String moremobiles, String verifycode, ChangePhoneCallBack callback);

}
