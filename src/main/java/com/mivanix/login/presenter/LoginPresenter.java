/*
 * Presenter behind the login screen, covering account and password, phone and SMS code, QR code,
 * and login by user id. Each entry point shows loading, starts a request on the
 * AccountInteractorImpl field and stores the Disposable in disposables. On success, a result
 * listing two or more dealer accounts sends the view to dealer selection. Otherwise
 * handleUserLogin, which ChooseDealerPresenter also calls, saves the user, and the view gets the
 * matching login event only if that returns true.
 */
package com.mivanix.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.mivanix.login.account.AccountInteractorImpl;
import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.login.bean.LoginRetBean;
import com.mivanix.login.contract.LoginContract;
import com.mivanix.login.interactor.LoginInteractor;
import com.mivanix.login.verifycode.LoginCountdownManager;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.router.arouter.jump.MessageRouter;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LoginPresenter extends BasePresenter2<LoginContract.View> implements LoginContract.Presenter,
        LoginInteractor.LoginRequestCallBack {

    private final AccountInteractorImpl loginInteractor = new AccountInteractorImpl();

    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void doLoginForAccount(String account, String password, String dingIdFromPayLoad) {
        loginForAccount(account, password, dingIdFromPayLoad);
    }

    private void loginForAccount(String account, String password, String dingIdFromPayLoad) {
        view.onLoading();
        Disposable disposable = loginInteractor.doLoginForAccount(account, password, dingIdFromPayLoad, this);
        disposables.add(disposable);
    }

    @Override
    public void doLoginForPhone(String mobile, String messageCode) {
        view.onLoading();
        Disposable disposable = loginInteractor.doLoginForPhone(mobile, messageCode, this);
        disposables.add(disposable);
    }

    @Override
    public void doLoginForQRcode(String qRcode) {
        view.onLoading();
        Disposable disposable = loginInteractor.doLoginForQRcode(qRcode, this);
        disposables.add(disposable);
    }

    @Override
    public void clickObtainCode(String areaCode, String phoneNum) {
        view.onLoading();
        // Replies go to obtainCodeCallBack rather than this presenter, so a failure ends in
        // onObtainCodeFailed instead of the presenter-level onError.
        Disposable disposable = loginInteractor.obtainCode(areaCode, "1", phoneNum, obtainCodeCallBack);
        disposables.add(disposable);
    }

    @Override
    public void clickObtainImgCode(String areaCode, String phoneNum, String imgcode, String imgToken) {
        view.onLoading();
        Disposable disposable = loginInteractor.obtainImgCode(areaCode, phoneNum, phoneNum, imgcode, imgToken, obtainCodeCallBack);
        disposables.add(disposable);
    }

    @Override
    public void doLoginPhoneSuccess(LoginRetBean loginRetBean, String mobile) {
        view.hideLoading();
        if (loginRetBean != null) {
            ArrayList<LoginDealerBean> userList = loginRetBean.getUserList();
            // Example: three dealers go to onChooseLoginDealer with the mobile and app token. A
            // list of size 0 or 1 takes the direct-login branch using getLoginInfo.
            if (!CommonUtils.isListEmpty(userList) && userList.size() >= 2) {
                view.onChooseLoginDealer(mobile, loginRetBean.getAppToken(), userList);
            } else {
                // The countdown records under loginCountDownKey are cleared only on the
                // direct-login path. This happens before handleUserLogin runs, whether or not it
                // then succeeds.
                LoginCountdownManager.getInstance().clearObtainRecords(LoginCountdownManager.loginCountDownKey);
                if (handleUserLogin(loginRetBean.getLoginInfo())) {
                    view.onPhoneLogin(loginRetBean.getLoginInfo());
                }
            }
        }

    }

    @Override
    public void doLoginAccountSuccess(LoginRetBean loginRetBean) {
        view.hideLoading();
        if (loginRetBean != null) {
            ArrayList<LoginDealerBean> userList = loginRetBean.getUserList();
            if (!CommonUtils.isListEmpty(userList) && userList.size() >= 2) {
                // Same branching as the phone case, but an empty string stands in for the mobile,
                // since account login has none.
                view.onChooseLoginDealer("", loginRetBean.getAppToken(), userList);
            } else {
                LoginCountdownManager.getInstance().clearObtainRecords(LoginCountdownManager.loginCountDownKey);
                if (handleUserLogin(loginRetBean.getLoginInfo())) {
                    view.onAccountLogin(loginRetBean.getLoginInfo());
                }
            }
        }

    }

    @Override
    public void doLoginQRcodeSuccess(LoginRetBean loginRetBean) {
        view.hideLoading();
        if (loginRetBean != null) {
            // QR-code login has no dealer-selection branch; the login info is applied directly.
            if (handleUserLogin(loginRetBean.getLoginInfo())) {
                view.onQRcodeLogin(loginRetBean.getLoginInfo());
            }
        }
    }

    @Override
    public void onNoBindDealer(String msg, String imAccount) {
        view.hideLoading();
        view.showMessage(0, msg);
        // The server message is always shown; the view's onNoBindDealer fires only when an IM
        // account came back.
        if (!TextUtils.isEmpty(imAccount)) {
            view.onNoBindDealer(imAccount);
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
    }

    /**
     * A separate callback object gives code requests their own error path. On failure it hides
     * loading, shows the code and message, then calls onObtainCodeFailed.
     */
    private LoginInteractor.ObtainCodeCallBack obtainCodeCallBack =
            new LoginInteractor.ObtainCodeCallBack() {

                @Override
                public void obtainCodeSuccess(String areaCode, String phoneNum, String validateCode) {
                    view.hideLoading();
                    view.onObtainCode(areaCode, phoneNum, validateCode);
                }

                @Override
                public void onError(int code, String msg) {
                    view.hideLoading();
                    view.showMessage(code, msg);
                    view.onObtainCodeFailed();
                }
            };

    @Override
    public void onAccountLoginFailed() {
        view.onAccountLoginFailed();
    }

    // Saves the logged-in user and its permissions; logs out and returns false when data or permissions are missing.
    public static boolean handleUserLogin(UserBean userBean) {
        // A null user saves nothing: the user is marked logged out, a toast is shown and false is
        // returned.
        if (null == userBean) {
            UserManager.markLoggedOut();
            CommonUtils.showToast("登录异常");
            return false;
        }
        // The user is saved before the permission check, so on the permission-failure path it is
        // first stored and then marked logged out.
        UserManager.saveUserBean(userBean);
        // A null or empty authority control list means logout and false. A non-empty list
        // initialises AuthorityManager and refreshes MessageRouter with the IM user id as a
        // string, the user name and the head image.
        if (userBean.getAuthoritycontrol() != null && !userBean.getAuthoritycontrol().isEmpty()) {
            AuthorityManager.getInstance().init(userBean.getAuthoritycontrol());
            MessageRouter.getInstance().refreshLoginUserInfo(
                    String.valueOf(userBean.getIm().getIMUserId()),
                    userBean.getUserName(),
                    userBean.getHeadimgsrc());
        } else {
            UserManager.markLoggedOut();
            CommonUtils.showToast("登录权限异常");
            return false;
        }

        return true;
    }

    @Override
    public void doLoginByUsedId(String userId, String appToken) {
        view.onLoading();
        Disposable disposable = loginInteractor.doLoginByUsedId(userId, appToken, this);
        disposables.add(disposable);
    }

    @Override
    public void doLoginByUserIdSuccess(UserBean userBean) {
        view.hideLoading();
        if (handleUserLogin(userBean)) {
            view.onLoginByUserId(userBean);
        }
    }
}
