/*
 * Keeps the signed-in user and drives login, verification codes, phone change, session settings
 * and the RongCloud IM connection. doLogin posts the phone and code, stores the returned JSON
 * through saveUserInfo, checks app authority, and needs an IM token from the stored user before it
 * reports success. The user is kept in SharedPreferences under one key, with a soft in-memory copy
 * that getUserInfo rebuilds when it is missing; every getter reads through it. IM token and
 * account errors from connect lead to relogin, which runs logout and opens LoginActivity on a
 * cleared task.
 */
package com.mivanix.partner.bll;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.MyApp;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.login.ui.LoginActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.base.callback.ImConnectCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.net.RequestUtil;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.AuthorityUtil;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.tools.utils.CommonToolsSingleton;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class UserBll {

    /**
     * Returned by the field getters near the end when no user is stored, so callers get an empty
     * string rather than null for a missing user.
     */
    private static final String DEFAULT = "";

    //验证码类型
    //登录发送的验证码SendCode
    public static String LOGIN = "1";
    //更换手机号码发送的验证码SendCode
    public static String PHONE = "3";

    //开启消息免打扰的时间设置
    public static String MESSAGE_FREE_TIME = "3";
    //关闭消息免打扰的时间设置
    public static String MESSAGE_FREE_CLOSE = "4";

    /**
     * Parsed user held softly so the GC may drop it; the SharedPreferences copy stays the source,
     * and getUserInfo re-parses it when this is null or cleared.
     */
    private static SoftReference<UserBean> userBean = null;

    /**
     * callBack gets onSuccess only after the server reply parses, the user has app authority and
     * the stored user carries an IM token; every other outcome goes to onFailure.
     */
    public static void doLogin(final BaseNetActivity net, String phoneNum, String checkCode, final BllCallBack<UserBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("phonenum", phoneNum);
        params.put("code", checkCode);
        params.put("mcode", AppUtils.getUniqueCode());
        params.put("mappkey", "YOUR_APP_KEY");
        params.put("mverson", AppUtils.getAppVersion());
        // The builder turns the params into the app URL and a JSON body, unlike the plain-map
        // requests used by changePhone and setSessionSetting.
        RequestUtil.Builder builder = new RequestUtil.Builder();
        builder.setUrl("https://linkapi.partner.example/platform/plat/Login/LoginByPhone/").setParams(params);
        RequestUtil requestUtil = builder.build();

        net.doRequest(HttpRequest.HttpMethod.POST, requestUtil.getAppUrl(), requestUtil.getParamsJson(), new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // An empty reply body counts as a failed login and is reported to analytics.
                if (TextUtils.isEmpty(success)) {
                    callBack.onFailure("登录异常");
                    MobclickAgent.reportError(MyApplication.instance, "登录信息为空");
                } else {
                    UserBean userBean = JSON.parseObject(success, UserBean.class);
                    if (userBean == null) {
                        callBack.onFailure("登录异常");
                        MobclickAgent.reportError(MyApplication.instance, success);
                    } else {
                        // The user is persisted before the authority check, which reads it; the
                        // authority failure path below removes it again.
                        saveUserInfo(success);
                        if (!AuthorityUtil.getInstance().hasAppAuth()) {
                            removeUserInfo();
                            callBack.onFailure("登录权限异常");
                            MobclickAgent.reportError(MyApplication.instance, success);
                        } else {
                            // Seeds the IM user cache with the new user's IM id, name and avatar;
                            // an empty avatar becomes a null Uri rather than a parse of "".
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(userBean.getIm().getIMUserId()),
                                    userBean.getUserName(), TextUtils.isEmpty(userBean.getHeadimgsrc()) ? null : Uri.parse(userBean.getHeadimgsrc())));
                            // Read back through getUserInfo from the just-saved user, so a reply
                            // without im or imtoken ends the login as a failure while the user
                            // stays stored.
                            String token = getImToken();
                            if (TextUtils.isEmpty(token)) {
                                callBack.onFailure("IM token获取失败");
                            } else {
                                callBack.onSuccess(baseBean, userBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * Does nothing unless the current process name equals the package name, that is, only in the
     * main process.
     */
    public static void connect(final Context context, final String token, final ImConnectCallBack imConnectCallBack) {
        //context.getApplicationInfo().packageName 该配置文件中声明的包名
        //这里判断是否当前进程是否指定进程。否则会多次出发connect回调。
        if (context.getApplicationInfo().packageName.equals(MyApp.getCurProcessName(context.getApplicationContext()))) {
            Logger.d("--rong connect");
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                }

                // Also reached from onError; when the caller is already LoginActivity it only
                // logs, so login is not relaunched on top of itself.
                public void onTokenIncorrect() {
                    Logger.d("--onTokenIncorrect");
                    //token过期或者不正确。
                    if (!(context instanceof LoginActivity)) {
                        relogin(context);
                    }
                }

                @Override
                public void onSuccess(String userid) {
                    Logger.d("--onSuccess:" + userid);
                    // The callback may be null, as in the reconnect made by rongConnectError.
                    if (imConnectCallBack != null) {
                        imConnectCallBack.onSuccess(userid);
                    }
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    // The SDK reports a wrong token as a connection error code.
                    if (connectionErrorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                        onTokenIncorrect();
                        return;
                    }
                    // Maps the connection code to the ErrorCode with the same numeric value; if
                    // none matches it stays UNKNOWN, and with several matches the last one in
                    // values() wins.
                    RongIMClient.ErrorCode errorCode = RongIMClient.ErrorCode.UNKNOWN;
                    for (RongIMClient.ErrorCode code : RongIMClient.ErrorCode.values()) {
                        if (code.getValue() == connectionErrorCode.getValue()) {
                            errorCode = code;
                        }
                    }
                    Logger.d("--onError:" + errorCode.getValue() + "," + errorCode.getMessage());
                    rongConnectError(context, token, errorCode);
                }
            });
        }
    }

    /**
     * 根据融云连接错误码重新登录或重新连接
     */
    private static void rongConnectError(Context context, String token, RongIMClient.ErrorCode errorCode) {
        // Account, app or parameter errors send the user back to login; an uninitialised client is
        // initialised and reconnected with the same token; any other code is only logged by the
        // caller.
        switch (errorCode) {

            case RC_CONN_ID_REJECT://IM服务器连接失败
            case RC_CONN_USER_OR_PASSWD_ERROR://用户名或密码错误
            case RC_CONN_PACKAGE_NAME_INVALID://包名
            case RC_CONN_APP_BLOCKED_OR_DELETED://应用被封禁或删除
            case RC_CONN_USER_BLOCKED://用户被Block
                relogin(context);
                break;

            case BIZ_ERROR_CLIENT_NOT_INIT://客户端未初始化
                RongIM.init(context);
                // The retry passes a null callback, so the caller's ImConnectCallBack is not told
                // about this second attempt.
                connect(context, token, null);
                break;
            case BIZ_ERROR_INVALID_PARAMETER://错误信息
            case PARAMETER_ERROR://错误信息
                relogin(context);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the IM session, user manager, authorities and stored user before opening login.
     * FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, so both
     * flags are set.
     */
    public static void relogin(Context context) {
        logout();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 更换手机号码
     */
    public static void changePhone(BaseNet net, String phonenum, String code, final BllCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("phonenum", phonenum);
        params.put("code", code);
        // params_order lists the other keys in alphabetical order: code, then phonenum.
        params.put("params_order", "code + phonenum");

        net.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.partner.example/platform/plat/Login/ChangePhone/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                callBack.onSuccess(baseBean, success);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }


    public static void sendCode(BaseNetActivity net, final String phonenum, final String type, final BllCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("phonenum", phonenum);
        params.put("type", type);
        params.put("mcode", AppUtils.getUniqueCode());
        params.put("mappkey", "YOUR_APP_KEY");
        params.put("mverson", AppUtils.getAppVersion());

        // A null type throws here. Type "1" is sent like doLogin, as the app URL with a JSON body
        // and no params_order; any other type is posted as a plain map.
        if (type.equals("1")) {
            RequestUtil.Builder builder = new RequestUtil.Builder();
            builder.setUrl("https://linkapi.partner.example/platform/plat/Login/SendCode/").setParams(params);
            RequestUtil requestUtil = builder.build();

            net.doRequest(HttpRequest.HttpMethod.POST, requestUtil.getAppUrl(), requestUtil.getParamsJson(), new NetCallBack() {
                @Override
                public void onSuccess(BaseBean baseBean, String success) {
                    callBack.onSuccess(baseBean, success);
                }

                @Override
                public void onFailure(String error) {
                    callBack.onFailure(error);
                }
            });

        } else {
            // Lists the five keys in alphabetical order, matching the map built above.
            params.put("params_order", "mappkey + mcode + mverson+ phonenum + type");
            net.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.partner.example/platform/plat/Login/SendCode/", params, new NetCallBack() {
                @Override
                public void onSuccess(BaseBean baseBean, String success) {
                    callBack.onSuccess(baseBean, success);
                }

                @Override
                public void onFailure(String error) {
                    callBack.onFailure(error);
                }
            });
        }
    }


    /**
     * 会话设置
     */
    public static void setSessionSetting(BaseNet net, String type, String content
            , final BllCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        // Sent as a plain map like changePhone, with params_order naming content before type.
        params.put("params_order", "content + type");

        net.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.partner.example/platform/plat/BaseInfo/SetSessionSetting/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                callBack.onSuccess(baseBean, success);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * Overwrites both the soft copy and the stored JSON; if the JSON does not parse, the soft copy
     * holds null and the next getUserInfo parses the stored text again.
     */
    public static void saveUserInfo(String userJson) {
        UserBean temp = JSON.parseObject(userJson, UserBean.class);
        userBean = new SoftReference<>(temp);

        SpHelper.getInstance().putString("longin_user_info", userJson);
    }

    /**
     * 登录后会缓存，退出登录需要清除缓存
     */
    public static void removeUserInfo() {
        // Storing null leaves the key empty, which getUserInfo treats as no user.
        SpHelper.getInstance().putString("longin_user_info", null);
        userBean = null;
    }

    /**
     * Serialises the bean and goes through the string overload; a null bean or empty JSON leaves
     * the stored user unchanged.
     */
    public static void saveUserInfo(UserBean userBean) {
        if (userBean != null) {
            String userJson = JSON.toJSONString(userBean);
            if (!TextUtils.isEmpty(userJson)) {
                saveUserInfo(userJson);
            }
        }
    }

    public static UserBean getUserInfo() {
        // The cached object is read once, so a GC clear cannot make this return null while a
        // user is stored.
        UserBean temp = UserBll.userBean == null ? null : UserBll.userBean.get();
        if (temp == null) {
            // Soft copy missing or cleared: fall back to the stored JSON, returning null when
            // nothing is stored.
            String userJson = SpHelper.getInstance().getString("longin_user_info", null);
            if (TextUtils.isEmpty(userJson)) {
                return temp;
            } else {
                // On a successful parse the soft copy is rebuilt, so later calls skip the parse;
                // stored text that does not parse is reported to analytics and yields null.
                temp = JSON.parseObject(userJson, UserBean.class);
                if (temp != null) {
                    UserBll.userBean = new SoftReference<UserBean>(temp);
                    return temp;
                } else {
                    MobclickAgent.reportError(MyApplication.instance, userJson);
                    return null;
                }
            }
        }
        return temp;
    }

    /**
     * 获取ImUser
     *
     */
    public static ImUserBean getImUser() {
        // Null when there is no user, the IM user id is -1 or the name is empty; otherwise the
        // bean carries the id as a string, the name and the avatar.
        ImUserBean bean = null;
        UserBean userBean = getUserInfo();
        if (userBean == null) {
            Logger.d("用户信息获取失败");
        } else {
            int userId = userBean.getIm().getIMUserId();
            String userName = userBean.getUserName();
            if (userId == -1 || TextUtils.isEmpty(userName)) {
                Logger.d("用户信息获取失败");
            } else {
                bean = new ImUserBean(String.valueOf(userId), userName, userBean.getHeadimgsrc());
            }
        }
        return bean;
    }

    //退出登录，清除相关信息
    public static void logout() {
        // IM session first, then the tools singleton and authorities, and the stored user last, so
        // the user is still readable while the earlier steps run.
        RongIM.getInstance().logout();
        CommonToolsSingleton.getInstance().close();
        AuthorityUtil.getInstance().clear();
        removeUserInfo();
    }


    private static boolean userIsNull() {
        UserBean userBean = getUserInfo();
        return userBean == null;
    }

    /**
     * Falls back to a fixed value when there is no user or its tokenkey is empty, whereas
     * getTokenkey below returns the empty string in the no-user case.
     */
    public static String getTokenKey() {
        UserBean userBean = getUserInfo();
        return userBean == null || TextUtils.isEmpty(userBean.getTokenkey()) ? "YOUR_APP_KEY" : userBean.getTokenkey();
    }

    public static String getTokenValue() {
        UserBean userBean = getUserInfo();
        // Same fallback rule as getTokenKey, for the token value.
        return userBean == null || TextUtils.isEmpty(userBean.getTokenvalue()) ? "YOUR_DEFAULT_TOKEN_VALUE" : userBean.getTokenvalue();
    }

    public static String getImToken() {
        UserBean userBean = getUserInfo();
        // Null when the user, its im part or the IM token is missing or empty; doLogin treats null
        // as a failed login.
        return userBean == null || userBean.getIm() == null || TextUtils.isEmpty(userBean.getIm().getImtoken()) ? null : userBean.getIm().getImtoken();
    }

    public static String getTokenkey() {
        // Each of these getters calls getUserInfo twice, once for the null check and once for the
        // field, and gives DEFAULT when no user is stored.
        return userIsNull() ? DEFAULT : getUserInfo().getTokenkey();
    }

    public static String getTokenvalue() {
        return userIsNull() ? DEFAULT : getUserInfo().getTokenvalue();
    }

    public static String getUserid() {
        return userIsNull() ? DEFAULT : getUserInfo().getUserid();
    }

    public static String getDealerid() {
        return userIsNull() ? DEFAULT : getUserInfo().getDealerid();
    }

    public static String getDealername() {
        return userIsNull() ? DEFAULT : getUserInfo().getDealername();
    }

    public static String getDisplayusername() {
        return userIsNull() ? DEFAULT : getUserInfo().getDisplayusername();
    }

    public static String getAccountname() {
        return userIsNull() ? DEFAULT : getUserInfo().getAccountname();
    }

    public static String getSex() {
        return userIsNull() ? DEFAULT : getUserInfo().getSex();
    }

    public static String getHeadimgsrc() {
        return userIsNull() ? DEFAULT : getUserInfo().getHeadimgsrc();
    }

    public static String getDepartmentid() {
        return userIsNull() ? DEFAULT : getUserInfo().getDepartmentid();
    }

    public static String getDepartmentname() {
        return userIsNull() ? DEFAULT : getUserInfo().getDepartmentname();
    }

    public static String getBusinessmodelid() {
        return userIsNull() ? DEFAULT : getUserInfo().getBusinessmodelid();
    }

    public static String getMemberlevelid() {
        return userIsNull() ? DEFAULT : getUserInfo().getMemberlevelid();
    }

    public static String getRoleid() {
        return userIsNull() ? DEFAULT : getUserInfo().getRoleid();
    }

    public static String getRolename() {
        return userIsNull() ? DEFAULT : getUserInfo().getRolename();
    }

    public static String getDasaccounttypeid() {
        return userIsNull() ? DEFAULT : getUserInfo().getDasaccounttypeid();
    }

    public static String getPhonenum() {
        return userIsNull() ? DEFAULT : getUserInfo().getPhonenum();
    }

    public static String getIsinwhite() {
        return userIsNull() ? DEFAULT : getUserInfo().getIsinwhite();
    }

    public static String getCityname() {
        return userIsNull() ? DEFAULT : getUserInfo().getCityname();
    }

    /**
     * Follows the same DEFAULT rule as the other field getters.
     */
    public static String getTokenvaluesecret() {
        return userIsNull() ? DEFAULT : getUserInfo().getTokenvaluesecret();
    }

}
