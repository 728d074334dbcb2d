/*
 * Loads car series for a brand and car styles for a series through SelectUsedCarSerialImpl, then
 * gives the view one flat list for each. Each request shows loading, keeps the returned Disposable
 * in the inherited disposables collection, and hands this presenter in as the callback. The two
 * series requests share onGetSerialListSuccess, and the style request uses onGetStyleListSuccess.
 * Each success handler hides loading and flattens grouped results into single items tagged with
 * their group's data.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.usedcar.UsedCarSerialBean;
import com.mivanix.partner.bean.usedcar.UsedCarStyleBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.carsource.contract.SelectCarSerialContract;
import com.mivanix.partner.usedcar.carsource.impl.SelectUsedCarSerialImpl;
import com.mivanix.partner.usedcar.carsource.interactor.SelectUsedCarSerialInteractor;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CarSerialPresenter extends BasePresenter2<SelectCarSerialContract.View> implements SelectCarSerialContract.Presenter,
        SelectUsedCarSerialInteractor.GetSerialListCallBack, SelectUsedCarSerialInteractor.GetStyleListCallBack {
    private SelectUsedCarSerialInteractor interactor;

    /**
     * The interactor is created here, so it exists without initialize, which is empty.
     */
    public CarSerialPresenter() {
        this.interactor = new SelectUsedCarSerialImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getSerialList(String brandCarId) {
        view.onLoading();
        // Storing the Disposable in disposables lets the inherited presenter code reach the
        // running request.
        Disposable disposable = interactor.getSerialList(brandCarId, this);
        disposables.add(disposable);
    }

    @Override
    public void getSerialListForCommon(String carStatus, String brandCarId) {
        view.onLoading();
        // getSerialListForCommon differs only by passing carStatus, and it reports through the
        // same onGetSerialListSuccess, so the view cannot tell from the reply which request
        // produced it.
        Disposable disposable = interactor.getSerialListForCommon(carStatus, brandCarId, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetSerialListSuccess(List<UsedCarSerialBean> data) {
        view.hideLoading();
        List<UsedCarSerialBean.SerialItem> serialItems = new ArrayList<>();
        // A null or empty reply still gives the view an empty list, so onGetSerialList is called
        // for every success.
        if (!CommonUtils.isListEmpty(data)) {
            for (UsedCarSerialBean carSerialBean : data) {
                if (!CommonUtils.isListEmpty(carSerialBean.getSerialList())) {
                    for (UsedCarSerialBean.SerialItem item : carSerialBean.getSerialList()) {
                        // The brand id and name are written onto each series item itself, so items
                        // from several brands stay tied to their brand. For example, brands with 3
                        // and 2 series give 5 items.
                        item.setBrandId(carSerialBean.getBrandId());
                        item.setBrandName(carSerialBean.getBrandName());
                        serialItems.add(item);
                    }
                }
            }
        }
        view.onGetSerialList(serialItems);
    }

    @Override
    public void getStyleList(String serialId) {
        view.onLoading();
        Disposable disposable = interactor.getStyleList(serialId, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetStyleListSuccess(List<UsedCarStyleBean> data) {
        view.hideLoading();
        List<UsedCarStyleBean.StyleItem> styleItems = new ArrayList<>();
        if (!CommonUtils.isListEmpty(data)) {
            for (UsedCarStyleBean bean : data) {
                if (!CommonUtils.isListEmpty(bean.getCarList())) {
                    for (UsedCarStyleBean.StyleItem item : bean.getCarList()) {
                        // Each style item gets its group's year before being flattened, so the
                        // year survives once the grouping is gone.
                        item.setYear(bean.getYear());
                        styleItems.add(item);
                    }
                }
            }
        }
        view.onGetStyleList(styleItems);
    }


}
