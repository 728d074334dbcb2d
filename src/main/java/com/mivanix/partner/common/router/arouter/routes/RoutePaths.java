/*
 * Holds ARouter path constants for app pages, grouped in nested classes by module prefix: home,
 * login, main, im, customer, community and mine. Each value is the prefix plus a page name, so
 * qrCodePath is "/home/QrCode". RouteTable maps alias names onto several of these constants, so
 * renaming a value here changes what those aliases open.
 */
package com.mivanix.partner.common.router.arouter.routes;

public class RoutePaths {

    public static class HomePaths {
        private static final String homePrefix = "/home";
        public static final String jsRecommendCarListPath = homePrefix + "/JSRecommendCarList";
        public static final String clueCarSerialsPath = homePrefix + "/ClueCarSerials";
        public static final String recommendCarSettingPath = homePrefix + "/RecommendCarSetting";
        public static final String tcVideoRecordPath = homePrefix + "/TCVideoRecord";
        public static final String shortVideoChoosePath = homePrefix + "/ShortVideoChoose";
        /**
         * The hyphen is part of the path. RouteTable uses the segment "Marketing-VRCar" as the
         * alias key for this path.
         */
        public static final String marketingVrCarPath = homePrefix + "/Marketing-VRCar";
        public static final String qrCodePath = homePrefix + "/QrCode";
        public static final String yicheCollegeSearchPath = homePrefix + "/YicheCollegeSearch";
        public static final String createShortVideoPath = homePrefix + "/CreateShortVideo";
        /**
         * Written with a lower-case "usedcar", which RouteTable reaches through the
         * "YiCheUserdCarBusinessPageNew" alias.
         */
        public static final String usedcarClueManagerPath = homePrefix + "/UsedcarClueManager";


    }

    public static class LoginPaths {
        private static final String loginPrefix = "/login";
        public static final String codeLoginPath = loginPrefix + "/CodeLogin";
        public static final String privacyPath = loginPrefix + "/Privacy";
        public static final String userAgreementPath = loginPrefix + "/UserAgreement";
        public static final String chooseDealerPath = loginPrefix + "/ChooseDealer";
    }

    public static class MainPaths {
        private static final String mainPrefix = "/main";
        /**
         * Resolves to "/main/MainActivity", a different route from "/main/Main" in
         * JsBridgeRoutePaths and LegacyRoutePaths.
         */
        public static final String mainActivityPath = mainPrefix + "/MainActivity";
    }

    public static class ImPaths {
        private static final String imPrefix = "/im";
        public static final String pushMessagePath = imPrefix + "/PushMessage";
        public static final String commonMessagePath = imPrefix + "/CommonMessage";
        public static final String myFeedMessagePath = imPrefix + "/MyFeedMessage";
    }

    public static class CustomerPaths {
        private static final String CUSTOMER = "/customer";
        /**
         * Gives "/customer/CustomerFollowV4". The version suffix belongs to the path string.
         */
        public static final String customerFollowPath = CUSTOMER + "/CustomerFollowV4";
    }

    public static class CommunityPaths {
        private static final String COMMUNITY = "/community";
        public static final String createPostPath = COMMUNITY + "/CreatePost";
        /**
         * Gives "/community/CommunityMessage", which sits in a different group from the "/im"
         * message paths above.
         */
        public static final String communityMessagePath = COMMUNITY + "/CommunityMessage";
    }

    public static class MinePaths {
        private static final String minePrefix = "/mine";
        public static final String myTodoPath = minePrefix + "/MyTodo";
        /**
         * Both mine paths share the "/mine" group, for example "/mine/UsedCarTodo".
         */
        public static final String usedCarTodoPath = minePrefix + "/UsedCarTodo";
    }

}
