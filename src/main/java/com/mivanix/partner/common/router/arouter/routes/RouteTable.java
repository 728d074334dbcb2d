/*
 * Maps alias names to ARouter paths from RoutePaths, filled once by a static initializer when the
 * class loads. For example, "YiCheDynamicMessagePage" gives "/im/MyFeedMessage". An alias that is
 * not in the map gives null from get.
 */
package com.mivanix.partner.common.router.arouter.routes;

import java.util.HashMap;

public class RouteTable {

    public static final HashMap<String, String> ROUTE_ALIASES;

    static {
        ROUTE_ALIASES = new HashMap<>();
        ROUTE_ALIASES.put("Marketing-VRCar", RoutePaths.HomePaths.marketingVrCarPath);
        ROUTE_ALIASES.put("YiCheDynamicMessagePage", RoutePaths.ImPaths.myFeedMessagePath);
        ROUTE_ALIASES.put("YiCheUsedCarMyToDoListPage", RoutePaths.MinePaths.usedCarTodoPath);
        ROUTE_ALIASES.put("YiCheShortVideoCreateVideoPage", RoutePaths.HomePaths.createShortVideoPath);
        ROUTE_ALIASES.put("YiCheUserdCarBusinessPageNew", RoutePaths.HomePaths.usedcarClueManagerPath);
    }

}
