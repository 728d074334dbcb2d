/*
 * Routes "/im/UserManger" to an ARouter service whose only action closes CommonToolsSingleton.
 */
package com.mivanix.partner.im.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.common.router.arouter.service.im.UserManagerService;
import com.mivanix.partner.common.tools.utils.CommonToolsSingleton;

@Route(path = "/im/UserManger")
public class UserManagerServiceImpl implements UserManagerService {
    /**
     * ARouter calls init with a Context, and nothing is set up here.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void closeUserManger() {
        CommonToolsSingleton.getInstance().close();
    }
}
