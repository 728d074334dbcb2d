/*
 * Turns a route path into its destination class without starting any navigation. It builds a
 * postcard, lets LogisticsCenter fill it from ARouter's loaded route table, and returns the
 * destination it recorded.
 */
package com.mivanix.partner.common.router.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteClassResolver {
    public static Class<?> getRouteClass(String routePath) {
        // ARouter.getInstance needs ARouter to be initialized before this runs.
        Postcard postcard = ARouter.getInstance().build(routePath);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }
}
