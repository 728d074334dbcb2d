/*
 * Keeps the signed-in user as a JSON string in SpHelper under "longin_user_info", a
 * soft-referenced parsed UserBean in memory, and a separate logged-in flag. saveUser writes both
 * copies and sets the flag. getUserInfo serves the cached bean and parses the stored string again
 * when the reference is empty or cleared. Most getters return an empty string when getUserInfo
 * gives null and otherwise read one field from a second getUserInfo call. logout removes the push
 * alias, IM state, authority data and web cache, then clears the flag and the memory cache.
 */
package com.mivanix.partner.common.user;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.umeng.UmengInitializer;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.router.arouter.jump.MessageRouter;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;

/**
 * 存取用户信息
 */
public class UserManager {

    public static String userTypeAdmin = "1";

    /**
     * Holds the same value as userTypeDealer.
     */
    public static String PHONE = "3";
    public static String userTypeStaff = "4";

    public static String userTypeDealer = "3";

    private static final String emptyValue = "";
    /**
     * A soft reference lets the garbage collector drop the parsed bean under memory pressure;
     * getUserInfo then rebuilds it from the stored string.
     */
    private static SoftReference<UserBean> cachedUserInfo;

    public static void exitLogin(Context activityContext) {
        // The full logout runs before the login screen is opened.
        UserManager.logout();
        LoginRouter.toLogin();
    }

    public static void saveUser(String userStr) {
        // The raw string, not a re-serialised bean, is what gets persisted. If parsing yields
        // null, the cache holds null and later reads fall back to the stored string.
        UserBean userBean = JSON.parseObject(userStr, UserBean.class);
        cachedUserInfo = new SoftReference<>(userBean);
        SpHelper.getInstance().putString("longin_user_info", userStr);

        MessageRouter.getService().saveUserInfoToDB(userBean);
        // Any save, including the one inside resetImInfo, sets the logged-in flag back to true.
        setLoggedIn(true);
    }

    public static void markLoggedOut() {
        setLoggedIn(false);
        // The stored JSON is left in place, so getUserInfo can still rebuild the user from it
        // afterwards.
        cachedUserInfo = null;
    }

    public static void resetImInfo() {
        UserBean userBean = getUserInfo();
        if (userBean == null) {
            return;
        }
        // The IM service is reset before the local bean loses its IM info.
        MessageRouter.getService().imUserInfoReset();
        // An empty ImInfo replaces the old one instead of null, so the getIm() null checks
        // elsewhere still pass.
        userBean.setIm(new UserBean.ImInfo());
        saveUserBean(userBean);
    }

    /**
     * 通过UserBean对象保存用户信息
     */
    public static void saveUserBean(UserBean userBean) {

        if (userBean == null) {
            return;
        }
        // The bean goes through JSON so that saveUser keeps one storage path for the string, the
        // memory cache and the database.
        String userString = JSON.toJSONString(userBean);
        if (TextUtils.isEmpty(userString)) {
            return;
        }
        saveUser(userString);

    }

    /**
     * 返回登录用户信息
     */
    public static UserBean getUserInfo() {
        // The cached object is read once here, so a GC clear cannot make this return null while a
        // user is stored.
        UserBean cached = cachedUserInfo == null ? null : cachedUserInfo.get();
        if (cached != null) {
            return cached;
        }
        if (cachedUserInfo == null || cachedUserInfo.get() == null) {
            // Reached only when no live cached bean exists; an empty or missing string means no
            // user is stored.
            String userStr = SpHelper.getInstance().getString("longin_user_info", null);
            if (TextUtils.isEmpty(userStr)) {
                return null;
            }
            UserBean userBean = JSON.parseObject(userStr, UserBean.class);
            if (userBean != null) {
                // 缓存到内存里面
                cachedUserInfo = new SoftReference<>(userBean);
                return userBean;
            } else {
                // An unparseable stored string is reported with its full content and is not
                // cached.
                MobclickAgent.reportError(MyApplication.instance, userStr);
            }
        }
        // Returns null if nothing is cached and parsing returned null.
        return cachedUserInfo == null ? null : cachedUserInfo.get();
    }

