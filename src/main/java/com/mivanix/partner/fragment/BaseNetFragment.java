/*
 * Fragment that adds network calls by forwarding requests, start and finish signals and reload
 * handling to its host, which must be a BaseNetActivity; a different or missing host makes each
 * forwarding call throw.
 */
package com.mivanix.partner.fragment;

import com.mivanix.partner.activity.BaseNetActivity;
import com.mivanix.partner.callback.BaseNet;
import com.mivanix.partner.callback.NetCallBack;
import com.mivanix.partner.net.BaseClient;

import java.util.Map;

/**
 * 网络请求 fragment
 */
public class BaseNetFragment extends BaseFragment implements BaseNet {

    @Override
    public void doRequest(BaseClient.Method method, String subUrl, Map<String, String> params, NetCallBack callBack) {
        // Arguments pass to the activity unchanged; the fragment keeps no request state of its
        // own.
        BaseNetActivity activity = (BaseNetActivity) getActivity();
        activity.doRequest(method, subUrl, params, callBack);
    }

    @Override
    public void netStart() {
        BaseNetActivity activity = (BaseNetActivity) getActivity();
        activity.netStart();
    }

    @Override
    public void netFinish() {
        BaseNetActivity activity = (BaseNetActivity) getActivity();
        activity.netFinish();
    }

    @Override
    public void showNetFailureUI(boolean show) {
        super.showNetFailureUI(show);
    }

    @Override
    public void onNetFailureReload() {
        // Reload is handled by the activity, not by the fragment.
        BaseNetActivity activity = (BaseNetActivity) getActivity();
        activity.onNetFailureReload();
    }

    @Override
    public void onTokenInvalid() {

    }

}
