/*
 * Holds ARouter path constants for pages and services reached from the JS bridge and other
 * modules. They are grouped in nested classes by first path segment, and each path is a private
 * prefix plus a page name. For example, myCardPath is "/jsbridge/MyCard" and conversationPath is
 * "/im/Conversation". Because the prefix comes first, it sets the ARouter group of every path in
 * its class.
 */
package com.mivanix.partner.common.router.arouter.routes;

public class JsBridgeRoutePaths {

    public static class CommonPaths{
        private static final String commonPrefix = "/common";
        public static final String degradeServicePath = commonPrefix + "/DegradeService";
    }

    public static class HomeServicePaths {
        private static final String homePrefix = "/home";
        public static final String myCardAudioPath = homePrefix + "/MyCardAudio";
    }

    public static class ImServicePaths{
        private static final String imPrefix = "/im";
        public static final String userMangerPath = imPrefix + "/UserManger";
        public static final String conversationPath = imPrefix + "/Conversation";
    }

    public static class SaarsPaths {
        private static final String saarsPrefix = "/saars";
    }

    public static class CustomerServicePaths {
        private static final String CUSTOMER = "/customer";
    }
    
    public static class MainServicePaths {
        private static final String mainPrefix = "/main";
        /**
         * Holds the same string, "/main/Main", as LegacyRoutePaths.LegacyMainPaths.mainPagePath,
         * so the two constants name one route.
         */
        public static final String mainPagePath = mainPrefix + "/Main";
    }

    public static class JsBridgeActionPaths {
        private static final String jsbridgePrefix = "/jsbridge";
        /**
         * Each constant below is "/jsbridge/" followed by an action name, so signPath is
         * "/jsbridge/Sign".
         */
        public static final String sendTheFeedPath = jsbridgePrefix + "/SendTheFeed";
        public static final String yicheCollegePath = jsbridgePrefix + "/YicheCollege";
        public static final String cameraLisencePath = jsbridgePrefix + "/CameraLisence";
        public static final String signPath = jsbridgePrefix + "/Sign";
        public static final String cummunityMsgPath = jsbridgePrefix + "/CummunityMsg";
        public static final String myCardPath = jsbridgePrefix + "/MyCard";
        public static final String imCardPath = jsbridgePrefix + "/ImCard";
    }

}
