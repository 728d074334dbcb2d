/*
 * Writes log entries to the EPLog table and reads them back. Each entry carries its text, a flag
 * and the local time formatted as "yyyy-MM-dd HH:mm:ss". queryLogs returns the 50 newest entries,
 * and queryLogsBefore continues from a given time, so paging moves toward older entries. One
 * lazily created instance holds the DAO, and a user change posted on RxBus resets the session and
 * fetches the DAO again.
 */
package com.meldelix.engine.db.browsing;

import com.meldelix.engine.db.DBModel.EPLog;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.RxBus;
import com.dalvodex.greendao.EPLogDao;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

//用于日志的记录
public class EPLogDBUtil {
    public static String TAG = "EPLogDBUtil";

    /**
     * Stored in the flag column: saveUserLog writes FLAG_USER, and the one-argument saveLog writes
     * FLAG_OTHER.
     */
    public static int FLAG_USER = 1;//用户信息log日志
    public static int FLAG_OTHER = 2;//其他信息log

    public static EPLogDBUtil instance;
    public List<EPLog> dataList = new ArrayList<>();
    private EPLogDao epLogDao;
    private Observable<UserBean> userChangedObservable;
    private EPLog currentLog;
    private Date currentDate;
    /**
     * SimpleDateFormat is not thread-safe, and currentDate and currentLog are shared fields, so
     * saveLog is synchronized.
     */
    private DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public EPLogDBUtil() {
        epLogDao = DaoManager.getInstance().getDaoSession().getEPLogDao();
        initObservable();
    }

    public static EPLogDBUtil getInstance() {
        if (instance == null) {
            synchronized (EPLogDBUtil.class) {
                if (instance == null) {
                    instance = new EPLogDBUtil();
                }
            }
        }
        return instance;
    }

    public void insertOrReplaceLogs(List<EPLog> list) {
        epLogDao.insertOrReplaceInTx(list);
    }

    public void insertLog(EPLog epLog) {
        // Runs the single insert in its own transaction.
        epLogDao.insertInTx(epLog);
    }

    public List<EPLog> getAllLogs() {
        return epLogDao.loadAll();
    }

    /**
     * 查询最近50个
     *
     * @return
     */
    public List<EPLog> queryLogs() {
        // Newest first by the create-time text. The fixed-width time format makes text order match
        // time order.
        return epLogDao.queryBuilder()
                .orderDesc(EPLogDao.Properties.createTimeProperty)
                .limit(50).build()
                .list();
    }

    /**
     * 查询指定时间之前50个
     *
     * @param time
     * @return
     */
    public List<EPLog> queryLogsBefore(String time) {
        // Only entries strictly older than time are returned, at most 50 of them.
        return epLogDao.queryBuilder()
                .where(EPLogDao.Properties.createTimeProperty.lt(time))
                .orderDesc(EPLogDao.Properties.createTimeProperty)
                .limit(50).build()
                .list();
    }

    public synchronized void saveLog(String info, int flag) {
        // currentDate and currentLog are replaced on every call, and each call inserts a new row.
        currentDate = new Date();
        currentLog = new EPLog();
        currentLog.setContent(info);
        currentLog.setCreateTime(format.format(currentDate));
        currentLog.setFlag(flag);
        insertLog(currentLog);
    }

    public void saveLog(String info) {
        saveLog(info, FLAG_OTHER);
    }

    public void saveUserLog(String info) {
        UserBean user = UserManager.getUserInfo();
        // For example, info "login" with user id 42 becomes "login , userid = 42"; with no
        // signed-in user it becomes "login , userid = ".
        String userString =  " , " + ("userid = " + (user != null ? user.getUserid() : ""));
        info += userString;
        saveLog(info, FLAG_USER);
    }


    /**
     * 初始化Observable
     */
    private void initObservable() {
        // Same event key as the other DB utils; the handler below runs on the main thread.
        userChangedObservable = RxBus.getInstance().register("event_user_changed", UserBean.class);
        userChangedObservable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<UserBean>() {
            @Override
            public void call(UserBean userBean) {
                onUserChanged(userBean);
            }

            public void onUserChanged(UserBean userBean) {
                DaoManager.getInstance().resetDaoSession();
                epLogDao = DaoManager.getInstance().getDaoSession().getEPLogDao();
            }
        });
    }
}
