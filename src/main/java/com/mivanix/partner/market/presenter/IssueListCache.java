/*
 * Keeps one issue draft in memory and stores published drafts as IssueBean rows through greenDAO,
 * so a just-published post can be listed before the server returns it. A lazily created singleton
 * holds the pending draft. cacheIssueDraft fills that draft, savePendingIssue inserts it under a
 * feed id and clears it, and deleteCachedIssue and loadCachedIssues work on the stored rows.
 * Results reach callers through a static Handler on the main looper, which init creates via open.
 * init also subscribes to user-change events that reset the DAO session.
 */
package com.mivanix.partner.market.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meldelix.engine.db.browsing.DaoManager;
import com.meldelix.engine.db.DBModel.IssueBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.DateUtils;
import com.dalvodex.greendao.AppDaoSession;
import com.dalvodex.greendao.IssueBeanDao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;

public class IssueListCache {
    /**
     * In-memory draft; it is null until a draft setter calls init, and it goes back to null after
     * a successful insert or after clearCache.
     */
    private IssueBean pendingIssue;
    private Subscription userChangedSubscription;
    private static IssueListCache instance;
    public static final boolean ENABLED = true;
    public static final String SEPARATOR = ",";

    private IssueListCache() {
    }

    /**
     * Called lazily from the draft setters, not from the constructor. It starts the draft with
     * empty text, creates the main-thread Handler and subscribes to user changes.
     */
    private void init() {
        pendingIssue = new IssueBean();
        pendingIssue.setTextContent("");
        open();
        initObservable();
    }

    private IssueBeanDao getIssueDao() {
        return DaoManager.getInstance().getDaoSession().getIssueBeanDao();
    }

    private AppDaoSession getDaoSession() {
        return DaoManager.getInstance().getDaoSession();
    }

    /**
     * Each call starts a new AsyncSession from the current DAO session.
     */
    private AsyncSession getAsyncSession() {
        return getDaoSession().startAsyncSession();
    }

    public void open() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void close() {

    }

    /**
     * 结果通过主线程 Handler 回调
     */
    public static abstract class Callback<T> {

        public abstract void onSuccess(T data);

        public abstract void onError(String err);

        /**
         * notifyError and onCallback post to the static mHandler, so onError and onSuccess run on
         * the main thread; open() must have assigned mHandler before either is used.
         */
        public void notifyError(final String err) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(err);
                }
            });
        }

        public void onCallback(final T data) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(data);
                }
            });
        }
    }

    /**
     * Shared by every Callback instance and assigned in open().
     */
    static Handler mHandler;


    /**
     * Lazy singleton without synchronization. The instance exists after the first call, but the
     * draft, Handler and subscription are only set up by the first draft call.
     */
    public static IssueListCache getInstance() {
        if (instance == null) {
            instance = new IssueListCache();
        }
        return instance;
    }

    /**
     * Text and images are applied to the same pending draft, which is created if missing.
     */
    public void cacheIssueDraft(String textContent, String time, List<String> images) {
        setDraftContent(textContent, time);
        setDraftImages(images);
    }

    private void setDraftContent(String textContent, String time) {
        if (pendingIssue == null)
            init();
        // Empty text keeps the earlier content, which init sets to "".
        if (!TextUtils.isEmpty(textContent))
            pendingIssue.setTextContent(textContent);

        // A missing time falls back to the current time in the "yyyy-MM-dd HH:mm:ss" pattern that
        // IssuePresenter parses later.
        if (TextUtils.isEmpty(time)) {
            time = DateUtils.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", new Date());
        }
        pendingIssue.setPublishTime(time);
    }

    private void setDraftImages(List<String> imagePaths) {
        if (pendingIssue == null)
            init();
        // For example, ["a.jpg","b.jpg"] builds "a.jpg,b.jpg," and deleting the last character
        // removes the trailing separator. A null or empty list leaves earlier images unchanged.
        if (!CommonUtils.isListEmpty(imagePaths)) {
            StringBuilder sb = new StringBuilder();
            for (String path : imagePaths) {
                sb.append(path);
                sb.append(SEPARATOR);
            }
            sb.deleteCharAt(sb.length() - 1);
            Logger.d("====" + sb.toString());
            pendingIssue.setLocalImgs(sb.toString());
        }
    }

    /**
     * Loads every stored row through getDatas on each call and scans them one by one.
     */
    private boolean containsFeedId(long feedId) {
        List<IssueBean> dbDatas = getDatas();
        for (IssueBean dbData : dbDatas) {
            if (feedId == dbData.getFeedId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing if no draft is pending. runInTx runs the insert on the calling thread, but the
     * callback is still posted to the main thread. If a row with this feed id already exists,
     * nothing is inserted, the draft stays pending and the callback is not called.
     */
    public void savePendingIssue(final int feedId, final Callback<Long> callback) {
        if (pendingIssue == null)
            return;
        pendingIssue.setFeedId(feedId);
        getIssueDao().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                if (!containsFeedId(feedId)) {
                    Logger.d("缓存数据：" + pendingIssue.toDbString());
                    // insert returns the new row id, and that id is what the callback receives.
                    long id = getIssueDao().insert(pendingIssue);
                    pendingIssue = null;
                    if (callback != null) {
                        callback.onCallback(id);
                    }
                }
            }
        });
    }

    /**
     * The check and delete are queued on an async session, so they run off the caller's thread.
     * deleteByKey is given the feed id as the row key, and the callback receives 0 whether or not
     * a row was removed.
     */
    public void deleteCachedIssue(final long feedId, final Callback<Long> callback) {
        getAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                if (containsFeedId(feedId)) {
                    Logger.d("删除缓存数据 feedId：" + feedId);
                    getIssueDao().deleteByKey(feedId);
                }
                if (callback != null)
                    callback.onCallback(0l);
            }
        });
    }

    /**
     * 当用户变更后重置数据库
     */
    private void initObservable() {
        // Drops any earlier subscription, so repeated init calls leave a single listener.
        if (userChangedSubscription != null)
            userChangedSubscription.unsubscribe();
        // Each "event_user_changed" event resets the DAO session on the main thread; the UserBean
        // it carries is not read.
        userChangedSubscription = RxBus.getInstance().subscribe("event_user_changed", UserBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object user) {
                        resetDatabase((UserBean) user);
                    }

                    public void resetDatabase(UserBean user) {
                        DaoManager.getInstance().resetDaoSession();
                    }
                });
    }

    public void clearCache() {
        pendingIssue = null;
    }

    /**
     * Rows are sorted newest first by the PublishTime string; the "yyyy-MM-dd HH:mm:ss" format
     * sorts in time order as text.
     */
    private List<IssueBean> getDatas() {
        return getIssueDao().queryBuilder()
                .orderDesc(IssueBeanDao.Properties.PublishTime).list();
    }

    /**
     * Reads inside a transaction on the calling thread, then posts either the list or an error
     * message to the main thread. Nothing is delivered when callback is null.
     */
    public void loadCachedIssues(final Callback<List<IssueBean>> callback) {
        getIssueDao().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                List<IssueBean> datas = getDatas();
                if (callback != null) {
                    if (datas != null) {
                        Logger.d("====缓存数据：" + datas.size() + "条");
                        callback.onCallback(datas);
                    } else
                        callback.notifyError("无缓存数据");
                }
            }
        });
    }
}