    public static String getImUserIdString() {
         UserBean userInfo = UserManager.getUserInfo() ;

        if (userInfo!=null&&userInfo.getIm() != null) {
            // The int id is turned into text by concatenation, so id 7 gives "7". Missing user or
            // IM info gives "".
            return  userInfo.getIm().getIMUserId()+ "";
        } else {
            return "";
        }

    }

    public static ImUserBean getImUser() {
        UserBean userInfo = UserManager.getUserInfo();

        if (userInfo == null) {
            Logger.d("用户信息获取失败");
            return null;
        }
        // -1 is treated as "no IM account" in the check below.
        int IMUserId = userInfo.getIm().getIMUserId();
        String accountName = userInfo.getUserName();
        if (IMUserId == -1 || TextUtils.isEmpty(accountName)) {
            Logger.d("用户信息获取失败");
            return null;
        }
        // The id is passed as text, the account name comes from getUserName, and the head image
        // may be null.
        ImUserBean bean = new ImUserBean(String.valueOf(IMUserId), accountName, userInfo.getHeadimgsrc());
        return bean;
    }

    public static void logout() {
        Logger.d("--UserBll--" + "logout");

        //0.移除别名
        UmengInitializer.removeAlias(UserManager.getUserid());

        //1.登出后，清除reset Im info
        UserManager.resetImInfo();

        //登出IM 清空私信缓存
        MessageRouter.getServiceByPath("/im/UserManger").closeUserManger();
        //登出Im
        MessageRouter.getService().doImLogout();

        AuthorityManager.getInstance().clear();

        // Clears the flag and the memory cache after every other step, so steps above still see
        // the user.
        markLoggedOut();
        //清除上传视频的时间
        SpHelper.getInstance().putString("sp_time_upload_video_info", "");
        //清楚JS webview生成的缓存
        JSBridgeUtils.clearWebViewCache();
    }

    /**
     * 判断用户信息是不是丢失了
     *
     * @return true丢失, false没丢失
     */
    private static boolean isUserInfoMissing() {
        // Each getter calls this and then getUserInfo again, so a stored user is parsed at most
        // once while the soft reference survives.
        return null == UserManager.getUserInfo();
    }

