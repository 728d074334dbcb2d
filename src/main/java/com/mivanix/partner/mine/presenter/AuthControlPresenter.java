/*
 * Throttles how often the server's authority-control list is fetched, then applies it.
 * refreshAuthControl compares the current time against a stored timestamp and returns early if it
 * is still inside the configured window. Otherwise it fetches the list through AuthInteractor. On
 * a non-empty reply it stores the timestamp and MD5, then rebuilds AuthorityManager and saves the
 * list on the cached user. The stored timestamp is the only state carried between calls.
 */
package com.mivanix.partner.mine.presenter;

import android.text.TextUtils;

import com.meldelix.engine.model.mine.interactor.AuthInteractor;
import com.mivanix.partner.bean.AuthControlBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;

public class AuthControlPresenter {

    private AuthInteractor authInteractor;

    /**
     * Created lazily on the first getInstance call and reused after that, so one AuthInteractor
     * serves every refresh.
     */
    private static AuthControlPresenter instance;
    private AuthControlPresenter() {
        authInteractor = new AuthInteractor();
    }

    public static AuthControlPresenter getInstance() {
        if (instance == null) {
            instance = new AuthControlPresenter();
        }
        return instance;
    }
    public void refreshAuthControl(){
        long currentTime = System.currentTimeMillis();
        // A stored value of 0 means no refresh has succeeded yet, which skips the interval check
        // below.
        long lastTime =  SpHelper.getInstance().getLong("sp_time_auth_control", 0L);
        long auth_time = CommonUtils.parseLong(ConfigManager.getInstance().getConfig("JurisdictionOptimizationInterfaceTime"));
        // Converts the minute interval to milliseconds. A configured 30 gives 30 * 60000 =
        // 1,800,000 ms, so a call 20 minutes after the last refresh returns early.
        long MULTIPLE = 60 * 1000L;
        // skip when refreshed within the configured interval in minutes (default 180)
        if (lastTime!=0L&&(currentTime-lastTime) < (auth_time==-1?3*60:auth_time)*MULTIPLE){
            return;
        }
        authInteractor.fetchAuthControl(new AuthInteractor.AuthCallBack() {
            @Override
            public void onGetAuths(AuthControlBean auths) {
                // A null or empty list leaves the timestamp unchanged, so the next call fetches
                // again.
                if(auths==null||auths.getAuthoritycontrol()==null||auths.getAuthoritycontrol().isEmpty()) return;
                SpHelper.getInstance().putLong("sp_time_auth_control", currentTime);
                if (!TextUtils.isEmpty(auths.getAuthoritycontrolMd5())) {
                    SpHelper.getInstance().putString("sp_time_auth_md5", auths.getAuthoritycontrolMd5());
                }
                // Timestamp and MD5 are already stored at this point; with no cached user the
                // authorities are not applied.
                UserBean userBean = UserManager.getUserInfo();
                if (userBean == null) return;
                // Clearing first stops authorities missing from the new list from staying in
                // AuthorityManager.
                AuthorityManager.getInstance().clear();
                AuthorityManager.getInstance().init(auths.getAuthoritycontrol());
                userBean.setAuthoritycontrol(auths.getAuthoritycontrol());
                UserManager.saveUserBean(userBean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.d("error:" + errorMessage);
            }
        });
    }
}
