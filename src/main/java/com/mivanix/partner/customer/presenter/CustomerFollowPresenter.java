/*
 * Presents the customer follow-up screen. Each view action shows loading, starts one interactor
 * request with this presenter as its callback and tracks the returned Disposable, and the matching
 * success callback hides loading and forwards the result to the view. The only state is the
 * interactor made in the constructor. The getType…Items helpers read the stored screen conditions
 * through the application context and return the items of the first condition with a given type,
 * so the static ones can be called without a presenter.
 */
package com.mivanix.partner.customer.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.meldelix.engine.model.customer.impl.CustomerFollowInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerFollowInteractorV4;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.customer_bean.CustomerCardFollow;
import com.mivanix.partner.bean.customer_bean.EditCustomerStatusParam;
import com.mivanix.partner.bean.customer_bean.EditQuickCardFollowParam;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.customer.contract.CustomerFollowContractV4;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements six interactor callback interfaces, one per request kind, so each request method
 * passes this and its result returns to the matching success method below.
 */
public class CustomerFollowPresenter extends BasePresenter2<CustomerFollowContractV4.View> implements
        CustomerFollowInteractorV4.DoIMCreateCardRequestCallBack,
        CustomerFollowInteractorV4.DoMergeCardRequestCallBack,
        CustomerFollowInteractorV4.EditCardFollowInfoRequestCallBack,
        CustomerFollowInteractorV4.EditCustomerStatusCallBack,
        CustomerFollowInteractorV4.EditQuickCardFollowInfoCallBack,
        CustomerFollowInteractorV4.GetCardFollowDetailRequestCallBack,
        CustomerFollowContractV4.Presenter {

    /**
     * Declared as the interface but built as CustomerFollowInteractorImpl; every request in this
     * class goes through it.
     */
    private CustomerFollowInteractorV4 followInteractor;

    public CustomerFollowPresenter(Context context) {
        super(context);
        followInteractor = new CustomerFollowInteractorImpl();
    }

    /**
     * Returns the items of the first type "9" condition, or an empty list when there is none. It
     * loads through MyApplication.getApplication(), not the presenter context. The returned items are the same
     * objects held by the condition.
     */
    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getType9Items() {
        // The conditions are reloaded from ScreenConditionLoader on every call; nothing is cached
        // here.
        List<ScreenCondition.ScreenConditionInfo> infos = new ScreenConditionLoader(MyApplication.getApplication()).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> type6Items = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            ScreenCondition.ScreenConditionInfo info = infos.get(i);
            if (!TextUtils.equals("9", info.getType())) {
                continue;
            }
            type6Items.addAll(info.getItemList());
            break;
        }
        return type6Items;
    }

    /**
     * Nothing is fetched on start; the view must call the request methods itself.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void getCardFollowDetail(String visitReocrdId, String cardId, String customerId) {
        // Pattern shared by the request methods: loading is shown before the call, and the
        // matching success callback hides it.
        view.onLoading();
        Disposable disposable = followInteractor.getCardFollowDetail(visitReocrdId, cardId, customerId, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetCardFollowDetailSuccess(CustomerCardFollow cardFollow) {
        view.hideLoading();
        view.onGetCardFollowDetailSuccess(cardFollow);
    }

    @Override
    public void editCardFollowInfo(String followId, String followDate, String nextFollowDate,
                                   String remark, String returnVisit, String[] imageUrl,
                                   String fileUrl, String returnVisitID) {
        view.onLoading();
        // All arguments go to the interactor unchanged, including the image url array.
        Disposable disposable = followInteractor.editCardFollowInfo(followId, followDate,
                nextFollowDate, remark, returnVisit, imageUrl, fileUrl, returnVisitID, this);
        disposables.add(disposable);
    }

    @Override
    public void onEditCardFollowInfoSuccess(String str) {
        view.hideLoading();
        view.onEditCardFollowInfoSuccess(str);
    }

    @Override
    public void doMergeCard(String customerId, String cardId, String targetCustomerId, String targetCardId) {
        view.onLoading();
        Disposable disposable = followInteractor.doMergeCard(customerId, cardId, targetCustomerId, targetCardId, this);
        disposables.add(disposable);
    }

    @Override
    public void onDoMergeCardSuccess(String customerId, String cardId) {
        view.hideLoading();
        view.onDoMergeCardSuccess(customerId, cardId);
    }

    @Override
    public void doIMCreateCard(BuildCardInfo buildCardInfo) {
        view.onLoading();
        // Success comes back with a localUniqueId next to the response, letting the view match a
        // result to the card it started; doCancelCreateCard takes the same kind of id.
        Disposable disposable = followInteractor.doIMCreateCard(buildCardInfo, this);
        disposables.add(disposable);
    }

    @Override
    public void onDoIMCreateCardSuccess(IMBuildCardResponseBean imBuildCardResponseBean, String localUniqueId) {
        view.hideLoading();
        view.onDoIMCreateCardSuccess(imBuildCardResponseBean, localUniqueId);
    }

    @Override
    public void doCancelCreateCard(String localUniqueId) {
        // Unlike the other requests, no loading is shown and no Disposable is tracked; the cancel
        // goes straight to the interactor by id.
        followInteractor.doCancelCreateCard(localUniqueId);
    }

    @Override
    public void editQuickCardFollowInfo(EditQuickCardFollowParam param) {
        view.onLoading();
        // Takes a prepared parameter object instead of separate fields and passes it on as it is.
        Disposable disposable = followInteractor.editQuickCardFollowInfo(param, this);
        disposables.add(disposable);
    }

    @Override
    public void onEditQuickCardFollowInfoSuccess(String str) {
        view.hideLoading();
        view.onEditQuickCardFollowInfoSuccess(str);
    }

    @Override
    public void editCustomerStatus(EditCustomerStatusParam param) {
        view.onLoading();
        Disposable disposable = followInteractor.editCustomerStatus(param, this);
        disposables.add(disposable);
    }

    @Override
    public void onEditCustomerStatusSuccess(String str) {
        view.hideLoading();
        view.onEditCustomerStatusSuccess(str);
    }

    /**
     * Same lookup as getType9Items, but for type "14" and static: it loads through
     * MyApplication.getApplication(), returns only the first matching condition's items (the same
     * objects that condition holds), and returns an empty list when nothing matches.
     */
    public static List<ScreenCondition.ScreenConditionInfo.ItemListBean> getType14Items() {
        List<ScreenCondition.ScreenConditionInfo> infos = new ScreenConditionLoader(MyApplication.getApplication()).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> type6Items = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            ScreenCondition.ScreenConditionInfo info = infos.get(i);
            if (!TextUtils.equals("14", info.getType())) {
                continue;
            }
            type6Items.addAll(info.getItemList());
            break;
        }
        return type6Items;
    }

    /**
     * Static lookup for type "12" with the same rules as getType14Items; each call builds a new
     * loader and a new list.
     */
    public static List<ScreenCondition.ScreenConditionInfo.ItemListBean> getType12Items() {
        List<ScreenCondition.ScreenConditionInfo> infos = new ScreenConditionLoader(MyApplication.getApplication()).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> type6Items = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            ScreenCondition.ScreenConditionInfo info = infos.get(i);
            if (!TextUtils.equals("12", info.getType())) {
                continue;
            }
            type6Items.addAll(info.getItemList());
            break;
        }
        return type6Items;
    }

    /**
     * Static lookup for type "15" with the same rules; callers get a new list each time, but the
     * item objects are shared with the loaded condition.
     */
    public static List<ScreenCondition.ScreenConditionInfo.ItemListBean> getType15Items() {
        List<ScreenCondition.ScreenConditionInfo> infos = new ScreenConditionLoader(MyApplication.getApplication()).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> type6Items = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            ScreenCondition.ScreenConditionInfo info = infos.get(i);
            if (!TextUtils.equals("15", info.getType())) {
                continue;
            }
            type6Items.addAll(info.getItemList());
            break;
        }
        return type6Items;
    }
}
