/*
 * Stores and pages app log entries through an EPLogDao from the shared GreenDaoUtils session.
 * saveLog stamps each entry with the current time to the second and a flag (1 error, 2 warning)
 * and inserts it; reads return the newest 50 by CreateTime, then older pages through a CreateTime
 * cursor. Like CustomerDBUtil, it swaps its DAO on the main thread when the user-changed event
 * arrives.
 */
package com.mivanix.partner.db.DBUtils;

import com.mivanix.partner.bean.UserBean;
import com.mivanix.partner.db.DBModel.EPLog;
import com.mivanix.partner.utils.RxBus;
import com.dalvodex.greendao.EPLogDao;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 日志的数据库工具类
 */
public class EPLogDBUtil {
    public static String TAG = "EPLogDBUtil";

    static public EPLogDBUtil databaseUtil;

    public List<EPLog> dataList = new ArrayList<>();

    /**
     * Reassigned on user change; every method reads it at call time.
     */
    private EPLogDao LogDao;

    private Date date;

    private DateFormat format;

    public static int ERROR_FALG = 1;
    public static int WARNING_FLAG = 2;

    /**
     * Scratch field written only inside the synchronized saveLog.
     */
    private EPLog mLog;

    private Observable<UserBean> mUserChangedObservable;

    public EPLogDBUtil() {
        LogDao = GreenDaoUtils.getInstance().getmDaoSession().getEPLogDao();
        // SimpleDateFormat is not thread-safe, and saveLog also writes the shared date and mLog
        // fields, so saveLog is synchronized.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //初始化监听
        initObservable();
    }

    static public EPLogDBUtil getInstance() {
        if (null == databaseUtil) {
            synchronized (EPLogDBUtil.class) {
                if (null == databaseUtil) {
                    databaseUtil = new EPLogDBUtil();
                }
            }
        }
        return databaseUtil;
    }

    /**
     * 插入多条数据
     *
     * @param dataList
     */
    public void insertOrReplace(List<EPLog> dataList) {
        LogDao.insertOrReplaceInTx(dataList);
    }

    public void insertOrReplace(EPLog data) {
        LogDao.insertInTx(data);
    }

    /**
     * 获取所有信息
     */
    public List<EPLog> getAllLog() {
        List<EPLog> List = LogDao.loadAll();
        return List;
    }

    /**
     * 加载最新的页数
     */
    public List<EPLog> getHomePageList() {
        // Newest 50 rows by CreateTime in text order.
        return LogDao.queryBuilder()
                .orderDesc(EPLogDao.Properties.CreateTime)
                .limit(50).build().list();
    }

    /**
     * 根据时间拉取之前的数据，拉取前50条
     * @param createTime
     */
    public List<EPLog> getLogListByCreateTime(String createTime){
        // Strict lt: pass the oldest CreateTime shown to get the next 50; because timestamps have
        // one-second precision, other logs written in that same second are not returned.
        return LogDao.queryBuilder()
                .where(EPLogDao.Properties.CreateTime.lt(createTime))
                .orderDesc(EPLogDao.Properties.CreateTime)
                .limit(50).build().list();

    }


    /**
     * 保存日志
     * @param content 内容
     * @param falg 类型
     */
    public synchronized void saveLog(String content, int falg){
        date = new Date();
        mLog = new EPLog();
        mLog.setContent(content);
        // The yyyy-MM-dd HH:mm:ss text sorts the same as time, so the CreateTime ordering in the
        // queries matches the order of writing down to the second.
        mLog.setCreateTime(format.format(date));
        mLog.setFlag(falg);
        insertOrReplace(mLog);
    }

    /**
     * 保存错误日志
     * @param content
     */
    public void saveLog(String content){
        // Defaults the flag to ERROR_FALG (1).
        saveLog(content, ERROR_FALG);
    }

    /**
     * 初始化监听
     */
    private void initObservable() {
        mUserChangedObservable = RxBus.getInstance()
                .register("event_user_changed", UserBean.class);
        mUserChangedObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean newUserBean) {
                        // Resets the shared session first, then fetches the EPLogDao from the new
                        // one.
                        GreenDaoUtils.getInstance().resetDaoSession();
                        LogDao = GreenDaoUtils.getInstance().getmDaoSession().getEPLogDao();
                    }
                });
    }
}
