package com.mivanix.partner.common.router.arouter.jump;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivanix.partner.common.router.arouter.service.common.JsBridgeStrategyService;

/**
 * Each getter returns the JsBridgeStrategyService registered at its own path, or null if none is
 * registered. Every path, including "CummunityMsg" and "CameraLisence", must match the provider's
 * route exactly as written.
 */
public class JsBridgeRouter {
    public static JsBridgeStrategyService getSendTheFeedStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/SendTheFeed");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getYicheCollegeStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/YicheCollege");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getCameraLisenceStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/CameraLisence");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getSignStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/Sign");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getCommunityMsgStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/CummunityMsg");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getMyCardStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/MyCard");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getImCardStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/ImCard");
        return (JsBridgeStrategyService) postcard.navigation();
    }
}
