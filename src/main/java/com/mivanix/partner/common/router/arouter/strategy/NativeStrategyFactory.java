/*
 * Each getter resolves one fixed path in the jsbridge group and casts what ARouter returns to
 * JsBridgeStrategyService, so all strategies share one interface. Every call builds a fresh
 * Postcard. Each path must be registered by a class implementing JsBridgeStrategyService, or the
 * cast throws. The path strings must match their registrations character for character, so
 * renaming a method leaves its path unchanged, while editing a path breaks the lookup.
 */
package com.mivanix.partner.common.router.arouter.strategy;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivanix.partner.common.router.arouter.service.common.JsBridgeStrategyService;

public class NativeStrategyFactory {
    public static JsBridgeStrategyService getPublishDynamicStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/SendTheFeed");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getCollegeSearchStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/YicheCollege");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getDrivingLicenseCameraStrategy() {
        // The path segment spelling here must match the camera strategy's registration exactly.
        Postcard postcard = ARouter.getInstance().build("/jsbridge/CameraLisence");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getTestDriveSignStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/Sign");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getCommunityMessageStrategy() {
        // Likewise, this path is matched literally against the community message strategy's
        // registration.
        Postcard postcard = ARouter.getInstance().build("/jsbridge/CummunityMsg");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getPersonalCardStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/MyCard");
        return (JsBridgeStrategyService) postcard.navigation();
    }

    public static JsBridgeStrategyService getImSessionStrategy() {
        Postcard postcard = ARouter.getInstance().build("/jsbridge/ImCard");
        return (JsBridgeStrategyService) postcard.navigation();
    }
}
