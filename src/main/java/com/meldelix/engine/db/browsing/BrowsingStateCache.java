/*
 * Keeps a per-item browsed or unbrowsed flag in a greenDAO table behind a lazily created
 * singleton. Inserts cap the table near MAX_RECORDS rows, and lookups report STATE_UNBROWSED for
 * unknown ids. A user-change event on RxBus resets the DAO session and swaps in its DAO, so later
 * calls use the reset session.
 */
package com.meldelix.engine.db.browsing;

import android.text.TextUtils;

import com.meldelix.engine.db.DBModel.BrowsingState;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.utils.RxBus;
import com.dalvodex.greendao.BrowsingStateDao;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
 * 浏览状态缓存工具
 */
public class BrowsingStateCache {
    public final static int STATE_BROWSED = 1;
    public final static int STATE_UNBROWSED = 2;
    public final static int MAX_RECORDS = 20000;

    private BrowsingStateDao browsingStateDao;
    public static BrowsingStateCache instance;

    public static BrowsingStateCache getInstance() {
        if (instance == null) {
            synchronized (BrowsingStateCache.class) {
                if (instance == null) {
                    instance = new BrowsingStateCache();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the user-change listener first, then takes the DAO from the current session.
     */
    public BrowsingStateCache() {
        initObservable();

        browsingStateDao = DaoManager.getInstance().getDaoSession().getBrowsingStateDao();
    }

    public void addState(BrowsingState state) {
        //控制数据表的数目
        List<BrowsingState> dataList = browsingStateDao.loadAll();
        // Loads every row just to count them. At 20000 or more rows, only the first loaded row is
        // deleted, one per call, before the insert. insertOrReplace overwrites a row with the same
        // key instead of adding one.
        if (dataList.size() >= MAX_RECORDS) {
            BrowsingState deleteState = dataList.get(0);
            browsingStateDao.delete(deleteState);
        }

        browsingStateDao.insertOrReplace(state);
    }

    public void removeState(String cn){
        List<BrowsingState> list = browsingStateDao.loadAll();
        // Linear scan over all rows; only the first row whose stateId equals cn is deleted.
        for(BrowsingState browsingState : list){
            if(TextUtils.equals(browsingState.getStateId(),cn)){
                browsingStateDao.delete(browsingState);
                break;
            }
        }
    }

    public int queryBrowsedState(String cn) {
        // unique() returns the single matching row or null. A missing row reads as
        // STATE_UNBROWSED; otherwise the stored value is returned unchanged.
        BrowsingState browsingState = (BrowsingState) browsingStateDao.queryBuilder().where(BrowsingStateDao.Properties.stateIdProperty.eq(cn)).unique();
        if (browsingState == null) {
            return STATE_UNBROWSED;
        } else {
            return browsingState.getBrowsedState();
        }
    }

    public void clearStates() {
        browsingStateDao.deleteAll();
    }

    @SuppressWarnings("unchecked")
    private void initObservable() {
        // 用户切换后重新获取数据库会话
        RxBus.getInstance().toObservable("event_user_changed", UserBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean userBean) {
                        // Runs on the main thread. Reassigning browsingStateDao makes every call
                        // after the event use the reset session.
                        DaoManager.getInstance().resetDaoSession();
                        browsingStateDao = DaoManager.getInstance().getDaoSession().getBrowsingStateDao();
                    }
                });
    }


}
