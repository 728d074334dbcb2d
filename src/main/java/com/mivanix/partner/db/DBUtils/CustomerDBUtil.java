/*
 * Runs customer database work through one CustomerDao from the shared GreenDaoUtils session: batch
 * and single upserts, a full load, pages of up to 200 rows newest-first by CreateTime, cursor
 * paging with CreateTime lt, a lookup by imid, a LIKE search across name, nickname and phone, and
 * the newest UpdateTime as a sync cursor. Pages can be narrowed by intent level and, when both are
 * non-empty, by series and car ID. The constructor subscribes to the user-changed RxBus event so
 * that after a user switch the session is rebuilt and the DAO field is swapped for one bound to
 * the new user's database.
 */
package com.mivanix.partner.db.DBUtils;

import android.text.TextUtils;
import android.util.Log;

import com.mivanix.partner.bean.UserBean;
import com.mivanix.partner.db.DBModel.Customer;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.utils.RxBus;
import com.dalvodex.greendao.CustomerDao;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 客户的数据库工具类，用来操作有关客户的所有数据库操作
 */
public class CustomerDBUtil {

    public static String TAG = "CustomerDBUtil";

    /**
     * Lazily created singleton; getInstance uses double-checked locking, and the field is volatile
     * but not private.
     */
    static public volatile CustomerDBUtil databaseUtil;
    public List<Customer> customerList = new ArrayList<>();

    /**
     * Every method reads this field at call time, so queries issued after a user switch go to the
     * DAO of the rebuilt session.
     */
    private CustomerDao customerDao;

    /**每页的条目数*/
    private static int pagesize = 200;

    /**所有意向程度-首页查询条件*/
    public static int ALL_INTENT = 0;
    /**高意向程度-首页查询条件*/
    public static int HIGH_INTENT = 1;
    /**低意向程度-首页查询条件*/
    public static int LOW_INTENT = 2;

    /**初始化更新时间*/
    public static String date1970 = "1970-01-01 00:00:00.000";

    private Observable<UserBean> mUserChangedObservable;

    /**
     * Fetches the DAO before subscribing; getmDaoSession builds the database on first use,
     * choosing a per-user or default file.
     */
    public CustomerDBUtil() {
        Logger.d("ok  ======================CustomerDBUtil  初始化"+GreenDaoUtils.getInstance().getmDaoSession());
        customerDao = GreenDaoUtils.getInstance().getmDaoSession().getCustomerDao();

        //初始化监听
        initObservable();
    }

    static public CustomerDBUtil getInstance() {
        if (null == databaseUtil) {
            synchronized (CustomerDBUtil.class) {
                if (null == databaseUtil) {
                    databaseUtil = new CustomerDBUtil();
                }
            }
        }
        return databaseUtil;
    }

    /**
     * 插入多条数据
     *
     * @param customerList
     */
    public void insertOrReplace(List<Customer> customerList) {
        // insertOrReplaceInTx writes the whole list in one transaction; a row whose key already
        // exists is overwritten rather than duplicated.
        customerDao.insertOrReplaceInTx(customerList);
    }

    public void insertOrReplace(Customer customer) {
        customerDao.insertOrReplace(customer);
    }

    /**
     * 获取所有信息
     */
    public List<Customer> getAllCustomer() {
        // Loads every row with no ordering or limit, unlike the paged queries below.
        List<Customer> customerList = customerDao.loadAll();
        return customerList;
    }

