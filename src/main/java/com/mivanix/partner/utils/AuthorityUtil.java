/*
 * Keeps one lazily built set of permission codes read from the stored user info and answers
 * whether a code is in it. hasAuthSafely also requires the parent top-level code for some
 * second-level codes, and hasAppAuth checks for any top-level code. The set is read only when the
 * instance is created; clear drops the instance so the next getInstance reads the user info again.
 */
package com.mivanix.partner.utils;

import android.text.TextUtils;

import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.common.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorityUtil {
    /**
     * Shared instance, null until the first getInstance and again after clear.
     */
    private static AuthorityUtil authorityUtil;
    /**
     * 一级权限
     */
    //im权限
    public static final String AUTH_MAIN_IM = "im";
    public static final String AUTH_MAIN_CUSTOMER = "mycustomer";
    public static final String AUTH_MAIN_MARKET = "marketingtools";
    public static final String AUTH_MAIN_MINE = "personalcenter";


    /**
     * 二级权限
     */
    //自由聊天
    public static final String AUTH_IM_FREE = "messagefree";

    //抢单/推_抢报名
    public static final String AUTH_CUSTOMER_GRABORDERS = "graborders";
    //客户短信模版
    public static final String AUTH_CUSTOMER_SMS_TEMPLATE = "smstemplate";

    public static final String AUTH_MINE_CODE = "myevaluation";
    public static final String AUTH_MINE_FEEDBACK = "feedback";
    public static final String AUTH_MINE_ABOUT = "about";
    public static final String AUTH_MINE_SETTING = "settings";
    public static final String AUTH_MINE_SIGNUP = "mysignup";
    public static final String AUTH_ACTIVITY="activity";//首页活动按钮
    public static final String AUTH_COMMUNICATIONRECORD="communicationrecord";//通信记录
    public static final String AUTH_PUBLICCUES="publiccues";//公共线索
    public static final String AUTH_SIGNUPGUIDE="mysignupguide";//我的报名——报名指导
    public static final String AUTH_SHOWCUSTOMER="showcustomer";//展示到店
    public static final String AUTH_TTRANSFERCUSTOMER="transfercustomer";//转移客户


    /**
     * Only the keys matter: each granted code is stored with true, and lookups use containsKey.
     */
    private Map<String, Boolean> myAuths = new HashMap<>();

    private AuthorityUtil() {
        // With no stored user the map stays empty, and every check returns false until clear is
        // called and getInstance runs again.
        UserBean userBean = UserBll.getUserInfo();
        if (userBean != null) {
            List<String> auths = userBean.getAuthoritycontrol();
            init(auths);
        }
    }

    public static AuthorityUtil getInstance() {
        if (authorityUtil == null) {
            authorityUtil = new AuthorityUtil();
        }
        return authorityUtil;
    }

    private void init(List<String> auths) {
        if (auths != null && !auths.isEmpty()) {
            // Joins the codes into "a,b," only for the debug log.
            String ll = "";
            for (String ss : auths) {
                ll = ll + ss + ",";
            }
            Logger.d(ll);
            if (!auths.isEmpty()) {
                for (String auth : auths) {
                    myAuths.put(auth, true);
                }
            }
        }
    }

    /**
     * 判断一级和二级权限是否打开
     *
     * @param auth
     * @return
     */
    public boolean hasAuth(String auth) {
        if (myAuths == null || myAuths.size() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(auth)) {
            return false;
        }
        if (myAuths.containsKey(auth)) {
            return true;
        }
        return false;
    }

    /**
     * 安全的判断权限是否打开
     * 二级权限还需要其所属的一级权限打开
     *
     * @param auth
     * @return
     */
    public boolean hasAuthSafely(String auth) {
        // The four top-level codes depend on nothing else.
        if (auth.equals(AUTH_MAIN_IM)
                || auth.equals(AUTH_MAIN_CUSTOMER)
                || auth.equals(AUTH_MAIN_MARKET)
                || auth.equals(AUTH_MAIN_MINE)) {
            return hasAuth(auth);
        }
        if (hasAuth(auth)) {
            // Listed second-level codes also need their parent. A granted code not listed here,
            // such as AUTH_ACTIVITY, passes on its own. For example, "feedback" granted without
            // "personalcenter" returns false.
            if (auth.equals(AUTH_IM_FREE)) {
                return hasAuth(AUTH_MAIN_IM);
            }
            if (auth.equals(AUTH_CUSTOMER_SMS_TEMPLATE)) {
                return hasAuth(AUTH_MAIN_CUSTOMER);
            }
            if (auth.equals(AUTH_CUSTOMER_GRABORDERS)) {
                return hasAuth(AUTH_MAIN_CUSTOMER);
            }
            if (auth.equals(AUTH_MINE_CODE)) {
                return hasAuth(AUTH_MAIN_MINE);
            }
            if (auth.equals(AUTH_MINE_FEEDBACK)) {
                return hasAuth(AUTH_MAIN_MINE);
            }
            if (auth.equals(AUTH_MINE_ABOUT)) {
                return hasAuth(AUTH_MAIN_MINE);
            }
            if (auth.equals(AUTH_MINE_SETTING)) {
                return hasAuth(AUTH_MAIN_MINE);
            }
            if (auth.equals(AUTH_MINE_SIGNUP)) {
                return hasAuth(AUTH_MAIN_MINE);
            }
            return true;
        }
        return false;
    }

    /**
     * 判断是否有一级权限
     *
     * @return
     */
    public boolean hasAppAuth() {
        // True as soon as any one of the four top-level codes is granted.
        String[] appAuths = new String[]{
                AUTH_MAIN_IM,
                AUTH_MAIN_MARKET,
                AUTH_MAIN_CUSTOMER,
                AUTH_MAIN_MINE
        };
        for (String appAuth : appAuths) {
            if (hasAuth(appAuth)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清空权限数据
     */
    public void clear() {
        // Only the static reference is dropped; code that still holds the old instance keeps its
        // old set.
        authorityUtil = null;
    }

}