    /**
     * 返回认证Token的key，首先会从登录后获取的信息中获取，如果为空，则使用默认值
     */
    public static String getTokenKeyOrDefault() {
        UserBean userInfo = getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getTokenkey())) {
            // An empty token key counts as missing, just as a null user does.
            return "YOUR_DEFAULT_TOKEN_KEY";
        }
        return userInfo.getTokenkey();
    }

    /**
     * 返回认证Token的value，首先会从登录后获取的信息中获取，如果为空，则使用默认值
     */
    public static String getTokenValueOrDefault() {
        UserBean userInfo = getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getTokenvalue())) {
            return "YOUR_DEFAULT_TOKEN_VALUE";
        }
        return userInfo.getTokenvalue();
    }

    public static String getImToken(){
        UserBean userInfo = getUserInfo();
        if(userInfo == null || userInfo.getIm() == null
                || TextUtils.isEmpty(userInfo.getIm().getImtoken())){
            // Returns null rather than "" when anything is missing, unlike the getters below.
            return null;
        }
        return userInfo.getIm().getImtoken();
    }

    /**
     * 获取认证TokenKey ,用户必须登录。
     */
    public static String getTokenkey() {
        if (isUserInfoMissing()) {
            // Only a missing user gives ""; a stored user with a null field still returns null.
            return emptyValue;
        }
        return getUserInfo().getTokenkey();
    }

    /**
     * 获取认证Token ,用户必须登录。
     */
    public static String getTokenvalue() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getTokenvalue();
    }

    /**
     * 获取用户ID ,用户必须登录。
     */
    public static String getUserid() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getUserid();
    }

    /**
     * 获取经销商ID ,用户必须登录。
     */
    public static String getDealerid() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getDealerid();
    }

    /**
     * 获取经销商名称 ,用户必须登录。
     */
    public static String getDealername() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getDealername();
    }

    /**
     * 获取用户显示名称 ,用户必须登录。
     */
    public static String getDisplayusername() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getDisplayusername();
    }

    /**
     * 获取用户帐号名称 ,用户必须登录。
     */
    public static String getAccountname() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getAccountname();
    }

    /**
     * 获取用户性别 ,用户必须登录。
     */
    public static String getSex() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getSex();
    }

    /**
     * 获取用户性别 : 0女，1男 ,用户必须登录。
     */
    public static String getSexCode() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        // With "男" stored this gives "1", and any other value gives "0".
        return convertSexToCode(getUserInfo().getSex());
    }


    /**
     * 中文转换0,1
     */
    public static String convertSexToCode(String sex) {
        // Any value other than the two listed stays "0", the same as "女". A null argument makes
        // the string switch throw NullPointerException.
        String code = "0";
        switch (sex) {
            case "男":
                code = "1";
                break;
            case "女":
                code = "0";
                break;
        }
        return code;
    }

    /**
     * 0,1,转换中文
     */
    public static String convertCodeToSex(String sexCode) {
        if(CommonUtils.isEmpty(sexCode)){
            // Empty input and unknown codes both return this prompt text; "1" gives "男" and "0"
            // gives "女".
            return "请设置性别";
        }
        String sex = "请设置性别";
        switch (sexCode) {
            case "1":
                sex = "男";
                break;
            case "0":
                sex = "女";
                break;
        }
        return sex;
    }

    /**
     * 0,1,转换中文
     */
    public static String convertCodeToSexOrNull(String sexCode) {
        if(CommonUtils.isEmpty(sexCode)){
            // Same mapping as convertCodeToSex, but empty input and unknown codes give null
            // instead of the prompt text.
            return null;
        }
        String sex = null;
        switch (sexCode) {
            case "1":
                sex = "男";
                break;
            case "0":
                sex = "女";
                break;
        }
        return sex;
    }

    /**
     * 获取登录头像路径 ,用户必须登录。
     */
    public static String getHeadimgsrc() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getHeadimgsrc();
    }

    /**
     * 获取部门ID ,用户必须登录。
     */
    public static String getDepartmentid() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getDepartmentid();
    }

    /**
     * 获取部门名称 ,用户必须登录。
     */
    public static String getDepartmentname() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getDepartmentname();
    }

    /**
     * 获取商务模式ID ,用户必须登录。
     */
    public static String getBusinessmodelid() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getBusinessmodelid();
    }

    /**
     * 获取会员等级ID ,用户必须登录。
     */
    public static String getMemberlevelid() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getMemberlevelid();
    }

    /**
     * 获取经销商角色ID ,用户必须登录。
     */
    public static String getRoleid() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getRoleid();
    }

    /**
     * 获取经销商角色名称 ,用户必须登录。
     */
    public static String getRolename() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getRolename();
    }

    /**
     * 获取账号类型id ,用户必须登录。
     */
    public static String getDasaccounttypeid() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getDasaccounttypeid();
    }

    /**
     * 获取客户电话,登录用户的电话号码 ,用户必须登录。
     */
    public static String getPhonenum() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getPhonenum();
    }

    /**
     * 是否在白名单内 ,用户必须登录。
     */
    public static String getIsinwhite() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getIsinwhite();
    }

    /**
     * 获取当前所在城市 ,用户必须登录。
     */
    public static String getCityname() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getCityname();
    }

    /**
     * tokenvalue secret ,用户必须登录。
     */
    public static String getTokenvaluesecret() {
        if (isUserInfoMissing()) {
            return emptyValue;
        }
        return getUserInfo().getTokenvaluesecret();
    }

    public static boolean isLoggedIn() {
        // Read from storage on every call and independent of the stored user JSON; it is false
        // until a first save.
        return SpHelper.getInstance().getBoolean("login_user_already_logged_in", false);
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        SpHelper.getInstance().putBoolean("login_user_already_logged_in", isLoggedIn);
    }

    /**
     * 是否是社区管理员
     */
    public static int getIsCommunityAdmin() {
        if (isUserInfoMissing()) {
            // 0 is returned when there is no user, the same value used for a non-admin.
            return 0;
        }
        return getUserInfo().getIsCommunityAdmin();
    }
}
