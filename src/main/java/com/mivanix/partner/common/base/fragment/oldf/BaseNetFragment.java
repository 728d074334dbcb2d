/*
 * A fragment that passes network requests, start and finish callbacks and reload handling to its
 * hosting activity, which must be a BaseNetActivity. It reacts to an invalid token by logging the
 * user out and opening the code-login route.
 */
package com.mivanix.partner.common.base.fragment.oldf;

import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.user.UserManager;

import java.util.Map;

public class BaseNetFragment extends BaseFragment implements BaseNet {
    /**
     * Fails with a cast error when the host activity is not a BaseNetActivity, and fails when the
     * fragment is detached.
     */
    @Override
    public void doRequest(HttpRequest.HttpMethod method, String url, Map<String, String> params, NetCallBack callBack) {
        ((BaseNetActivity) getActivity()).doRequest(method, url, params, callBack);
    }

    @Override
    public void netStart() {
        ((BaseNetActivity) getActivity()).netStart();
    }

    @Override
    public void netFinish() {
        ((BaseNetActivity) getActivity()).netFinish();
    }

    @Override
    public boolean isCurrentPageFinish() {
        // Maps the interface's differently cased method name onto BaseFragment's
        // activity-finishing check.
        return super.isCurrentpageFinish();
    }

    @Override
    public void showNetFailureUI(boolean isShowUI) {
        super.showNetFailureUI(isShowUI);
    }

    @Override
    public void onNetFailureReload() {

        ((BaseNetActivity) getActivity()).onNetFailureReload();
    }

    /**
     * token过期的处理,重新进行登录
     */
    @Override
    public void onTokenInvalid() {
        UserManager.logout();
        LoginRouter.openCodeLogin();
    }
}
