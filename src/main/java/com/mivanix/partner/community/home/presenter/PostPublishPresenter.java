/*
 * Drives the post-publishing screen. It reads the draft fields from the view and packs them into
 * request beans or a multipart body. It then hands them to four interactor objects created once in
 * the constructor. Every request's Disposable is added to the inherited disposables collection.
 * Each success callback reports back through a view method, and each failure goes to the base
 * presenter's onError. initialize loads the topic list and the publishing tips, publishPost and
 * sharePost submit a post, and uploadImages sends image files together with a post ID read from
 * the view.
 */
package com.mivanix.partner.community.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.model.community.impl.CommunityPostInteractorImpl;
import com.meldelix.engine.model.community.impl.PostTopicInteractorImpl;
import com.meldelix.engine.model.community.interactor.PostInteractor;
import com.meldelix.engine.model.community.interactor.PostTopicInteractor;
import com.meldelix.engine.model.uploadImages.impl.UploadImagesInteractorImpl;
import com.meldelix.engine.model.uploadImages.interactor.UploadImagesInteractor;
import com.meldelix.engine.model.video.impl.VideoInteractorImpl;
import com.meldelix.engine.model.video.interactor.VideoInteractor;
import com.mivanix.partner.bean.PostPublishBean;
import com.mivanix.partner.bean.PostShareBean;
import com.mivanix.partner.bean.VideoSignBean;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostForwardInfo;
import com.mivanix.partner.bean.community.PostPublishTips;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Md5Utils;
import com.mivanix.partner.community.home.contract.PostPublishContract;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostPublishPresenter extends BasePresenter2<PostPublishContract.View>
        implements PostPublishContract.Presenter {
    /**
     * Built in the constructor and kept for the presenter's lifetime; postModel serves publishing,
     * sharing and tips, and topicModel serves the topic list.
     */
    private CommunityPostInteractorImpl postModel;
    private VideoInteractor videoModel;
    private UploadImagesInteractor uploadImagesModel;
    private PostTopicInteractorImpl topicModel;

    public PostPublishPresenter() {
        postModel = new CommunityPostInteractorImpl();
        videoModel = new VideoInteractorImpl();
        uploadImagesModel = new UploadImagesInteractorImpl();
        topicModel = new PostTopicInteractorImpl();
    }

    @Override
    public void getTopicList() {
        // No filter parameters are sent; the map stays empty.
        HashMap<String, String> mParams = new HashMap<>();

        Disposable disposable = topicModel.getTopicList(mParams, new PostTopicInteractor.GetTopicListCallBack() {
            @Override
            public void getTopicListSuccess(List<HomeTopicItem> topics) {
                view.loadTopicSuccess(topics);
            }

            @Override
            public void onError(int statusCode, String message) {
                // The qualified super is required: inside the anonymous callback a plain
                // super.onError would refer to the callback type, not BasePresenter2.
                PostPublishPresenter.super.onError(statusCode, message);
            }
        });

        // Kept in the inherited collection alongside the presenter's other subscriptions.
        disposables.add(disposable);
    }

    @Override
    public void getVideoSign() {

        HashMap<String, String> mParams = new HashMap<>();
        // Fixed values go with every signature request; only AppSourceContext varies, and it comes
        // from the view.
        mParams.put("AppId", "3");
        mParams.put("SourceDeviceType", "1");
        mParams.put("AppSourceContext", view.getAppSourceContext());


        Disposable disposable = videoModel.getVideoSign(new VideoInteractor.GetSignRequestCallBack() {
            @Override
            public void GetSignSuccess(VideoSignBean signBean) {
                // Only the signature string reaches the view; the rest of VideoSignBean is
                // dropped.
                view.getSignSuccess(signBean.getSignature());
            }

            @Override
            public void onError(int statusCode, String message) {
                PostPublishPresenter.super.onError(statusCode, message);
            }
        }, mParams);

        disposables.add(disposable);
    }

    @Override
    public void publishPost() {
        // The loading indicator is hidden only in the success callback; on failure only the base
        // onError runs.
        view.onLoading();
        PostPublishBean bean = new PostPublishBean();
        bean.setTagID(view.getTopicID());
        // Free-text fields (topic name, content, location name) are URL-encoded, while the IDs,
        // post type, coordinates, video info and user IDs pass through unchanged.
        bean.setTagName(CommonUtils.urlEncode(view.getTopicName()));
        bean.setPostType(view.getPostType());
        bean.setContent(CommonUtils.urlEncode(view.getContent()));
        bean.setLongitude(view.getLongitude());
        bean.setLatitude(view.getLatitude());
        bean.setLocationName(CommonUtils.urlEncode(view.getLocationName()));
        bean.setVideoInfo(view.getVideoInfo());
        bean.setUserIds(view.getCallUserList());

        Disposable disposable = postModel.publishPost(bean, new PostInteractor.PublishPostCallBack() {
            @Override
            public void PublishPostSuccess(BaseBean<RequestSuccessBean> result) {

                view.hideLoading();
                // The whole response is handed to the view, not just the new post ID.
                view.getPostIDSuccess(result);
            }

            @Override
            public void onError(int statusCode, String message) {
                PostPublishPresenter.super.onError(statusCode, message);
            }
        });

        disposables.add(disposable);
    }

    @Override
    public void sharePost() {
        view.onLoading();

        // Works on a clone, so the URL-encoding below replaces strings on the copy and the object
        // the view returned keeps its raw text.
        PostForwardInfo shareInfo = ((PostForwardInfo)view.getPostForwardInfo().clone());
        shareInfo.setMultForwardContent(CommonUtils.urlEncode(shareInfo.getMultForwardContent()));
        shareInfo.setForwardContent(CommonUtils.urlEncode(shareInfo.getForwardContent()));
        shareInfo.setSource(CommonUtils.urlEncode(shareInfo.getSource()));
        shareInfo.setMediaZipUrl(CommonUtils.urlEncode(shareInfo.getMediaZipUrl()));
        shareInfo.setName(CommonUtils.urlEncode(shareInfo.getName()));
        shareInfo.setUserDescription(CommonUtils.urlEncode(shareInfo.getUserDescription()));


        PostShareBean bean = new PostShareBean();
        bean.setForwardInfo(shareInfo);
        // Apart from the forward info, these are the same fields as publishPost, encoded the same
        // way.
        bean.setTagID(view.getTopicID());
        bean.setTagName(CommonUtils.urlEncode(view.getTopicName()));
        bean.setPostType(view.getPostType());
        bean.setContent(CommonUtils.urlEncode(view.getContent()));
        bean.setLongitude(view.getLongitude());
        bean.setLatitude(view.getLatitude());
        bean.setLocationName(CommonUtils.urlEncode(view.getLocationName()));
        bean.setVideoInfo(view.getVideoInfo());
        bean.setUserIds(view.getCallUserList());

        Disposable disposable = postModel.sharePost(bean, new PostInteractor.SharePostCallBack() {
            @Override
            public void SharePostSuccess(BaseBean<RequestSuccessBean> result) {

                view.hideLoading();
                view.getPostIDSuccess(result);
            }

            @Override
            public void onError(int statusCode, String message) {
                PostPublishPresenter.super.onError(statusCode, message);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void uploadImages() {
        view.onLoading();

        // 图片内容
        JSONObject imageContent = new JSONObject();
        List<String> imagesPath = view.getImagesPath();
        // The first pass builds the checksum map, keyed by a field number that starts at 101:
        // images 0, 1 and 2 get keys "101", "102" and "103", and each value is that file's MD5.
        for (int i = 0; i < imagesPath.size(); i++) {
            // 当前的字段号
            String fieldName = String.valueOf(i + 101);

            // 文件路径
            String path = imagesPath.get(i);
            File currentFile = new File(path);

            // md5 文件校验码
            String MD5Code = "";
            try {
                MD5Code = Md5Utils.md5OfFile(currentFile);
                imageContent.fluentPut(fieldName, MD5Code);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                CommonUtils.showToast("图片处理异常,请重试");
                view.hideLoading();
                return;
            }
        }

        // Post参数
        JSONObject postParams = new JSONObject();
        // PostId ties the images to a post; the ID comes from the view.
        postParams.fluentPut("PostId", view.getmPostID());
        postParams.fluentPut("RequestSource", 1);
        postParams.fluentPut("Imageparameter", imageContent);
        postParams.fluentPut("UserIds", view.getCallUserList());

        // 构建请求体
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The same JSON string is sent twice: as a form part in the multipart body and in the
        // params map passed to the interactor.
        builder.addFormDataPart("BitAutoFormDataPostParameter", postParams.toJSONString());


        HashMap<String, String> params = new HashMap<>();
        params.put("BitAutoFormDataPostParameter", postParams.toJSONString());

        // The second pass adds one part per image, in the same order as the checksum keys. Every
        // part is named "file" and typed image/jpeg. With an empty path list, no file parts are
        // added and the request still goes out with an empty Imageparameter.
        for (int i = 0; i < imagesPath.size(); i++) {
            // 文件PATH
            String path = imagesPath.get(i);
            // 文件
            File file = new File(path);

            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }

        MultipartBody body = builder.build();

        Disposable disposable = uploadImagesModel.uploadImages(params, body, new UploadImagesInteractor.postImagesRequestCallBack() {
            @Override
            public void postImagesSuccess() {

                view.hideLoading();
                view.uploadImagesSuccess();
            }

            @Override
            public void onError(int statusCode, String message) {
                PostPublishPresenter.super.onError(statusCode, message);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void getPublishTips() {
        view.onLoading();
        Disposable disposable = postModel.getPublishTips(new PostInteractor.GetPublishTipsCallBack() {
            @Override
            public void onGetPublishTipsSuccess(PostPublishTips tips) {
                view.hideLoading();
                view.onGetPublishTipsSuccess(tips);
            }

            @Override
            public void onError(int statusCode, String message) {
                PostPublishPresenter.super.onError(statusCode, message);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void initialize() {
        // The topic list loads without a loading indicator; only the tips request shows one.
        getTopicList();
        getPublishTips();
    }


}
