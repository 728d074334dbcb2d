/*
 * Drives the screen that creates or edits a used car source. Each request shows loading, calls the
 * interactor built in initialize, and in most cases keeps the returned Disposable in disposables;
 * replies come back through the CallBack methods implemented here, which hide loading and pass
 * data to the view. keepLoading lets a caller keep the indicator up across the option-data
 * callbacks. A VIN photo is compressed to a temporary file on a background scheduler before
 * upload. The submit reply branches on result code and error name to post refresh events, show a
 * duplicate-VIN dialog or report an error.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivanix.partner.bean.usedcar.CommonCurrencyBean;
import com.mivanix.partner.bean.usedcar.InitSendCaSourceBean;
import com.mivanix.partner.bean.usedcar.SendCarInfoBean;
import com.mivanix.partner.bean.usedcar.UsedCarCommonDataBean;
import com.mivanix.partner.bean.usedcar.UsedCarHandleRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarVinBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.tools.utils.BitmapUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.usedcar.carsource.contract.PushOrCarSourceContract;
import com.mivanix.partner.usedcar.carsource.impl.PushOrCarSourceImpl;
import com.mivanix.partner.usedcar.carsource.interactor.PushOrCarSourceInteractor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Presenter for creating or editing a used car source; most requests are added to
 * disposables so they are disposed with the presenter.
 */
