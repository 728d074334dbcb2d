package com.mivanix.partner.common.router.arouter.service.im;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider contract with a single call that closes the user manager.
 */
public interface UserManagerService extends IProvider {

    void closeUserManger();
}
