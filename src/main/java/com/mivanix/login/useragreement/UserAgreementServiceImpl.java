/*
 * Exposes the user agreement dialog as an ARouter service at "/login/UserAgreement". Other modules
 * can open the dialog through the UserAgreementService interface without referring to this
 * module's widget.
 */
package com.mivanix.login.useragreement;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.login.widget.UserPrivacyDialog;
import com.mivanix.partner.common.router.arouter.service.home.UserAgreementService;

@Route(path = "/login/UserAgreement")
public class UserAgreementServiceImpl implements UserAgreementService {

    @Override
    public void showUserAgreementDialog(Activity activity) {
        // A null activity is ignored, because the dialog is built on that activity.
        if(activity==null) return;

        //显示UserAgreement弹框
        UserPrivacyDialog dialogContent = new UserPrivacyDialog(activity);
        dialogContent.show();
    }

    @Override
    public void init(Context context) {

    }
}
