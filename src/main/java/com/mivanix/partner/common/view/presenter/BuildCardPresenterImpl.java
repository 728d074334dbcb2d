/*
 * Runs customer card creation for the build-card screen: getBuildCardState picks an IM or phone
 * request from the card info's type, and getEditCardPhoneState changes a card's phone, each
 * through one CommonInteractorImpl with this presenter as the callback. Every returned Disposable
 * goes into the inherited disposables set. The success callbacks hide loading, toast the message
 * and hand the response and dialog to the view, while onError turns server error types into
 * failure views. The dialog is not used here and is only passed along to the view.
 */
package com.mivanix.partner.common.view.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.meldelix.engine.model.common.impl.CommonInteractorImpl;
import com.meldelix.engine.model.common.interactor.CommonInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.PhoneBuildCardResponseBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.tools.widget.BuildCustomerCardDialog;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.view.contract.BuildCardContract;

import io.reactivex.disposables.Disposable;

public class BuildCardPresenterImpl extends BasePresenter2<BuildCardContract.BuildCardView>
        implements CommonInteractor.BuildIMCardRequestCallBack,
        CommonInteractor.BuildPhoneCardRequestCallBack,
        BuildCardContract.BuildCardPresenter {

    /**
     * Type values compared against BuildCardInfo.getType() in getBuildCardState; any other
     * non-empty value throws.
     */
    public static final String TYPE_PHONE = "TYPE_PHONE";
    public static final String TYPE_IM = "TYPE_IM";

    private CommonInteractorImpl model;
    /**
     * Response stored by setMergeCardInfo for the CardCreateNeedMerge error case; it stays null
     * until that setter runs.
     */
    private IMBuildCardResponseBean mergeCardInfo;

    public BuildCardPresenterImpl(Context context) {
        super(context);
        model = new CommonInteractorImpl();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void getBuildCardState(BuildCardInfo bean, BuildCustomerCardDialog dialog) {
        view.onLoading();
        // An empty or null type sends no request.
        if (TextUtils.isEmpty(bean.getType()))return;
        switch (bean.getType()) {
            case TYPE_IM:
                //建卡方式为IM；
                Disposable buildIMCardDis = model.getBuildIMCardState(this, bean, dialog);
                disposables.add(buildIMCardDis);
                break;
            case TYPE_PHONE:
                //建卡方式为手机号
                Disposable buildPhoneCardDis = model.getBuildPhoneCardState(this, bean, dialog);
                disposables.add(buildPhoneCardDis);
                break;
            default:
                // Any unrecognized type, such as "TYPE_CARD", ends in a RuntimeException instead
                // of a request.
                throw new RuntimeException("建卡类型不存在！");
        }
    }

    @Override
    public void getEditCardPhoneState(String bindCardId, String phone) {
        view.onLoading();
        Disposable d = model.getEditCardPhoneState(this, bindCardId, phone);
        disposables.add(d);
    }

    @Override
    public void setPhoneBuildCardSuccess(String msg, PhoneBuildCardResponseBean body, BuildCustomerCardDialog dialog) {
        view.hideLoading();
        // The view must also implement PhoneBuildCardView, because the cast on the next call
        // throws ClassCastException otherwise.
        CommonUtils.showToast(msg);
        ((BuildCardContract.PhoneBuildCardView) view).showPhoneCreateCardSuccess(body, dialog);
    }

    @Override
    public void setIMBuildCardSuccess(String msg, IMBuildCardResponseBean body, BuildCustomerCardDialog dialog) {
        view.hideLoading();
        // The view must also implement IMBuildCardView for the cast below to succeed.
        CommonUtils.showToast(msg);
        ((BuildCardContract.IMBuildCardView) view).showIMCreateCardSuccess(body, dialog);
    }

    @Override
    public void setMergeCardInfo(IMBuildCardResponseBean mergeCardInfo) {
        this.mergeCardInfo = mergeCardInfo;
    }

    @Override
    public void onError(int code, String msg, String errorType, BuildCustomerCardDialog dialog) {
        view.hideLoading();
        // Code 2 opens the login page, and the error-type handling below still runs afterwards, so
        // a toast or dialog may also appear.
        if (code == 2){
            (view).toLoginPage();
        }
        // Without an error type the server message is only toasted; each known type picks a title
        // string for the failure view instead.
        if (TextUtils.isEmpty(errorType)){

            CommonUtils.showToast(msg);

        }else {
            switch (errorType) {
                case "OtherCreateCardWithIMID":
                    //他人建档
                    view.showCreadCardFailedView(msg,
                            context.getString(R.string.build_card_title_failed),
                            dialog);
                    break;
                case "SelfCreateCardWithIMID":
                    //重复建卡
                    view.showCreadCardFailedView(msg,
                            context.getString(R.string.build_card_title_repeat),
                            dialog);
                    break;
                // Both types fall through to the same view call with the success title string.
                case "CardCreateButPhoneCardBindOtherIMID":
                case "CardCreateButOtherCreateCardWithPhone":
                    //使用别人建卡
                    view.showCreadCardFailedView(msg,
                            context.getString(R.string.build_card_title_success),
                            dialog);
                    break;
                // The merge view appears only if setMergeCardInfo stored a response earlier; with
                // none stored nothing is shown, though loading is already hidden.
                case "CardCreateNeedMerge":
                    //需要合并
                    if (mergeCardInfo == null)return;
                    ((BuildCardContract.IMBuildCardView) view).showNeedMergeView(mergeCardInfo, msg, dialog);
                    break;
                // Unknown error types are treated like a missing type and only toasted.
                default:
                    CommonUtils.showToast(msg);
                    break;
            }
        }
    }
}
