/*
 * Keeps older ARouter path constants. Only LegacyMainPaths exposes a path, "/main/Main", which
 * equals mainPagePath in JsBridgeRoutePaths.
 */
package com.mivanix.partner.common.router.arouter.routes;

public class LegacyRoutePaths {

    public static class LegacyMainPaths{
        private static final String mainPrefix = "/main";
        public static final String mainPagePath = mainPrefix + "/Main";
    }

    public static class LegacyHomePaths{
        private static final String homePrefix = "/home";
    }

    public static class LegacyCustomerPaths{
        private static final String CUSTOMER = "/customer";
    }

}
