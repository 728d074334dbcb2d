/*
 * Presents the car picker for quoting: it searches vehicles by frame number or model name and
 * loads model-name suggestions. It also offers static helpers that find and style the selected
 * entry. This presenter is the interactor's callback, so results come back to onGetQuoteCarList
 * and onGetBrandList, which unwrap the BaseBean for the nested View.
 */
package com.mivanix.partner.insurance.quote.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteCarBean;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.quote.contract.QuoteCarInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 功能描述：报价选择车辆
 * <p>
 */
public class QuoteCarPresenter extends BasePresenter2<QuoteCarPresenter.View> implements QuoteCarInteractor.RequestCallBack {
    private QuoteCarInteractor quoteCarInteractor = new QuoteCarInteractor();

    /**
     * Returns the index of the first entry whose isSelect is true, or -1 for a null list or no
     * selection; for example, flags false, true, true give 1.
     */
    public static int indexOfSelected(List<QuoteCarBean> souce) {
        if (souce == null) return -1;
        for (int i = 0; i < souce.size(); i++) {
            if (souce.get(i).isSelect()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares the text exactly, using equals against getModel_display, and returns the first hit.
     * Empty or null text, or a null list, gives -1.
     */
    public static int indexOfModel(String modelDisplay, List<QuoteCarBean> source) {
        if (TextUtils.isEmpty(modelDisplay) || source == null) {
            return -1;
        }
        for (int i = 0; i < source.size(); i++) {
            if (modelDisplay.equals(source.get(i).getModel_display())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selected entries get white text on the blue background; others get the grey text colour on
     * the grey background.
     */
    public static void setSelectedStyle(boolean isSelect, TextView tvCarBrand) {
        tvCarBrand.setTextColor(tvCarBrand.getContext().getResources().getColor(isSelect ? R.color.white : R.color.cA5A7AC));
        tvCarBrand.setBackgroundResource(isSelect ? R.drawable.bg_blue_retangle_6dp : R.drawable.bg_gray_retangle_6dp);
    }

    @Override
    public void initialize() {

    }

    public void searchByFrameNo(boolean isSelect, String frameNo, String careloadDateTime, String insuranceCity) {
        // The city goes in as the last argument, which requestQuoteCarList calls vehicleDataPrice.
        // The type string names which search field is filled, and the other field is sent empty.
        requestQuoteCarList(isSelect, frameNo, "", careloadDateTime,
                "frame_no", insuranceCity);
    }

    public void searchByVehicleName(boolean isSelect, String standardName, String careloadDateTime, String insuranceCity) {
        requestQuoteCarList(isSelect, "", standardName, careloadDateTime,
                "vehicle_name", insuranceCity);
    }

    /**
     * @param isSelect         已选中的
     * @param frameNo          车架号
     * @param standardName     车辆型号
     * @param carLoadDateTime  上牌日期
     * @param type             frame_no,vehicle_name
     * @param vehicleDataPrice 车辆数据
     */
    private void requestQuoteCarList(boolean isSelect, String frameNo, String standardName, String carLoadDateTime
            , String type, String vehicleDataPrice) {
        view.onLoading();
        // frameNo and standardName are always URL-encoded, but the date only when isSelect is
        // true. vehicleDataPrice is URL-encoded and then Base64-encoded. When isSelect is true,
        // that same value is also sent as carSerialName; otherwise carSerialName is empty.
        Disposable disposable = quoteCarInteractor.queryQuoteCarList(CommonUtils.urlEncode(frameNo), CommonUtils.urlEncode(standardName),
                isSelect ? CommonUtils.urlEncode(carLoadDateTime) : carLoadDateTime, type,
                CommonUtils.encodeBase64(CommonUtils.urlEncode(vehicleDataPrice)),
                isSelect ? CommonUtils.encodeBase64(CommonUtils.urlEncode(vehicleDataPrice)) : "", this);
        disposables.add(disposable);
    }

    public void loadBrands(String standardName) {
        view.onLoading();
        Disposable disposable = quoteCarInteractor.queryBrandList(CommonUtils.urlEncode(standardName), this);
        disposables.add(disposable);
    }

    @Override
    public void onGetQuoteCarList(BaseBean<List<QuoteCarBean>> data) {
        view.hideLoading();
        view.onGetQuoteCarList(data.getRetValue());
    }

    @Override
    public void onGetBrandList(BaseBean<List<String>> data) {
        view.hideLoading();
        view.onGetBrandList(data.getRetValue());
    }

    public interface View extends BaseView {
        void onGetQuoteCarList(List<QuoteCarBean> datas);

        void onGetBrandList(List<String> data);
    }
}
