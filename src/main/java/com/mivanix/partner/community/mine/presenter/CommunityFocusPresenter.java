/*
 * Sends a follow or unfollow request for the account the view names and passes the server's result
 * string back to the view; errors go to the inherited error handling.
 */
package com.mivanix.partner.community.mine.presenter;

import com.meldelix.engine.model.community.impl.PostFansImpl;
import com.meldelix.engine.model.community.interactor.PostFansInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.community.mine.contract.CommunityFocusContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CommunityFocusPresenter extends BasePresenter2<CommunityFocusContract.View> implements CommunityFocusContract.Presenter {
    private PostFansInteractor postFansInteractor;

    public CommunityFocusPresenter() {
        postFansInteractor = new PostFansImpl();
    }

    @Override
    public void addUserFocusStatus() {
        // Both values are read from the view at call time and sent as strings, e.g. account 305
        // with type 1 becomes DasAccountID "305" and type "1".
        HashMap<String,String> params = new HashMap<>();
        params.put("DasAccountID",view.getDasAccountID()+"");
        params.put("type",view.getFocusType()+"");
        Disposable disposable = postFansInteractor.AddUserFansStatus(params, new PostFansInteractor.AddUserFansStatusCallBack() {
            @Override
            public void AddUserFansStatusSuccess(String data) {
                view.addUserFoucusStatus(data);
            }

            @Override
            public void onError(int code, String msg) {
                CommunityFocusPresenter.this.onError(code, msg);
            }
        });
        // The subscription is kept in the inherited disposables collection rather than dropped.
        disposables.add(disposable);
    }


    @Override
    public void initialize() {

    }
}