public class PushOrCarSourcePresenter extends BasePresenter2<PushOrCarSourceContract.View>
        implements PushOrCarSourceContract.Presenter, PushOrCarSourceInteractor.CallBack {

    // When set, the option data callbacks leave the loading indicator showing
    private boolean keepLoading = false;

    /**
     * Null until initialize runs.
     */
    private PushOrCarSourceInteractor interactor;

    @Override
    public void initialize() {
        interactor = new PushOrCarSourceImpl();
    }

    @Override
    public void initSecondCarData() {
        view.onLoading();
        // The reply arrives at initSendOptionDataSuccess, which honours keepLoading.
        disposables.add(interactor.initSendOptionDataSuccess(this));
    }

    @Override
    public void getCommonCurrencyData(String dataType) {
        view.onLoading();
        disposables.add(interactor.getCommonCurrencyData(dataType, this));
    }

    @Override
    public void clickGetCommonCurrencyData(String dataType) {
        view.onLoading();
        // Unlike getCommonCurrencyData, the reply goes to clickCommonCurrencyDataSuccess, which
        // hides loading even while keepLoading is set.
        disposables.add(interactor.clickGetCommonCurrencyData(dataType, this));
    }

    @Override
    public void getEditCarInfoData(String carResourceId) {
        view.onLoading();
        disposables.add(interactor.getEditCarInfoData(carResourceId, this));
    }

    @Override
    public void upLoadVinImage(String path) {
        view.onLoading();
        // Decoding and compressing run on a background scheduler; the upload is started back on
        // the main thread, where the interactor call is registered in disposables.
        Flowable
                .just(path)
                .observeOn(Schedulers.io())
                .map(s -> compressImage(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> uploadVinFile(file), throwable -> upLoadVinImageFail());
    }

    /**
     * The compressed output goes to a temporary file, so the picked file itself is left intact.
     */
    private static File compressImage(String path) throws Exception {
        // Each call creates a new file in the default temporary directory, its name ending with
        // the picked file's name; the picked file itself is only read.
        File out = File.createTempFile("compressed_", "_" + new File(path).getName());
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        File file = BitmapUtils.compressToFile(bitmap, out, 1024);
        return file;
    }

    private void uploadVinFile(File file) throws Exception {
        // Runs on the main thread, so the Disposable is added to disposables there.
        disposables.add(interactor.upLoadVinImage(file, this));
    }

    @Override
    public void submitUsedCarData(SendCarInfoBean carInfoBean) {
        view.onLoading();
        try {
            // Image paths and the consume parameter are read from the view at call time.
            disposables.add(interactor.submitUsedCarData(view.getCarImagesPath(), carInfoBean, view.getConsumeParam(), this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveDraftCarSource(SendCarInfoBean carInfoBean) {
        view.onLoading();
        disposables.add(interactor.saveDraftCarSource(view.getCarImagesPath(), carInfoBean, this));
    }

    @Override
    public void getDateCalculationByLicensePlateDate(String licensePlateDate, String limitTransferFlag) {
        view.onLoading();
        // The reply arrives at onDateCalculationByLicensePlateDate.
        interactor.getDateCalculationByLicensePlateDate(licensePlateDate, limitTransferFlag, this);
    }

    @Override
    public void getCarSourceStartCarPrice(SendCarInfoBean carInfoBean) {
        view.onLoading();
        disposables.add(interactor.getCarSourceStartCarPrice(carInfoBean, this));
    }

    @Override
    public void getAutoConfig(String json) {
        view.onLoading();
        disposables.add(interactor.getAutoConfig(json, this));
    }

    @Override
    public void initSendOptionDataSuccess(InitSendCaSourceBean bean) {
        // With keepLoading set the indicator stays showing, so a later request's callback must
        // hide it.
        if (!keepLoading) {
            view.hideLoading();
        }
        view.initSecondCarDataSuccess(bean);
    }

    @Override
    public void commonCurrencyDataSuccess(CommonCurrencyBean commonCurrencyBean) {
        if (!keepLoading) {
            view.hideLoading();
        }
        view.commonCurrencyDataSuccess(commonCurrencyBean);
    }

    @Override
    public void clickCommonCurrencyDataSuccess(CommonCurrencyBean commonCurrencyBean) {
        view.hideLoading();
        view.clickCommonCurrencyDataSuccess(commonCurrencyBean);
    }

    @Override
    public void onEditCarInfoSuccess(SendCarInfoBean carInfoBean) {
        view.hideLoading();
        view.onEditCarInfoSuccess(carInfoBean);
    }

    @Override
    public void upLoadVinImageSuccess(BaseBean<UsedCarVinBean> carVinBeanBaseBean) {
        view.hideLoading();
        view.upLoadVinImageSuccess(carVinBeanBaseBean);
    }

    @Override
    public void upLoadVinImageFail() {
        view.hideLoading();
        view.upLoadVinImageFail();
    }

    @Override
    public void onSubmitUsedCarDataSuccess(BaseBean<UsedCarHandleRetBean> carHandleRetBeanBaseBean) {
        view.hideLoading();
        UsedCarHandleRetBean usedCarHandleRetBean = carHandleRetBeanBaseBean.getRetValue();
        // Trace: a success code with error name "vinDuplicate" posts both refresh events, shows
        // the proof view and dialog, then returns before the toast; any other success passes the
        // extension info on; the error code reports the description.
        if (carHandleRetBeanBaseBean.getResult() == BaseBean.SUCCESS_CODE) {
            //通知车源列表刷新
            EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_LIST_REFRESH"));
            //通知详情界面刷新
            EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH"));
            if (carHandleRetBeanBaseBean.getErrorname().equals("vinDuplicate")) {
                view.showProveInfoView();
                showVinDuplicateDialog(carHandleRetBeanBaseBean);
                return;
            }
            // A success without a return value still counts as success, with null passed to the
            // view.
            if (usedCarHandleRetBean == null) {
                view.onSubmitUsedCarDataSuccess(null);
            } else {
                view.onSubmitUsedCarDataSuccess(usedCarHandleRetBean.getExtensionInfo());
            }
        }
        if (carHandleRetBeanBaseBean.getResult() == BaseBean.ERROR_CODE) {
            view.onSubmitUsedCarDataError(carHandleRetBeanBaseBean.getDescription());
        }
        // Reached for every result except the duplicate-VIN return, including codes that are
        // neither success nor error.
        ToastUtils.showToast(carHandleRetBeanBaseBean.getDescription());
    }

    @Override
    public void onSaveDraftCarSourceSuccess(String msg) {
        view.hideLoading();
        EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_LIST_REFRESH"));
        // An empty message is not forwarded, but the list refresh event is posted regardless.
        if (!CommonUtils.isEmpty(msg)) {
            view.onSaveDraftCarSourceSuccess(msg);
        }
        // Whether saving a draft closes the screen is decided by the view.
        if (view.getIsSaveDraftsFinish()) {
            view.finishActivity();
        }
    }

    @Override
    public void onSubmitUsedCarDataFail() {
        view.hideLoading();
    }

    @Override
    public void onDateCalculationByLicensePlateDate(UsedCarCommonDataBean usedCarCommonDataBean) {
        view.hideLoading();
        view.onDateCalculationByLicensePlateDate(usedCarCommonDataBean);
    }

    @Override
    public void onAutoConfigSuccess(UsedCarCommonDataBean autoConfigBeanBaseBean) {
        view.hideLoading();
        view.onAutoConfigSuccess(autoConfigBeanBaseBean);
    }

    @Override
    public void onCarSourceStartCarPrice(UsedCarCommonDataBean carSourceStartCarPriceBeanBaseBean) {
        view.hideLoading();
        // A null result only hides the indicator.
        if (carSourceStartCarPriceBeanBaseBean == null) {
            return;
        }
        view.onCarSourceStartCarPrice(carSourceStartCarPriceBeanBaseBean);
    }

    @Override
    public void onError(int errorCode, String message) {
        // Shared error path: hides loading and toasts the message, with no view callback.
        view.hideLoading();
        ToastUtils.showToast(message);
    }

    /**
     * Read and set by the caller around the option-data requests; no code here changes it.
     */
    public boolean getKeepLoading() {
        return keepLoading;
    }

    public void setKeepLoading(boolean keepLoading) {
        this.keepLoading = keepLoading;
    }

    private void showVinDuplicateDialog(BaseBean<UsedCarHandleRetBean> carSourceBaseBean) {
        // No dialog is built when CommonUtils.isActivityAlive reports the context as not alive.
        if (!CommonUtils.isActivityAlive(context)) {
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setMessage(carSourceBaseBean.getDescription(), 15);
        builder.setTitle("提示");
        builder.setPositiveButton("马上提供", (dialog, which) -> onCertifyClick(dialog, which));
        builder.setNegativeButton("暂不提供", (dialog, which) -> onCancelClick(dialog, which));
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    private void onCertifyClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here; only the negative button dismisses it.
        view.jumpCarSourceCertifyActivity();
    }

    private static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
