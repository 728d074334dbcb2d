/*
 * Opens the customer follow page for a result, passing the card info as the Parcelable extra
 * "followCardInfo" and using zero enter and exit animations.
 */
package com.mivanix.partner.common.router.arouter.jump;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivanix.partner.common.bean.net.BuildCardBean;

public class BuildCardRouter {
    public static void openCustomerFollow(Activity activity, BuildCardBean followCardInfo, int requestCode) {
        ARouter.getInstance().build("/customer/CustomerFollowV4")
                .withParcelable("followCardInfo", followCardInfo)
                //去掉动画
                .withTransition(0, 0)
                .navigation(activity, requestCode);
    }
}
