/*
 * Presenter for the market video screen that sends label, template, video list, recommend list and
 * car list requests through MarketVideoInteractor and relays each result to the view. It shows
 * loading before each request and hides it on success, and it adds each request's Disposable to
 * the base class's disposables. Loading the video list also reconciles a stored list of local
 * uploads against the server list. Entries the server already returns, or whose age exceeds a
 * configured limit, are dropped, and the rest are saved and their count reported to the view.
 */
package com.mivanix.partner.tencentvideo.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.meldelix.engine.model.video.impl.MarketVideoInteractorImpl;
import com.meldelix.engine.model.video.impl.VideoInteractorImpl;
import com.meldelix.engine.model.video.interactor.MarketVideoInteractor;
import com.meldelix.engine.model.video.interactor.VideoInteractor;
import com.mivanix.partner.bean.PublishVideonfoBean;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.tencentvideo.ui.contract.MarketVideoContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketVideoPresenter extends BasePresenter2<MarketVideoContract.View> implements MarketVideoInteractor.OnGetLabelListCallBack
        , MarketVideoInteractor.OnGetMarketCarCarListRequestCallBack
        , MarketVideoInteractor.OnGetRecommendVideoListRequestCallBack,
        MarketVideoInteractor.OnGetVideoTemplateListCallBack,
        MarketVideoContract.Presenter {
    public static final String TYPE_NORMAL = "TYPE_NORMAL";
    private MarketVideoInteractor interactor;
    /**
     * Local uploads loaded from SharedPreferences on each getVideoList call and pruned by
     * filterExpiredVideos.
     */
    private List<PublishVideonfoBean> uploadedVideos;
    /**
     * When true, initialize requests the video list straight away.
     */
    private boolean loadOnInit;
    /**
     * Age limit in seconds for local uploads, read from the config key YCVideoSaveTimeLength.
     */
    private Integer cacheSeconds;

    public MarketVideoPresenter(Context context, boolean loadOnInit) {
        super(context);
        this.loadOnInit = loadOnInit;
        this.interactor = new MarketVideoInteractorImpl();

        String YCVideoSaveTimeLength = ConfigManager.getInstance().loadConfigMap().get("YCVideoSaveTimeLength");
        // A missing, non-numeric or negative value falls back to 3600. Integer.valueOf throws
        // NumberFormatException for null or non-numeric input, and negative values are turned into
        // that same exception. Example: "1800" gives 1800, while "-5" gives 3600.
        try {
            cacheSeconds = Integer.valueOf(YCVideoSaveTimeLength);
            if (cacheSeconds < 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            cacheSeconds = 3600;
        }
    }

    @Override
    public void getLabelList() {
        view.onLoading();
        Disposable disposable = interactor.getLabelList(this);
        disposables.add(disposable);
    }

    @Override
    public void getTemplateList() {
        view.onLoading();
        Disposable disposable = interactor.getVideoTemplateList(this);
        disposables.add(disposable);
    }

    @Override
    public void getVideoList(String searchValue, String csId, String LastVideoId, final String videoType) {
        // Reloaded on every call so the latest stored value is used. A null parse result becomes
        // an empty list so filterExpiredVideos can call size on it.
        String localUploadedVideoStr = SpHelper.getInstance().getString("sp_time_upload_video_info", "");
        uploadedVideos = com.alibaba.fastjson.JSONObject.parseArray(localUploadedVideoStr, PublishVideonfoBean.class);
        if (uploadedVideos == null) {
            uploadedVideos = new ArrayList<>();
        }
        view.onLoading();
        // The request uses a fixed AppId "2" and AppConstants.PAGE_SIZE; LastVideoId, CsId and
        // SearchValue come from the caller.
        HashMap<String, String> map = new HashMap<>();
        map.put("AppId", "2");
        map.put("LastVideoId", LastVideoId);
        map.put("CsId", csId);
        map.put("SearchValue", searchValue);
        map.put("PageSize", AppConstants.PAGE_SIZE + "");

        Disposable disposable = interactor.getMarketVideoList(new MarketVideoInteractor.GetMarkVideoListRequestCallBack() {
            @Override
            public void getMarketVideoListSuccess(List<MarkerVideoBean> list) {
                view.hideLoading();
                // Pruning runs before the view gets the list, and only uploadedVideos is changed,
                // not the server list.
                filterExpiredVideos(list);
                // videoType is echoed back so the view can tell which request this result answers.
                view.getVideoListSuccess(list, videoType);
            }

            @Override
            public void onError(int NetWorkCodes, String message) {
                // Base error handling runs first, then the view is told that the list failed to
                // load.
                MarketVideoPresenter.super.onError(NetWorkCodes, message);
                view.showLoadVideoListFailed();

            }

        }, map);
        disposables.add(disposable);
    }

    @Override
    public void getRecommendVideoList(String videoId, String csId) {
        view.onLoading();
        Disposable disposable = interactor.getRecommendVideoList(this, videoId, csId);
        disposables.add(disposable);
    }

    /**
     * Prunes uploadedVideos against the server list, saves the result and reports its size. An
     * entry is removed when the offset-adjusted clock minus its publishTime exceeds cacheSeconds
     * in milliseconds. When the server list is non-empty, an entry is also removed if any server
     * item has the same video id. Example: with cacheSeconds 3600 the limit is 3,600,000 ms, so an
     * entry published 4,000,000 ms ago is removed even if the server list is empty.
     */
    private void filterExpiredVideos(List<MarkerVideoBean> list) {
        if (!CommonUtils.isListEmpty(uploadedVideos)) {
            // 倒序遍历，删除元素时不会跳过后面的元素
            for (int i = uploadedVideos.size() - 1; i >= 0; i--) {
                PublishVideonfoBean bean = uploadedVideos.get(i);
                //如果服务器上的uploaded video list 是空的，则检查服务器当前时间和本地视频上传时间来决定是否清除这个video
                if (CommonUtils.isListEmpty(list)) {
                    // 过期了时间，需要从uploaded videos里删除
                    if (System.currentTimeMillis() + EncryptedData.timeOffSet - bean.getPublishTime() > cacheSeconds * 1000L) {
                        uploadedVideos.remove(bean);
                    }
                    continue;
                }
                //如果服务器返回的列表不空，则遍历返回的list 如果本地已上传的视频在服务器返回的list里，或者已经过期，则从本地list里删除这个item
                for (int j = 0; j < list.size(); j++) {
                    if (TextUtils.equals(list.get(j).getVideoId(), bean.getVideoID()) || System.currentTimeMillis() + EncryptedData.timeOffSet - bean.getPublishTime() > cacheSeconds * 1000L) {
                        uploadedVideos.remove(bean);
                    }
                }
            }
        }
        // Written back on every call, even when nothing was removed; the reported count covers
        // only the entries still kept.
        SpHelper.getInstance().putString("sp_time_upload_video_info", com.alibaba.fastjson.JSONObject.toJSONString(uploadedVideos));
        view.refreshUnVerifiedNum(uploadedVideos.size());
    }

    @Override
    public void getCarList() {
        view.onLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("AppId", "2");
        Disposable disposable = interactor.getMarketVideoCarList(this, map);
        disposables.add(disposable);
    }

    @Override
    public void upLoadVideo(String videoId) {
        view.onLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Videoid", videoId);
        // Uses a VideoInteractorImpl created for this call, with the id sent under the key
        // "Videoid".
        Disposable disposable = new VideoInteractorImpl().updateCardVideo(new VideoInteractor.updateCardVideoRequestCallBack() {
            @Override
            public void updateCardVideoSuccess() {
                view.hideLoading();
                view.updateCardVideoSuccess();
            }

            @Override
            public void onError(int NetWorkCodes, String message) {
                MarketVideoPresenter.super.onError(NetWorkCodes, message);
            }
        }, map);
        disposables.add(disposable);
    }

    @Override
    public void initialize() {
        if (loadOnInit) {
            // Passes a null search, "-1" for both CsId and LastVideoId, and TYPE_NORMAL as the
            // type echoed back to the view.
            getVideoList(null, "-1", "-1", TYPE_NORMAL);
        }
    }

    @Override
    public void getLabelListSuccess(List<ShortVideoLabelBean> list) {
        view.hideLoading();
        view.getLabelListSuccess(list);
    }

    @Override
    public void getMarketVideoCarListSuccess(List<MarkerVideoCarBean> list) {
        view.hideLoading();
        // A null or empty result becomes a new list so the extra entry can still be inserted.
        if (CommonUtils.isListEmpty(list)) {
            list = new ArrayList<>();
        }
        // The entry with csId -1 is placed first, so the view always receives at least one item.
        MarkerVideoCarBean bean = new MarkerVideoCarBean();
        bean.setCsName("全部");
        bean.setCsId(-1);
        list.add(0, bean);
        view.getCarListSuccess(list);
    }

    @Override
    public void getRecommendVideoListSuccess(List<MarkerVideoBean> list) {
        view.hideLoading();
        view.getRecommendVideoListSuccess(list);
    }

    @Override
    public void getVideoTemplateListSuccess(List<VideoTemplateBean> templates) {
        view.hideLoading();
        view.getTemplateListSuccess(templates);
    }
}
