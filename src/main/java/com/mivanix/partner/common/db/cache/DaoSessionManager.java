/*
 * Holds the single greenDAO master, session, open helper and writable database for the cache
 * store, built lazily on first use. The file name depends on the signed-in user, so
 * resetDaoSession closes the helper and builds everything again for the current user, and
 * closeConnection tears it down so the next getDaoSession starts fresh. The session, DAO master
 * and database are all replaced together by initGreenDao.
 */
package com.mivanix.partner.common.db.cache;

import android.database.sqlite.SQLiteDatabase;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.db.CacheDbOpenHelper;
import com.mivanix.partner.common.db.DatabaseContext;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.Logger;
import com.dalvodex.greendaodb.CacheDaoMaster;
import com.dalvodex.greendaodb.CacheDaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoSessionManager {
    private static DaoSessionManager instance;
    private CacheDaoMaster daoMaster;
    private CacheDaoSession daoSession;
    private CacheDbOpenHelper dbHelper;
    private SQLiteDatabase db;

    private DaoSessionManager() {
    }

    public static DaoSessionManager getInstance() {
        if (instance == null) {
            // Lazy creation with no locking.
            instance = new DaoSessionManager();
        }
        return instance;
    }

    /**
     * With user id "42" and IM user id 7, the name is "42_7cache", and DatabaseContext places it
     * at ".../42_7cache/" + DB_NAME. Without a complete user it falls back to DB_NAME under the
     * plain application context.
     */
    private void initGreenDao() {
        DatabaseContext dbContext = new DatabaseContext(MyApplication.instance);
        if (UserManager.getUserInfo() != null && UserManager.getUserInfo().getIm() != null
                && UserManager.getUserInfo().getUserid() != null) {
            String dbName = UserManager.getUserInfo().getUserid() + "_"
                    + UserManager.getUserInfo().getIm().getIMUserId() + "cache";
            dbHelper = new CacheDbOpenHelper(dbContext, dbName, null);
            Logger.d("ok  ======================initGreenDao  新建了个dbhelper");
        } else {
            dbHelper = new CacheDbOpenHelper(MyApplication.instance, AppConstants.DB_NAME,
                    null);
        }

        // Opening for write is what makes the helper create the tables or run onUpgrade.
        db = dbHelper.getWritableDatabase();
        Logger.d("ok  ======================initGreenDao  isOpen:" + db.isOpen());
        daoMaster = new CacheDaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public CacheDaoSession getDaoSession() {
        Logger.d("ok  ======================getmDaoSession  " + daoMaster);
        // Initialisation is keyed on daoMaster, which closeConnection nulls, so a session is
        // always rebuilt after a close.
        if (daoMaster == null) {
            initGreenDao();
        }
        return daoSession;
    }

    public void resetDaoSession() {
        Logger.d("ok  ======================resetDaoSession ");
        // Closes the previous helper, then builds a new one.
        closeHelper();
        // The old helper must be closed first, because initGreenDao overwrites the dbHelper field
        // without closing it.
        initGreenDao();
    }

    public SQLiteDatabase getDatabase() {
        // Also rebuilds when the handle was closed elsewhere.
        if (db == null || !db.isOpen()) {
            initGreenDao();
        }
        return db;
    }

    public void closeConnection() {
        Logger.d("ok  ======================CloseConnection  关闭数据库的操作");
        daoMaster = null;
        closeHelper();
        // Clearing the session drops greenDAO's cached entities for it.
        clearDaoSession();
    }

    public void closeHelper() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    public void clearDaoSession(){
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
    }

    public void enableQueryLogging(){
        // These are static greenDAO flags, so logging turns on for every query builder in the
        // process, not only the cache database.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
}
