/*
 * Stores and looks up cached responses keyed by URL in the per-user greenDAO cache table, through
 * a single lazily built instance. Its DAO comes from DaoSessionManager, and an RxBus user-change
 * subscription swaps in a fresh DAO when the session is rebuilt for another user's database.
 */
package com.mivanix.partner.common.db.cache;

import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.db.DBModel.CacheData;
import com.mivanix.partner.common.utils.RxBus;
import com.dalvodex.greendaodb.CacheDataDao;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CacheDataManager {
    /**
     * Built under double-checked locking; the field is not volatile.
     */
    private static CacheDataManager instance;
    private CacheDataDao cacheDataDao;

    private CacheDataManager() {
        // The subscription is registered before the DAO is fetched, so it exists for the whole
        // life of the singleton.
        initObservable();
        cacheDataDao = DaoSessionManager.getInstance().getDaoSession().getCacheDataDao();
    }

    public static CacheDataManager getInstance() {
        if (instance == null) {
            synchronized (CacheDataManager.class) {
                if (instance == null) {
                    instance = new CacheDataManager();
                }
            }
        }
        return instance;
    }


    public void save(CacheData cacheData) {
        // A row with the same primary key is overwritten instead of causing a conflict.
        cacheDataDao.insertOrReplace(cacheData);
    }

    public CacheData findByKey(String key) {
        // unique() gives null when no row matches the key and throws if more than one row matches.
        return cacheDataDao.queryBuilder().where(CacheDataDao.Properties.cacheUrlProperty.eq(key)).unique();
    }

    public void clearAll(){
        cacheDataDao.deleteAll();
    }

    private void initObservable() {
        // Events arrive on the main thread, so the DAO swap below runs there.
        RxBus.getInstance().toObservable("event_user_changed", UserBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean userBean) {
                        onUserChanged(userBean);
                    }

                    public void onUserChanged(UserBean userBean) {
                        // 用户改变以后，重置最新的DaoSession ，数据库名是带用户信息的，所以必须重置
                        DaoSessionManager.getInstance().resetDaoSession();
                        // The previous DAO belonged to the closed helper, so it must be fetched
                        // again from the rebuilt session.
                        cacheDataDao = DaoSessionManager.getInstance().getDaoSession().getCacheDataDao();
                    }
                });
    }
}
