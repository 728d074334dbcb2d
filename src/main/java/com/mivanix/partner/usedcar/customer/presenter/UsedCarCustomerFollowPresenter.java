/*
 * Backs a follow-up screen for a used-car customer. It fetches one follow record, saves a quick
 * follow entry and edits customer status, each through the interactor with this presenter as
 * callback. Loading is shown before each call and hidden in the matching success callback. It also
 * reads locally loaded screen conditions and returns the option items of one condition type,
 * chosen by the type code "3", "4", "5" or "7".
 */
package com.mivanix.partner.usedcar.customer.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerFollow;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.bean.usedcar.UsedCarEditQuickFollowParam;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerFollowContract;
import com.mivanix.partner.usedcar.customer.remote.UsedCarCustomerFollowInteractorImpl;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerFollowInteractor;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UsedCarCustomerFollowPresenter extends BasePresenter2<UsedCarCustomerFollowContract.View>
        implements UsedCarCustomerFollowContract.Presenter,
        UsedCarCustomerFollowInteractor.EditCustomerStatusCallBack, UsedCarCustomerFollowInteractor.EditQuickCardFollowInfoCallBack, UsedCarCustomerFollowInteractor.GetCardFollowDetailRequestCallBack {

    /**
     * Created in the constructor and shared by all three requests.
     */
    private UsedCarCustomerFollowInteractor interactor;

    public UsedCarCustomerFollowPresenter(Context context) {
        super(context);
        interactor = new UsedCarCustomerFollowInteractorImpl();
    }


    @Override
    public void initialize() {

    }

    /**
     * The follow record id goes to the interactor unchanged; its result arrives in
     * onGetCardFollowDetailSuccess.
     */
    @Override
    public void getCardFollowDetail(String cardFollowId) {
        view.onLoading();
        Disposable disposable = interactor.getCardFollowDetail(cardFollowId,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetCardFollowDetailSuccess(UsedCarCustomerFollow info) {
        view.hideLoading();
        view.onGetCardFollowDetailSuccess(info);
    }

    /**
     * The parameter object is passed as given; on success onEditQuickCardFollowInfoSuccess
     * forwards the response string to the view.
     */
    @Override
    public void editQuickCardFollowInfo(UsedCarEditQuickFollowParam editQuickFollowParam) {
        view.onLoading();
        Disposable disposable = interactor.editQuickCardFollowInfo(editQuickFollowParam,this);
        disposables.add(disposable);
    }

    @Override
    public void onEditQuickCardFollowInfoSuccess(String baseBean) {
        view.hideLoading();
        view.onEditQuickCardFollowInfoSuccess(baseBean);
    }

    /**
     * The result comes back through onEditCustomerStatusSuccess, which clears loading before
     * notifying the view.
     */
    @Override
    public void editCustomerStatus(UsedCarEditCustomerStatusParam param) {
        view.onLoading();
        Disposable disposable = interactor.editCustomerStatus(param,this);
        disposables.add(disposable);
    }

    @Override
    public void onEditCustomerStatusSuccess(String baseBean) {
        view.hideLoading();
        view.onEditCustomerStatusSuccess(baseBean);
    }

    /**
     * Reloads the screen conditions through ScreenConditionLoader on every call. It copies the
     * item list of the first condition whose type is "3" into a new list and stops searching. With
     * no conditions or no match, the result is an empty list rather than null. Example: conditions
     * typed "1", "3", "3" give only the items of the first "3".
     */
    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getScreenItemsOfType3(){
        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos
                = new ScreenConditionLoader(MyApplication.instance).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> selectedItems = new ArrayList<>();
        if (!CommonUtils.isListEmpty(screenConditionInfos)) {
            for (int i = 0; i < screenConditionInfos.size(); i++) {
                ScreenCondition.ScreenConditionInfo info = screenConditionInfos.get(i);
                // TextUtils.equals compares by content and accepts null on either side, so a
                // condition without a type is skipped rather than failing.
                if (TextUtils.equals("3", info.getType())) {
                    selectedItems.addAll(info.getItemList());
                    break;
                }
            }
        }
        return selectedItems;
    }

    /**
     * Same lookup as getScreenItemsOfType3 but for type "4". Being static, it needs no presenter
     * instance and takes its context from MyApplication.instance.
     */
    public static List<ScreenCondition.ScreenConditionInfo.ItemListBean> getScreenItemsOfType4(){
        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos
                = new ScreenConditionLoader(MyApplication.instance).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> selectedItems = new ArrayList<>();
        if (!CommonUtils.isListEmpty(screenConditionInfos)) {
            for (int i = 0; i < screenConditionInfos.size(); i++) {
                ScreenCondition.ScreenConditionInfo info = screenConditionInfos.get(i);
                if (TextUtils.equals("4", info.getType())) {
                    selectedItems.addAll(info.getItemList());
                    break;
                }
            }
        }
        return selectedItems;
    }

    /**
     * Same lookup for type "7": a fresh load, the first matching condition only, and an empty list
     * when none matches.
     */
    public static List<ScreenCondition.ScreenConditionInfo.ItemListBean> getScreenItemsOfType7(){
        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos
                = new ScreenConditionLoader(MyApplication.instance).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> selectedItems = new ArrayList<>();
        if (!CommonUtils.isListEmpty(screenConditionInfos)) {
            for (int i = 0; i < screenConditionInfos.size(); i++) {
                ScreenCondition.ScreenConditionInfo info = screenConditionInfos.get(i);
                if (TextUtils.equals("7", info.getType())) {
                    selectedItems.addAll(info.getItemList());
                    break;
                }
            }
        }
        return selectedItems;
    }

    /**
     * Same lookup for type "5". The returned list is a new ArrayList, so adding or removing
     * entries in it does not change the condition's own list, though the item objects are shared.
     */
    public static List<ScreenCondition.ScreenConditionInfo.ItemListBean> getScreenItemsOfType5(){
        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos
                = new ScreenConditionLoader(MyApplication.instance).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> selectedItems = new ArrayList<>();
        if (!CommonUtils.isListEmpty(screenConditionInfos)) {
            for (int i = 0; i < screenConditionInfos.size(); i++) {
                ScreenCondition.ScreenConditionInfo info = screenConditionInfos.get(i);
                if (TextUtils.equals("5", info.getType())) {
                    selectedItems.addAll(info.getItemList());
                    break;
                }
            }
        }
        return selectedItems;
    }
}
