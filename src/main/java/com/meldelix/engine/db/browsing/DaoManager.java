package com.meldelix.engine.db.browsing;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meldelix.engine.db.IMConversationOpenHelper;
import com.meldelix.engine.db.PartnerDatabaseContext;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.Logger;
import com.dalvodex.greendao.AppDaoMaster;
import com.dalvodex.greendao.AppDaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/*
* DaoManager
* Dao管理类。
*/


public class DaoManager {

    /**
     * Lazily created singleton with no locking; getInstance and the session methods assume calls
     * from a single thread.
     */
    private static DaoManager instance;
    /**
     * 数据库的辅助类
     */
    private IMConversationOpenHelper openHelper;

    private SQLiteDatabase db;

    /** Name of the open per-user database, null for the shared one. */
    private String dbName;

    private AppDaoMaster daoMaster;

    private AppDaoSession daoSession;

    private void initDaoSession() {
        // The per-user database goes through PartnerDatabaseContext, but the fallback helper below
        // is built on MyApplication.instance directly.
        PartnerDatabaseContext context = new PartnerDatabaseContext(MyApplication.instance);


        // 已登录用户使用按用户和经销商命名的数据库
        dbName = userDbName();
        if (dbName != null) {
            openHelper = new IMConversationOpenHelper(context, dbName, null);
            Logger.d("ok  ======================initGreenDao  新建了个dbhelper");
        } else {
            openHelper = new IMConversationOpenHelper(MyApplication.instance, AppConstants.DB_NAME, null);
        }

        // Opens or creates the database file; the session below is bound to this exact connection.
        db = openHelper.getWritableDatabase();
        Logger.d("ok  ======================initGreenDao  isOpen:" + db.isOpen());
        daoMaster = new AppDaoMaster(db);
        daoSession = daoMaster.newSession();
    }


    /**
     * Name joins user id and dealer id with "_", so user 12 at dealer 7 gets database "12_7"; a
     * null dealer id yields "12_null". Null when no user is logged in (the shared database).
     */
    private static String userDbName() {
        if (UserManager.getUserInfo() != null && UserManager.getUserInfo().getIm() != null && UserManager.getUserInfo().getUserid() != null) {
            return UserManager.getUserInfo().getUserid() + "_" + UserManager.getUserInfo().getDealerid();
        }
        return null;
    }

    private DaoManager() {

    }

    /**
     * 静态初始化
     */
    public static DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();

        }
        return instance;
    }


    public AppDaoSession getDaoSession() {
        Logger.d("ok  ======================getmDaoSession  " + daoMaster);
        // Only daoMaster is checked, so after closeConnection the next call rebuilds the session
        // for whoever is logged in then.
        if (daoMaster == null) {
            initDaoSession();
        }
        return daoSession;
    }


    /**
     * Rebuilds when the logged-in user's database is not the open one, so a user switch gets a
     * database named for the new user; the previous helper is closed before being replaced.
     */
    public void resetDaoSession() {
        Logger.d("ok  ======================resetDaoSession ");
        // Each DAO holder resets on the same user change and then fetches its DAO again; only the
        // first reset switches the database, so the DAOs fetched after it stay open.
        if (db != null && db.isOpen() && TextUtils.equals(dbName, userDbName())) {
            return;
        }
        closeOpenHelper();
        initDaoSession();
    }


    public SQLiteDatabase getDatabase() {
        // Checks db, not daoMaster; closeConnection leaves db set, so a connection that was
        // already closed is rebuilt here as well.
        if (db == null || !db.isOpen()) {
            initDaoSession();
        }
        return db;
    }

    /**
     * 一定要有closeConnection()不然会占用资源
     */
    public void closeConnection() {
        Logger.d("ok  ======================CloseConnection  关闭数据库的操作");
        // Clearing daoMaster is what makes getDaoSession rebuild on its next call.
        daoMaster = null;
        closeOpenHelper();
        clearDaoSession();
    }

    public void closeOpenHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    public void clearDaoSession() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
    }

    /*        打印sql相关     */
    public void enableSqlLog() {
        // These flags are static on QueryBuilder and stay on for every session until reset.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
}
