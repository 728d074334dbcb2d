/*
 * Fragment base that forwards requests, loading-counter updates and reload calls to its host,
 * which must be a BaseNetActivity, so all fragments of one activity share its single in-flight
 * count. Its own code decides only whether the page is gone and how to react to an invalid token.
 */
package com.mivanix.partner.base;

import android.content.Intent;

import com.mivanix.partner.base.callback.BaseNet;
import com.mivanix.partner.base.callback.NetCallBack;
import com.mivanix.partner.base.net.HttpConstants;
import com.mivanix.partner.launcher.activity.LoginActivity;
import com.mivanix.partner.launcher.login.LoginManager;

import java.util.Map;

public class BaseNetFragment extends BaseFragment implements BaseNet {

    @Override
    public void doRequest(HttpConstants.RequestMethod method, String url, Map<String, String> clientParams, NetCallBack callBack) {
        ((BaseNetActivity) getActivity()).doRequest(method, url, clientParams, callBack);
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
        // A fragment no longer attached to an activity counts as finished; this is the fragment
        // counterpart of isFinishing.
        return !isAdded();
    }

    @Override
    public void showNetFailureUI(boolean isShown) {
        super.showNetFailureUI(isShown);
    }

    @Override
    public void onNetFailureReload() {
        ((BaseNetActivity) getActivity()).onNetFailureReload();
    }

    @Override
    public void onTokenInvalid() {
        LoginManager.logout();
        // Logs out and opens LoginActivity from the host activity, the same way BaseNetActivity
        // does.
        Intent i = new Intent(getActivity(), LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
