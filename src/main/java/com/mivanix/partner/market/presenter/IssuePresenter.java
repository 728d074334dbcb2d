/*
 * Loads the user's published issues, merges cached just-published posts into the first page, adds
 * year header rows, and handles publishing and deleting. Publishing first caches a draft in
 * IssueListCache and posts the text to get a feed id. It uploads images only when the post type
 * includes them, then saves the draft under that feed id before closing the screen. Deleting calls
 * the server and then removes any cached copy. The static submitting flag is shared by all
 * instances and is set true only when finishPost has a feed id.
 */
package com.mivanix.partner.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.meldelix.engine.db.DBModel.IssueBean;
import com.meldelix.engine.model.market.interactor.IssueInteractor;
import com.mivanix.partner.bean.FeedSuccessBean;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IssuePresenter extends BasePresenter2<IssuePresenter.View> implements IssueInteractor.IssueRequestCallBack {

    public static final long NO_ID = 0;
    /**
     * Static, so every IssuePresenter reads and writes one value through setSubmitting.
     */
    public static boolean submitting;
    /**
     * Cursor of the last list request; 0 means the first page, the only page into which cached
     * posts are merged.
     */
    private long cursorId;
    /**
     * Stays -1 until postTextSuccess stores the server's feed id; finishPost does nothing while it
     * is -1.
     */
    private int postedFeedId = -1;
    private long deleteFeedId = -1;
    // 记录发图文动态的类型
    private int type;
    IssueInteractor issueInteractor = new IssueInteractor();
    /**
     * Image paths from the last submit, kept until the text post returns so they can be uploaded
     * under its feed id.
     */
    private List<String> imagePaths;

    public IssuePresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        setSubmitting(false);
    }

    public void loadIssueList(long cursorId) {
        this.cursorId = cursorId;
        view.onLoading();
        // The page size is fixed at 20.
        Disposable d = issueInteractor.getIssueList2(cursorId, 20, IssuePresenter.this);
        disposables.add(d);
    }

    @Override
    public void onGetIssueList(final BaseBean<List<IssueBean>> response) {
        // The server response is held while cached rows load; on either outcome loading is hidden
        // and the grouped server list goes to the view.
        IssueListCache.getInstance().loadCachedIssues(new IssueListCache.Callback<List<IssueBean>>() {

            @Override
            public void onSuccess(List<IssueBean> datas) {
                view.hideLoading();
                if (response.getRetValue() != null) {
                    if (!CommonUtils.isListEmpty(datas)) {
                        Logger.d("缓存数据" + datas.size() + "条");
                        // Iterates backwards so that removing the current element does not shift
                        // entries still to be visited.
                        for (int i = datas.size()-1; i >=0 ; i--) {
                            IssueBean cache = datas.get(i);
                            //判断是否有需要删除的缓存数据，如果服务器接口已经有相同的FeedId，则移除缓存的数据，30分钟后数据自动降级为真实数据
                            Logger.d("缓存数据："+cache.toDbString());
                            // When the server page is empty, no cached row is removed, not even an
                            // old one, because both checks run inside the loop over server items.
                            if (!response.getRetValue().isEmpty()) {
                                for (IssueBean dataFromServer : response.getRetValue()) {
                                    long times = parsePublishTime(cache.getPublishTime());
                                    // A cached row is dropped if the server already returns its
                                    // feed id, or if it is older than 30 × 60 × 1000 = 1,800,000
                                    // ms. A time that failed to parse gives 0 and is exempt from
                                    // the age check. The break stops after one removal per cached
                                    // row.
                                    if (cache.getFeedId() == dataFromServer.getFeedId() || (times != 0 && (System.currentTimeMillis() - times > 30 * 60 * 1000))) {
                                        datas.remove(cache);
                                        // 从数据库中删除该条缓存数据
                                        IssueListCache.getInstance().deleteCachedIssue(cache.getFeedId(), null);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    //如果本地有数据,并且请求的是第一页的数据，则加载缓存数据
                    if (!CommonUtils.isListEmpty(datas)&&cursorId==0) {
                        Logger.d("使用缓存数据" + datas.size() + "条");
                        // Remaining cached rows, newest first, are put ahead of the server items,
                        // and only on the first page (cursorId 0).
                        response.getRetValue().addAll(0, datas);
                    } else {
                        Logger.d("未使用缓存数据");
                    }
                }
                // If the return value is null, the view gets null, because groupByYear returns
                // null or empty input unchanged.
                view.onGetIssueList(groupByYear(response.getRetValue()));
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.onGetIssueList(groupByYear(response.getRetValue()));
            }
        });
    }


    /**
     * Walks the list in order and adds a header row before the first issue whose year differs from
     * the previous one. The header has yearType true and that issue's publish time. Example: with
     * current year Y, items from Y, Y, Y-1, Y-1, Y-2 give item, item, header, item, item, header,
     * item, so the current year gets no header.
     */
    private List<IssueBean> groupByYear(List<IssueBean> datas) {
        if (datas != null && !datas.isEmpty()) {
            List<IssueBean> temp = new ArrayList<>();
            String currentYear = DateUtils.formatDateWithPattern("yyyy", new Date());
            for (IssueBean issue : datas) {
                if (!currentYear.equals(issue.getYearTime())) {
                    IssueBean year = new IssueBean();
                    year.setPublishTime(issue.getPublishTime());
                    year.setYearType(true);
                    temp.add(year);
                    temp.add(issue);
                    currentYear = issue.getYearTime();
                } else {
                    issue.setYearType(false);
                    temp.add(issue);
                }
            }
            return temp;
        }
        return datas;
    }

    public void deleteIssue(long feedId) {
        view.onLoading();
        // Remembered so that the cached copy can be removed once the server replies.
        this.deleteFeedId = feedId;
        Disposable d = issueInteractor.deleteIssue2(feedId, IssuePresenter.this);
        disposables.add(d);
    }

    @Override
    public void onDeleteIssue(BaseBean<String> response) {
        view.hideLoading();
        CommonUtils.showToast(response.getDescription());
        // deleteFeedId is -1 only if deleteIssue was never called. The screen closes once the
        // async cache delete posts its callback.
        if (deleteFeedId != -1) {
            // 同步缓存，如果之前有缓存数据则在此删除
            IssueListCache.getInstance().deleteCachedIssue(deleteFeedId, new IssueListCache.Callback<Long>() {
                @Override
                public void onSuccess(Long data) {
                    view.finishActivity();
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 格式的时间转换为毫秒，解析失败返回 0
     */
    private long parsePublishTime(String publishTime) {
        try {
            return DateUtils.parseTimeMillis("yyyy-MM-dd HH:mm:ss", publishTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void submit(String textContent, final List<String> actionPhotps) {
        // Clears the shared flag before a new submit starts.
        setSubmitting(false);
        this.imagePaths = actionPhotps;//记录发布的图片用于之后上传
        view.onLoading();
        type = resolveSubmitType(textContent, actionPhotps);
        //记录用户发布的动态到缓存中
        String currentTime = DateUtils.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", new Date());
        IssueListCache.getInstance().cacheIssueDraft(textContent, currentTime, actionPhotps);
        // The same timestamp string goes to both the draft and the server post. The image count
        // sent is 0 when the list is null or empty.
        Disposable d = issueInteractor.postText(type, textContent, currentTime, CommonUtils.isListEmpty(actionPhotps) ? 0 : actionPhotps.size(), this);
        disposables.add(d);
    }

    @Override
    public void postImagesSuccess(BaseBean<FeedSuccessBean> response) {
        finishPost(response);
    }

    @Override
    public void postTextSuccess(BaseBean<FeedSuccessBean> response) {
        // A missing return value, or one flagged as an error, ends the submit through the private
        // onError, which clears submitting and shows the description.
        if(response.getRetValue()==null){
            onError(response.getDescription());
            return;
        }
        if (response.getRetValue().isError()) {
            onError(response.getDescription());
            return;
        }
        postedFeedId = response.getRetValue().getFeedId();
        // Images are uploaded only for types 200 and 210; postImagesSuccess then goes on to
        // finishPost with the image response.
        if ((type == 200 || type == 210) && !CommonUtils.isListEmpty(imagePaths)) {
            Disposable d = issueInteractor.postImages(postedFeedId, imagePaths, this);
            disposables.add(d);
        } else {
            finishPost(response);
        }
    }

    /**
     * Runs after the text post alone, or after the image upload. Loading is hidden, the view
     * finished and the toast shown only if savePendingIssue inserts a new row, because its
     * callback is skipped when the feed id is already cached.
     */
    private void finishPost(final BaseBean<FeedSuccessBean> feedBean) {
        if (postedFeedId != -1) {
            setSubmitting(true);
            // 将发布的动态写入缓存
            IssueListCache.getInstance().savePendingIssue(postedFeedId, new IssueListCache.Callback<Long>() {
                @Override
                public void onSuccess(Long data) {
                    // A getIsShow value of 1 selects the titled success toast; any other value
                    // shows the plain description.
                    view.hideLoading();
                    view.finishActivity();
                    // 1:需要弹出提示框
                    if (feedBean.getRetValue().getIsShow() == 1) {
                        ToastUtils.showSuccessToastWithContent(feedBean.getRetValue().getMainTitle(), feedBean.getRetValue().getSubtitle());
                    } else {
                        ToastUtils.showToast(feedBean.getDescription());
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    // 210: 图文, 200: 仅图片, 100: 仅文字
    private int resolveSubmitType(String textContent, List<String> actionPhotps) {
        // Text with no images falls to 100, and so does a submit with neither text nor images.
        if (!TextUtils.isEmpty(textContent) && !CommonUtils.isListEmpty(actionPhotps)) {
            return 210;
        } else {
            if (!CommonUtils.isListEmpty(actionPhotps)) {
                return 200;
            } else {
                return 100;
            }
        }
    }

    /**
     * Error path for a rejected post response. Unlike the overriding onError below, it does not
     * call the base class handler.
     */
    private void onError(String errMsg) {
        setSubmitting(false);
        view.hideLoading();
        CommonUtils.showToast(errMsg);
    }

    @Override
    public void onError(int e, String errMsg) {
        setSubmitting(false);
        super.onError(e, errMsg);
    }

    public void setSubmitting(boolean submitting) {
        IssuePresenter.submitting = submitting;
    }

    public interface View extends BaseView {
        void onGetIssueList(List<IssueBean> datas);
    }
}
