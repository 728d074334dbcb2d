/*
 * Holds one lazily built greenDAO stack of helper, writable database, DaoMaster and DaoSession,
 * shared by the DB utility classes. The database file is named after the logged-in user's IM user
 * ID, or Constants.DB_NAME when there is no user or IM info, so calling resetDaoSession after a
 * user switch opens that user's file. CloseConnection drops the master, helper and session so the
 * next getmDaoSession call rebuilds them.
 */
package com.mivanix.partner.db.DBUtils;

import android.database.sqlite.SQLiteDatabase;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.common.db.DatabaseContext;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;
import com.dalvodex.greendao.DaoMaster;
import com.dalvodex.greendao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 封装GreenDao的工具类
 */
public class GreenDaoUtils {

    private static GreenDaoUtils greenDaoUtils;
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;

    private GreenDaoUtils() {

    }


    public static GreenDaoUtils getInstance() {

        if (greenDaoUtils == null) {
            greenDaoUtils = new GreenDaoUtils();
        }
        return greenDaoUtils;
    }


    /**
     * DatabaseContext wraps the application context only for per-user files; the default file
     * opens with the application context directly. Example: IM user ID 42 gives a database named
     * "42".
     */
    private void initGreenDao() {
        //切换数据库
        DatabaseContext dbContext = new DatabaseContext(MyApplication.mApp);
        String databaseName;
        if (UserBll.getUserInfo() != null && UserBll.getUserInfo().getIm() != null) {
            databaseName = UserBll.getUserInfo().getIm().getIMUserId() + "";
            mHelper = new DaoMaster.DevOpenHelper(dbContext, databaseName, null);
            Logger.d("ok  ======================initGreenDao  新建了个dbhelper");
        } else {
            mHelper = new DaoMaster.DevOpenHelper(MyApplication.mApp, Constants.DB_NAME, null);
        }

        // 得到可写数据库
        db = mHelper.getWritableDatabase();
        Logger.d("ok  ======================initGreenDao  isOpen:"+ db.isOpen());

        mDaoMaster = new DaoMaster(db);

        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getmDaoSession() {
        Logger.d("ok  ======================getmDaoSession  "+ mDaoMaster);
        // Initialization is keyed on mDaoMaster, which CloseConnection clears, so a closed stack
        // is rebuilt on the next call.
        if (mDaoMaster == null) {
            initGreenDao();
        }
        return mDaoSession;
    }

    /**
     * 重置db，目前是为了修改用户的时候使用
     */
    public void resetDaoSession() {
        Logger.d("ok  ======================resetDaoSession ");
        // Always rebuilds, whether or not a stack already exists.
        initGreenDao();
    }

    public SQLiteDatabase getDb() {
        // Keyed on db, which CloseConnection does not clear.
        if (db == null) {
            initGreenDao();
        }
        return db;

    }

    public void CloseConnection() {
        Logger.d("ok  ======================CloseConnection  关闭数据库的操作");
        mDaoMaster = null;
        CloseHelper();
        ColseDaoSession();
    }

    public void CloseHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    public void ColseDaoSession() {
        if (mDaoSession != null) {
            // clear() empties the session's identity scope of cached entities before the reference
            // is dropped.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    /**
     * 设置调试，方便我们在log打印出生成的sql语句
     */
    public void setDebug() {
        // Turns on greenDAO's global QueryBuilder logging of SQL and bound values for every query.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;

    }
}
