/*
 * Static helpers over ARouter for home and login routes. Some open pages fire-and-forget. Those
 * taking an Activity and request code start the page for a result. The service getters resolve a
 * provider path and cast the returned object to the expected interface. getInstance and
 * openCollegeCourseSearch only forward to getMyCardAudioService and openYicheCollegeSearch. Each
 * call builds a new Postcard from a literal path string, so the string must match the target's
 * route registration exactly.
 */
package com.mivanix.partner.common.router.arouter.jump;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivanix.partner.common.router.arouter.service.home.MyCardAudioCallService;
import com.mivanix.partner.common.router.arouter.service.home.UserAgreementService;

public class AgreementNavigator {
    /**
     * The opened page's result returns to activity's onActivityResult under requestCode.
     */
    public static void openJsRecommendCarList(Activity activity, int requestCode) {
        ARouter.getInstance().build("/home/JSRecommendCarList")
                .navigation(activity, requestCode);
    }

    /**
     * fromType travels as the int extra "from_type".
     */
    public static void openClueCarSerials(int fromType) {
        ARouter.getInstance().build("/home/ClueCarSerials")
                .withInt("from_type", fromType)
                .navigation();
    }

    public static void openRecommendCarSetting(Activity activity, int requestCode) {
        Postcard postcard = ARouter.getInstance().build("/home/RecommendCarSetting");
        postcard.navigation(activity, requestCode);
    }

    public static void openTcVideoRecord() {
        ARouter.getInstance().build("/home/TCVideoRecord")
                .navigation();
    }

    public static void openShortVideoChoose() {
        ARouter.getInstance().build("/home/ShortVideoChoose")
                .navigation();
    }

    public static void openQrCode(Activity activity, int requestCode) {
        Postcard postcard = ARouter.getInstance().build("/home/QrCode");
        postcard.navigation(activity, requestCode);
    }


    public static void openYicheCollegeSearch() {
        ARouter.getInstance().build("/home/YicheCollegeSearch")
                .navigation();
    }

    /**
     * The cast assumes "/home/MyCardAudio" is registered as a MyCardAudioCallService; any other
     * registered type fails here with a ClassCastException.
     */
    public static MyCardAudioCallService getMyCardAudioService() {
        Postcard postcard = ARouter.getInstance().build("/home/MyCardAudio");
        return (MyCardAudioCallService) postcard.navigation();
    }

    public static UserAgreementService getUserAgreementService() {
        Postcard postcard = ARouter.getInstance().build("/login/UserAgreement");
        // Same pattern under the login group; the cast requires that route to implement
        // UserAgreementService.
        return (UserAgreementService) postcard.navigation();
    }

    /**
     * getInstance and openCollegeCourseSearch are the names callers use for
     * getMyCardAudioService and openYicheCollegeSearch.
     */
    public static MyCardAudioCallService getInstance() {
        // Returns exactly what getMyCardAudioService returns, so both names resolve the same
        // route.
        return getMyCardAudioService();
    }

    public static void openCollegeCourseSearch() {
        openYicheCollegeSearch();
    }
}
