package com.mivanix.partner.common.router.arouter.service.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider contract that shows the user agreement dialog on the given activity.
 */
public interface UserAgreementService extends IProvider {

    void showUserAgreementDialog(Activity baseAppCompatActivity);
}
