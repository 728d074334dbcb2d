/*
 * Loads candidates for the @-user picker from the post interactor and passes them to the view.
 * Both requests read the start key and condition from the view, add a fixed page size, and
 * register their Disposable in the inherited disposables. Failures in both go to the base
 * presenter's onError. initialize fetches only the sectioned list, so getContacts must be called
 * separately.
 */
package com.mivanix.partner.community.message.presenter;

import com.meldelix.engine.model.community.impl.CommunityPostInteractorImpl;
import com.meldelix.engine.model.community.interactor.PostInteractor;
import com.mivanix.partner.bean.community.CommunityCallUserTempBean;
import com.mivanix.partner.bean.community.CommunityCallUserWrapBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.community.message.contract.CommunityCallUserContract;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：选择@用户界面 presenter
 */
public class CommunityCallUserPresenter extends BasePresenter2<CommunityCallUserContract.View>
        implements CommunityCallUserContract.Presenter {

    private PostInteractor postInteractor = new CommunityPostInteractorImpl();
    /**
     * Holds the last flat list from getContacts; each success replaces it rather than appending to
     * it.
     */
    private List<CommunityCallUserTempBean> contacts = new ArrayList<>();

    @Override
    public void initialize() {
        getNewContacts();
    }

    @Override
    public void getContacts() {
        view.onLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("StartKeyId", view.getStartKeyId());
        map.put("pageSize", AppConstants.PAGE_SIZE + "");
        // 查询关键字需要进行转码处理（避免出现特殊字符）
        try {
            // If encoding fails, the exception is only printed and the map goes out with no
            // Condition key.
            String code = URLEncoder.encode(view.getCondition(), "UTF-8");
            map.put("Condition", code);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Disposable disposable = postInteractor.getCallUserList(map, new PostInteractor.GetCallUserList() {
            @Override
            public void getCallUserListSuccess(List<CommunityCallUserTempBean> beans) {
                contacts = beans;
                view.LoadContactsSuccess(contacts);
                view.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                // The qualified super call runs the presenter's inherited error handling, not this
                // anonymous callback's own onError.
                CommunityCallUserPresenter.super.onError(code, msg);
            }
        });

        // Registered so that disposing the presenter's disposables cancels a request that is still
        // in flight.
        disposables.add(disposable);
    }


    @Override
    public void getNewContacts() {
        HashMap<String, String> map = new HashMap<>();
        map.put("StartKeyId", view.getStartKeyId());
        map.put("pageSize", AppConstants.PAGE_SIZE + "");
        // Unlike getContacts, Condition is passed exactly as the view returns it, without URL
        // encoding.
        map.put("Condition", view.getCondition());
        Disposable disposable = postInteractor.getNewCallUserList(map, new PostInteractor.GetNewCallUserList() {
            @Override
            public void getNewCallUserListSuccess(List<CommunityCallUserWrapBean> beans) {
                view.LoadNewContactsSuccess(beans);
                view.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                CommunityCallUserPresenter.super.onError(code, msg);
            }
        });
        disposables.add(disposable);
    }
}
