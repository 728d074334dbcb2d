/*
 * Sends the community post requests: publishing and sharing posts, listing a user's own and
 * favorited posts, loading a user's home info, contacts, dealer brands and publish tips, and
 * saving a brand. Every method pairs its parameters with an ApiUrls address in EncryptedData,
 * passes the encrypted URL and request body to one CommunityPostApiService call, and subscribes
 * the Observable through the shared HttpClient. Each method returns the Disposable so the caller
 * can cancel the request. Every observer except getPublishTips hands the payload to its callback
 * first and then shows the server description as a toast when the result is ERROR_CODE.
 * getNewCallUserList first zips two contact requests into one list split into sections.
 */
package com.meldelix.engine.model.community.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.community.CommunityPostApiService;
import com.meldelix.engine.model.community.interactor.PostInteractor;
import com.mivanix.partner.bean.PostPublishBean;
import com.mivanix.partner.bean.PostShareBean;
import com.mivanix.partner.bean.community.CommunityCallUserTempBean;
import com.mivanix.partner.bean.community.CommunityCallUserWrapBean;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostPublishTips;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 社区版 动态Model Impl
 */
public class CommunityPostInteractorImpl implements PostInteractor {
    private HttpClient httpClient = HttpClient.getInstance();
    /**
     * Field initializers run in declaration order, so httpClient is already set when createService
     * is called here; moving this line above httpClient would call createService on null.
     */
    private CommunityPostApiService postApiService = httpClient.createService(CommunityPostApiService.class);

