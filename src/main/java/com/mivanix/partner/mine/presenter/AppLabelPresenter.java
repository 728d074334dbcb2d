/*
 * Drives the screen that edits a salesperson's years and labels. Each request shows loading, hands
 * this presenter to AppLabelInteractor as its callback and keeps the returned Disposable in the
 * inherited disposables. The success callbacks hide loading and forward to the View. editAges
 * reports only completion, while getSalerInfo2 turns the fetched SalerInfo into two display rows
 * and also passes on the raw object.
 */
package com.mivanix.partner.mine.presenter;

import com.meldelix.engine.model.mine.interactor.AppLabelInteractor;
import com.mivanix.partner.bean.PersonalItemBean;
import com.mivanix.partner.bean.mine.SalerInfo;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AppLabelPresenter extends BasePresenter2<AppLabelPresenter.View> implements AppLabelInteractor.EditAgesCallBack, AppLabelInteractor.GetSalerInfoCallBack {
     private AppLabelInteractor labelInteractor = new AppLabelInteractor();

    @Override
    public void initialize() {

    }
    /**
     * 编辑年限与标签接口
     */
    public void editAges(String type){
        // The type string is passed through unchanged, and the result of this call arrives in
        // onEditAgesSettingSuccess.
        view.onLoading();
        // The subscription goes into disposables so it is disposed with the presenter
        // rather than outliving the view.
        Disposable subscription = labelInteractor.editAgesSetting2(type,this);
        disposables.add(subscription);
    }

    @Override
    public void onEditAgesSettingSuccess() {
       view.hideLoading();
       view.onEditAgesSetting();
    }



    public void getSalerInfo2() {
        // This call takes no arguments, and its result comes back through onGetSalerInfoSuccess
        // below.
        view.onLoading();
        Disposable subscription = labelInteractor.fetchSalerInfo(this);
        disposables.add(subscription);
    }

    @Override
    public void onGetSalerInfoSuccess(SalerInfo salerInfo) {
        view.hideLoading();
        List<PersonalItemBean> items = new ArrayList<>();
        // Labels are joined with "/" between entries and none at the ends, so ["A","B","C"]
        // becomes "A/B/C". An empty list leaves the text empty, but row 21 is still added, with a
        // blank value.
        StringBuffer stringBuffer = new StringBuffer();
        // Row 20 shows the years with "年" appended; with no age setting it stays empty.
        items.add(new PersonalItemBean(20, "销售年限", CommonUtils.isEmpty(salerInfo.getAgeSetting()) ? "" : salerInfo.getAgeSetting() + "年", true, true));
        if (CommonUtils.isListEmpty(salerInfo.getContentList())) {
            stringBuffer.append("");
        } else {
            for (int i = 0; i < salerInfo.getContentList().size(); i++) {
                if (i != 0) {
                    stringBuffer.append("/");
                }
                stringBuffer.append(salerInfo.getContentList().get(i));
            }
        }
        items.add(new PersonalItemBean(21, "人员标签", stringBuffer.toString(), true, true));

        // The view gets the built rows and also the unformatted SalerInfo they came from.
        view.onGetSalerInfo(items,salerInfo);

    }

    /**
     * BaseView supplies onLoading, hideLoading and showMessage, which the presenters call on this
     * type.
     */
    public interface View extends BaseView {
        void onEditAgesSetting();
        void onGetSalerInfo(List<PersonalItemBean> itemBeans,SalerInfo salerInfo);
    }


}