    /**
     * 加载最新的页数
     * @param intent
     */
    public List<Customer> getHomePageList(int intent, String serialId, String carId) {
        // Picks one of four queries from intent and the two IDs. Example: intent 1, serialId "5",
        // carId "" filters only on BuyPotential = 1, because the ID filter needs both IDs
        // non-empty; intent 0 with both IDs given filters only on series and car.
        clear();
        if(ALL_INTENT == intent){//获取全部类型的客户
            if((!TextUtils.isEmpty(serialId)) && (!TextUtils.isEmpty(carId))){//按车系车型查询所有客户
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.SerialID.eq(serialId), CustomerDao.Properties.CarID.eq(carId))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(pagesize).build().list();
            }else{//查询所有客户
                return customerDao.queryBuilder()
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(pagesize).build().list();
            }
        }else{//获取低意向或高意向客户
            if((!TextUtils.isEmpty(serialId)) && (!TextUtils.isEmpty(carId))){//按车系车型筛选低意向或高意向客户
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.BuyPotential.eq(intent), CustomerDao.Properties.SerialID.eq(serialId), CustomerDao.Properties.CarID.eq(carId))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(pagesize).build().list();
            }else{
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.BuyPotential.eq(intent))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(pagesize).build().list();
            }
        }
    }

    /**
     * 根据createtime返回
     */
    public List<Customer> getCustomerListByCreateTime(String createTime){
        clear();
        // Fixed to ALL_INTENT and empty IDs, so only the CreateTime cursor applies.
        return getCustomerListByCreateTime(createTime, ALL_INTENT, "", "");
    }

    /**
     * 根据创建时间加载相应的页数，可以选加相应的意向程度
     * @param createTime 创建时间
     * @param intent ALL_INTENT 全部, HIGH_INTENT 高意向, LOW_INTENT 低意向
     * @param serialId
     * @param carId
     */
    public List<Customer> getCustomerListByCreateTime(String createTime, int intent, String serialId, String carId){
        clear();

        // A null or empty cursor returns a new empty list without touching the database, so the
        // first page has to come from getHomePageList.
        if(TextUtils.isEmpty(createTime)){
            return new ArrayList<>();
        }
        if(ALL_INTENT == intent){//获取全部类型的客户
            if((!TextUtils.isEmpty(serialId)) && (!TextUtils.isEmpty(carId))){//按车系车型查询所有客户
                // lt is strict: passing the CreateTime of the last row on the previous page
                // returns the next-older rows, up to 200, without that row; any other row with
                // exactly the same CreateTime is left out as well.
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.CreateTime.lt(createTime), CustomerDao.Properties.SerialID.eq(serialId), CustomerDao.Properties.CarID.eq(carId))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(pagesize).build().list();
            }else{//查询所有客户
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.CreateTime.lt(createTime))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(pagesize).build().list();
            }
        }else{//获取低意向或高意向客户
            if((!TextUtils.isEmpty(serialId)) && (!TextUtils.isEmpty(carId))){//按车系车型筛选低意向或高意向客户
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.CreateTime.lt(createTime), CustomerDao.Properties.BuyPotential.eq(intent), CustomerDao.Properties.SerialID.eq(serialId), CustomerDao.Properties.CarID.eq(carId))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(pagesize).build().list();
            }else{
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.CreateTime.lt(createTime), CustomerDao.Properties.BuyPotential.eq(intent))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(pagesize).build().list();
            }
        }
    }



    /**
     * 获取最大的更新时间，以此为下一次批量查询的开始时间
     */
    public String getMaxUpdatetime() {
        clear();
        // Sorts descending by UpdateTime and keeps one row, so that row holds the largest value in
        // text order.
        List<Customer> customerList = customerDao.queryBuilder().
                orderDesc(CustomerDao.Properties.UpdateTime)
                .limit(1).build().list();
        if (null == customerList || customerList.size() == 0) {
            // An empty table yields date1970, so a first sync starts from the earliest possible
            // time.
            return date1970;
        } else {
            return customerList.get(0).getUpdateTime();
        }
    }

    /**
     * 按名字，昵称，手机号进行模糊查询
     * @param search
     */
    public List<Customer> getListByName_DisplayName_Phone(String search) {
        clear();
        // search is bound once as ?1 and reused in all three LIKE clauses. When search is null the
        // SQL holds the literal null, and queryRaw receives no argument.
        List<String> Args = new ArrayList<>();
        // Placeholders are numbered from 1; after the first use num is 2, so the later num-1
        // repeats ?1. For search "138" the clause reads where (CUSTOMER_NAME like '%' || ?1 ||
        // '%') or ... with one argument, matching rows where any of the three columns contains
        // 138.
        int num = 1;
        StringBuilder sql = new StringBuilder();
        sql.append(" where (CUSTOMER_NAME like '%' || ");
        if (search == null)
            sql.append("null");
        else {
            sql.append('?').append(num++);
            Args.add(search);
        }
        sql.append(" || '%') or (CUSTOMER_NICK_NAME like '%' || ");
        if (search == null)
            sql.append("null");
        else {
            sql.append('?').append(num-1);
        }
        sql.append(" || '%')  or (CUSTOMER_PHONE like '%' || ");
        if (search == null)
            sql.append("null");
        else {
            sql.append('?').append(num-1);
        }
        sql.append(" || '%')");
        Log.d(TAG,sql.toString());
        // queryRaw takes only the part after the DAO's own select, which is why the text starts
        // with where; results come back unsorted and without a limit.
        return customerDao.queryRaw(sql.toString(), Args.toArray(new String[0]));

    }


    /**
     * 根据IMID查询客户信息
     * @param IMID
     */
    public Customer getCustomerListByIMID(int IMID){
        clear();
        // unique() returns null when no row has this imid and throws if more than one does.
        return customerDao.queryBuilder().
                where(CustomerDao.Properties.Imid.eq(IMID))
                .build().unique();

    }
    public void clearTable(){
        // Both calls delete every customer row in the database the current session points to.
        GreenDaoUtils.getInstance().getmDaoSession().deleteAll(Customer.class);
        customerDao.deleteAll();
    }

    private void clear(){
    }

    /**
     * 初始化监听
     */
    private void initObservable() {
        // Registers under the same event name as EPLogDBUtil, so both classes receive each user
        // change.
        mUserChangedObservable = RxBus.getInstance()
                .register("event_user_changed", UserBean.class);
        mUserChangedObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean newUserBean) {
                        // The session is rebuilt first because the old DAO belongs to the previous
                        // user's database; the new DAO can only be fetched from the new session
                        // afterwards.
                        GreenDaoUtils.getInstance().resetDaoSession();
                        customerDao = GreenDaoUtils.getInstance().getmDaoSession().getCustomerDao();
                    }
                });
    }
}