    @Override
    public Disposable publishPost(PostPublishBean postPublishBean, final PublishPostCallBack callBack) {
        // The bean is serialized to a JSON string and parsed back into a JSONObject, so
        // EncryptedData receives the bean's fields as a generic JSON object rather than as the
        // typed bean.
        EncryptedData<Object> data = new EncryptedData<>(ApiUrls.postPublishUrl, JSONObject.parseObject(JSON.toJSONString(postPublishBean)));
        // Sharing also goes through postApiService.publishPost, with only the postShareUrl URL
        // carried by the data. Both calls return the same response type.
        Observable<BaseBean<RequestSuccessBean>> responseData = postApiService.publishPost(data.getEncrptedUrl(), data.getRequestBody());
        // The callback is also passed to CallbackObserver's constructor; this anonymous subclass
        // adds only the success path.
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<RequestSuccessBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<RequestSuccessBean> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<RequestSuccessBean> bean) {
                // The callback gets the whole BaseBean, not just its ret value, and it runs before
                // the error check, so it fires even when the result is ERROR_CODE and the caller
                // has to check the result itself.
                callBack.PublishPostSuccess(bean);
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable sharePost(PostShareBean postShareBean, final SharePostCallBack callBack) {
        // This is the same request shape as publishing, but the URL is built from
        // ApiUrls.postShareUrl.
        EncryptedData<Object> data = new EncryptedData<>(ApiUrls.postShareUrl, JSONObject.parseObject(JSON.toJSONString(postShareBean)));
        Observable<BaseBean<RequestSuccessBean>> responseData = postApiService.publishPost(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<RequestSuccessBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<RequestSuccessBean> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<RequestSuccessBean> bean) {
                // As in publishPost, the callback fires first with the full bean, and the toast
                // follows only for ERROR_CODE.
                callBack.SharePostSuccess(bean);
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable getUserPost(HashMap<String, String> map, final GetUserPostCallBack callBack) {
        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.personalPostListUrl, map);
        Observable<BaseBean<List<PostItemBean>>> responseData = postApiService.getUserPost(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<List<PostItemBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<PostItemBean>> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<List<PostItemBean>> bean) {
                // Only getRetValue() is passed on, so the result code and description never reach
                // the callback; for an ERROR_CODE reply they show up only as the toast below,
                // after the callback has run.
                callBack.GetUserPostSuccess(bean.getRetValue());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable getUserCollectionPost(HashMap<String, String> map, final GetUserPostCallBack callBack) {
        // The collection list reuses the getUserPost service call and response type, with the
        // favoritePostListUrl URL.
        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.favoritePostListUrl, map);
        Observable<BaseBean<List<PostItemBean>>> responseData = postApiService.getUserPost(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<List<PostItemBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<PostItemBean>> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<List<PostItemBean>> bean) {
                // Handled the same way as getUserPost, so the caller cannot tell from the callback
                // alone which of the two URLs produced the list.
                callBack.GetUserPostSuccess(bean.getRetValue());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable getUserInfo(HashMap<String, String> map, final GetUserInfoCallBack callBack) {
        // The caller's map is sent as supplied; no keys are added here.
        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.userHomeInfoUrl, map);
        Observable<BaseBean<PostUserInfoBean>> responseData = postApiService.getUserInfo(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<PostUserInfoBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<PostUserInfoBean> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<PostUserInfoBean> bean) {
                callBack.GetUserInfoSuccess(bean.getRetValue());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable getCallUserList(HashMap<String, String> map, final GetCallUserList callBack) {
        // Fetches only the full contact list, with no section headers; getNewCallUserList makes
        // this same request and adds the recent list and the headers.
        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.contactsUrl, map);
        Observable<BaseBean<List<CommunityCallUserTempBean>>> responseData = postApiService.getCallUserList(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<List<CommunityCallUserTempBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<CommunityCallUserTempBean>> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<List<CommunityCallUserTempBean>> bean) {
                callBack.getCallUserListSuccess(bean.getRetValue());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    /**
     * 获取最近联系人和所有联系人, 合并为一个列表
     */
    @Override
    public Disposable getNewCallUserList(HashMap<String, String> map, final GetNewCallUserList callBack) {
        // 第一个请求 获取所有联系人
        EncryptedData<HashMap<String, String>> allLinkData = new EncryptedData<>(ApiUrls.contactsUrl, map);
        // The caller's map goes only to the full-contact request.
        Observable<BaseBean<List<CommunityCallUserTempBean>>> allLinkResponse = postApiService.getCallUserList(allLinkData.getEncrptedUrl(), allLinkData.getRequestBody());

        // 第二个请求 获取最新联系人
        EncryptedData<HashMap<String, String>> recentLinkData = new EncryptedData<>(ApiUrls.newContactsUrl, new HashMap<String, String>());
        // The recent-contact request always sends an empty map, so none of the caller's parameters
        // apply to it.
        Observable<BaseBean<List<CommunityCallUserTempBean>>> recentLinkResponse = postApiService.getCallUserList(recentLinkData.getEncrptedUrl(), recentLinkData.getRequestBody());

        // 将两个结果合并
        Observable<BaseBean<List<CommunityCallUserWrapBean>>> responseData = Observable.zip(allLinkResponse, recentLinkResponse, new BiFunction<BaseBean<List<CommunityCallUserTempBean>>, BaseBean<List<CommunityCallUserTempBean>>, BaseBean<List<CommunityCallUserWrapBean>>>() {
            @Override
            public BaseBean<List<CommunityCallUserWrapBean>> apply(BaseBean<List<CommunityCallUserTempBean>> listBaseBean, BaseBean<List<CommunityCallUserTempBean>> listBaseBean2) throws Exception {
                // Rows are ordered recent first. For example, recent [A, B] and all [C] give five
                // rows: header 最近联系人, A, B, header 所有联系人, C.
                List<CommunityCallUserWrapBean> tempResultList = new ArrayList<>();
                // 先将最近的联系人转换成一个新的实体
                if (listBaseBean2.getRetValue() != null) {
                    // A header row (true flag plus title) opens a section only when that list is
                    // non-null; an empty but non-null list still adds its header with no rows
                    // beneath it.
                    tempResultList.add(new CommunityCallUserWrapBean(true, "最近联系人"));
                    for (CommunityCallUserTempBean tempBean : listBaseBean2.getRetValue()) {
                        tempResultList.add(new CommunityCallUserWrapBean(tempBean));
                    }
                }
                // 再将其他的联系人转换成一个新的实体
                if (listBaseBean.getRetValue() != null) {
                    tempResultList.add(new CommunityCallUserWrapBean(true, "所有联系人"));
                    if (listBaseBean.getRetValue() != null) {
                        for (CommunityCallUserTempBean tempBean : listBaseBean.getRetValue()) {
                            tempResultList.add(new CommunityCallUserWrapBean(tempBean));
                        }
                    }
                }
                // A new bean is built instead of reusing either response. A server -1 in either
                // response is carried into the merged bean with its description and error name,
                // so it is handled as that reply alone would be.
                BaseBean<List<CommunityCallUserWrapBean>> totalResultBean = new BaseBean<>();
                totalResultBean.setRetValue(tempResultList);
                // The merged bean starts as SUCCESS_CODE and is changed to ERROR_CODE below only
                // if a reply reports an error.
                totalResultBean.setResult(BaseBean.SUCCESS_CODE);
                if (listBaseBean.getResult() == BaseBean.ERROR_CODE || listBaseBean2.getResult() == BaseBean.ERROR_CODE) {
                    totalResultBean.setResult(BaseBean.ERROR_CODE);
                    // When both replies are errors, the full-contact reply's description and error
                    // name are used because it is tested first.
                    BaseBean<List<CommunityCallUserTempBean>> failed = listBaseBean.getResult() == BaseBean.ERROR_CODE ? listBaseBean : listBaseBean2;
                    totalResultBean.setDescription(failed.getDescription());
                    totalResultBean.setErrorname(failed.getErrorname());
                }
                // The built list is kept even on error, so the section from the reply that
                // succeeded still reaches the callback.
                return totalResultBean;
            }
        });

        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<List<CommunityCallUserWrapBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<CommunityCallUserWrapBean>> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<List<CommunityCallUserWrapBean>> bean) {
                // A merged -1 gets here only with an error name (otherwise onError reports it);
                // the list is shown and the toast below gives its description.
                callBack.getNewCallUserListSuccess(bean.getRetValue());
                // The callback has already received the sectioned list, so an error here adds only
                // the toast.
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable getBrandList(final GetBrandListCallBack callBack) {
        // This EncryptedData is built from the URL alone, so the request carries no parameters.
        EncryptedData<String> data = new EncryptedData<>(ApiUrls.dasAccountBrandUrl);
        Observable<BaseBean<List<DealerBrandBean>>> responseData = postApiService.getBrand(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<List<DealerBrandBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<DealerBrandBean>> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<List<DealerBrandBean>> bean) {
                // The callback gets the brand list from the ret value before the ERROR_CODE toast
                // is considered.
                callBack.getBrandListSuccess(bean.getRetValue());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable saveBrand(String brandId, String brandName, final SaveBrandCallBack callBack) {
        // The parameter map is built here, so callers pass plain brand id and name strings.
        HashMap<String, String> params = new HashMap<>();
        // 处理品牌名称字符的URL编码
        String multiLanguageName;
        try {
            // Form encoding with UTF-8 turns spaces into '+' and non-ASCII characters into %XX
            // byte escapes; for example, "A B" becomes "A+B". The encoded name is what goes into
            // params.
            multiLanguageName = URLEncoder.encode(brandName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On this exception no request is sent and null is returned instead of a Disposable,
            // so callers must allow for a null return; the callback is never called on this path.
            return null;
        }
        params.put("brandId", brandId);
        params.put("brandName", multiLanguageName);
        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.saveDasAccountBrandUrl, params);
        Observable<BaseBean<String>> responseData = postApiService.saveBrand(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<String> bean) {
                // The callback receives the reply's description string rather than its ret value,
                // so it receives the same text that the error toast shows.
                callBack.saveBrandSuccess(bean.getDescription());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable getPublishTips(final GetPublishTipsCallBack callBack) {
        // The URL alone is used here as well, so no parameters are sent.
        EncryptedData<String> data = new EncryptedData<>(ApiUrls.publishTipsUrl);
        Observable<BaseBean<PostPublishTips>> responseData = postApiService.getPublishTips(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<PostPublishTips>>(callBack) {
            @Override
            public void onSuccess(BaseBean<PostPublishTips> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<PostPublishTips> bean) {
                // Unlike the other methods in this class, there is no ERROR_CODE toast here; the
                // callback gets the ret value whatever the result code is.
                callBack.onGetPublishTipsSuccess(bean.getRetValue());
            }
        });
    }
}
