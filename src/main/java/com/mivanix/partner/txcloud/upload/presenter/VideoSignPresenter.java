/*
 * Presenter for the video upload screen. Each public request starts a call on VideoInteractor with
 * itself as the callback, showing loading where it applies. It adds the returned Disposable to the
 * inherited disposables, so the call is tied to the presenter's lifetime. The interactor then
 * calls back into the success methods here, which hide loading and forward results to the view,
 * turning the integer bind flags into booleans.
 */
package com.mivanix.partner.txcloud.upload.presenter;

import com.meldelix.engine.model.video.impl.VideoNewNetInteractorImpl;
import com.meldelix.engine.model.video.interactor.VideoInteractor;
import com.mivanix.partner.bean.VideoSignBean;
import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.txcloud.upload.contract.GetVideoSignContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class VideoSignPresenter extends BasePresenter2<GetVideoSignContract.View> implements VideoInteractor.CallBack, VideoInteractor.GetSignRequestCallBack, VideoInteractor.GetVideoCategoriesCallBack,GetVideoSignContract.Presenter {
    private int pendingRetries = 0;

    private VideoInteractor videoInteractor=new VideoNewNetInteractorImpl();

    @Override
    public void getSign() {
        // The signature request always sends AppId and SourceDeviceType as fixed "1" values plus
        // the view's source context, so the view must be attached before this is called.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("AppId", "1");
        params.put("SourceDeviceType", "1");
        params.put("AppSourceContext", view.getAppSourceContext());
        Disposable disposable=videoInteractor.getVideoSign(this,params);
        disposables.add(disposable);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void GetSignSuccess(VideoSignBean signatureBean) {
        view.getSignSuccess(signatureBean.getSignature());
    }

    @Override
    public void onError(int code, String msg) {
        // Keeps the base error handling, then tells the view the signature could not be obtained.
        super.onError(code, msg);
        view.getSignFailer();
    }

    /**
     * 获取视频分类列表
     */
    @Override
    public void getVideoCategories() {
        view.onLoading();
        Disposable disposable = videoInteractor.getVideoCategories( this);
        disposables.add(disposable);
    }

    /**
     *  获取是否绑定微视号
     */
    @Override
    public void getHasBindWeiShi() {
        view.onLoading();
        Disposable disposable = videoInteractor.getHasBindWeiShi( this);
        disposables.add(disposable);
    }


    @Override
    public void getPushHasBindWeiShi() {
        view.onLoading();
        Disposable disposable = videoInteractor.getPushHasBindWeiShi(this);
        disposables.add(disposable);
    }

    @Override
    public void getVideoCategoriesSuccess(List<VideoCategory> categories) {
        view.hideLoading();
        view.getVideoCategoriesSuccess(categories);
    }



    @Override
    public void getHasBindWeiShiSuccess(int isHasBinded) {
        view.hideLoading();
        // Only the value 1 counts as bound; 0 or any other code reports false.
        if(isHasBinded == 1){
            view.getHasBindWeiShiSuccess(true);
        }else{
            view.getHasBindWeiShiSuccess(false);
        }
    }

    @Override
    public void getPushHasBindWeiShiSuccess(int isHasBinded) {
        view.hideLoading();
        // Same mapping as the bind check above, reported to the push-specific view callback.
        if(isHasBinded == 1){
            view.getPushHasBindWeiShiSuccess(true);
        }else{
            view.getPushHasBindWeiShiSuccess(false);
        }
    }
}
