/*
 * Starts market-center requests on a MarketCenterImpl interactor and passes each result to the
 * attached view. Every request method gives this presenter as the callback, so the interactor
 * answers through the matching on... method here. That method hands the data to view unchanged,
 * and no loading state is shown or hidden. initialize does nothing, so nothing is fetched until
 * the view calls a request method. A static helper turns a numeric marketing type into a fixed
 * label string.
 */
package com.mivanix.partner.market.presenter;

import com.meldelix.engine.model.market.impl.MarketCenterImpl;
import com.meldelix.engine.model.market.interactor.MarketCenterInteractor;
import com.mivanix.partner.bean.MarketMaterialBean;
import com.mivanix.partner.bean.MarketMyDiary;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.market.contract.MarketCenterContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MarketCenterPresenter
        extends BasePresenter2<MarketCenterContract.View>
        implements MarketCenterInteractor.MarketCenterRequestCallBack, MarketCenterContract.Presenter {

    /**
     * Created with the presenter and shared by all four request methods; each call returns its own
     * Disposable.
     */
    private MarketCenterInteractor interactor = new MarketCenterImpl();

    @Override
    public void initialize() {

    }

    @Override
    public void getSpyList() {
        // Each request's Disposable goes into disposables, so the base presenter can dispose of
        // it and no callback reaches a torn-down view.
        Disposable subscribe = interactor.getSpyList(this);
        disposables.add(subscribe);
    }

    @Override
    public void getTreasureChestList() {
        Disposable subscribe = interactor.getTreasureChestList(this);
        disposables.add(subscribe);
    }

    @Override
    public void getMyDiary() {
        Disposable subscribe = interactor.getMyDiary(this);
        disposables.add(subscribe);
    }

    public void getNewMaterial() {
        Disposable subscribe = interactor.getNewMkM(this);
        disposables.add(subscribe);
    }

    @Override
    public void onGetSpyListSuccess(List<MarketSpy> spyList) {
        // Results go straight to view with no null check, so the view must still be attached when
        // the interactor calls back.
        view.onGetSpyListSuccess(spyList);
    }

    @Override
    public void onGetTreasureChestListSuccess(MarketTreasureChestAllData treasureChestAllData) {
        view.onGetTreasureChestListSuccess(treasureChestAllData);
    }

    @Override
    public void onGetMaterialList(List<MarketMaterialBean> materialList) {
        view.onGetMaterialList(materialList);
    }

    @Override
    public void onGetMyDiary(MarketMyDiary myDiary) {
        view.onGetMyDiary(myDiary);
    }

    /**
     * Codes 1 to 8 map to fixed labels, and any other value, including 0 or negatives, gives
     * "Marketing-others". For example, type 4 returns "Marketing-ShortVideo", while type 9 falls
     * through to the default.
     */
    public static String getMarketingTypeName(int type) {
        String name;
        switch (type) {
            case 1:
                name = "My-Card";
                break;
            case 2:
                name = "My-Release";
                break;
            case 3:
                name = "Marketing-PersonalityPoster";
                break;
            case 4:
                name = "Marketing-ShortVideo";
                break;
            case 5:
                name = "Marketing-HotSellingModel";
                break;
            case 6:
                name = "Marketing-VRWatchTheCar";
                break;
            case 7:
                name = "Marketing-ShopPromotion";
                break;
            case 8:
                name = "Marketing-EasyCarConsultation";
                break;
            default:
                name = "Marketing-others";
                break;
        }
        return name;
    }
}
