/*
 * Stores Customer rows in a greenDAO table through one lazily created instance that holds a
 * CustomerDao. queryCustomers returns the newest rows by CreateTime, at most PAGE_SIZE of them. It
 * filters on BuyPotential unless the type is TYPE_ALL, and on series and car only when both ids
 * are non-empty. queryCustomersBefore continues from a given CreateTime with the same filters.
 * searchCustomers builds raw SQL that binds the keyword once for three LIKE tests. A user change
 * posted on RxBus resets the DAO session and fetches the DAO again on the main thread.
 */
package com.meldelix.engine.db.browsing;

import android.text.TextUtils;
import android.util.Log;

import com.meldelix.engine.db.DBModel.Customer;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.dalvodex.greendao.CustomerDao;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 客户表缓存
 */
public class CustomerDBUtil {
    public static String TAG = "CustomerDBUtil";

    public static volatile CustomerDBUtil instance;
    public List<Customer> customerList = new ArrayList<>();
    private CustomerDao customerDao;
    /**
     * Upper bound on the number of rows each list query returns.
     */
    private static int PAGE_SIZE = 200;


    /**
     * TYPE_ALL turns the BuyPotential filter off; any other value is matched directly against
     * BuyPotential.
     */
    public static int TYPE_ALL = 0;
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;

    private Observable<UserBean> userChangedObservable;

    /**
     * 默认的时间
     */
    public static String DEFAULT_TIME = "1970-01-01 00:00:00.000";

    public CustomerDBUtil() {
        Logger.d("ok  ======================CustomerDBUtil  初始化" + DaoManager.getInstance().getDaoSession());
        customerDao = DaoManager.getInstance().getDaoSession().getCustomerDao();
        initObservable();
    }

    /**
     * The instance field is volatile, so the double-checked lock lets other threads see only a
     * fully built object.
     */
    public static CustomerDBUtil getInstance() {
        if (instance == null) {
            synchronized (CustomerDBUtil.class) {
                if (instance == null) {
                    instance = new CustomerDBUtil();
                }
            }
        }
        return instance;
    }

    public void insertOrReplaceCustomers(List<Customer> list) {
        // There is no null or empty check; rows are replaced by primary key in one transaction.
        customerDao.insertOrReplaceInTx(list);
    }

    public void insertOrReplaceCustomer(Customer customer) {
        customerDao.insertOrReplace(customer);
    }

    public List<Customer> getAllCustomers() {
        return customerDao.loadAll();
    }

    /**
     * 查询
     *
     * @param type 指定查询意向程度
     * @param serialId 指定查询意向车系ID
     * @param carId 指定查询车型ID
     * @return
     */
    public List<Customer> queryCustomers(int type, String serialId, String carId) {
        clear();
        if (type == TYPE_ALL) {
            //指定车系车型查询
            if (!TextUtils.isEmpty(serialId) && !TextUtils.isEmpty(carId)) {
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.SerialID.eq(serialId), CustomerDao.Properties.CarID.eq(carId))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(PAGE_SIZE).build()
                        .list();
            } else {
                //全部车系车型查询
                return customerDao.queryBuilder()
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(PAGE_SIZE).build()
                        .list();
            }
        } else {
            //查询指定意向程度并且指定车系车型
            if (!TextUtils.isEmpty(serialId) && !TextUtils.isEmpty(carId)) {
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.BuyPotential.eq(type), CustomerDao.Properties.SerialID.eq(serialId), CustomerDao.Properties.CarID.eq(carId))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(PAGE_SIZE).build()
                        .list();
            } else {
                //查询指定意向程度,全部车系车型查询
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.BuyPotential.eq(type))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(PAGE_SIZE).build()
                        .list();
            }
        }
    }

    /**
     * 查询全部之前的
     *
     * @param lastTime
     * @return
     */
    public List<Customer> queryCustomersBeforeAll(String lastTime) {
        clear();
        // Empty ids select the branches that filter on time alone.
        return queryCustomersBefore(lastTime, TYPE_ALL, "", "");
    }

    /**
     * 查询指定type下之前的
     *
     * @param lastTime
     * @param type
     * @return
     */
    public List<Customer> queryCustomersBefore(String lastTime, int type, String serialId, String carId) {
        clear();
        // A null or empty lastTime gives an empty list, not null.
        if (TextUtils.isEmpty(lastTime)) {
            return new ArrayList();
        }
        if (type == TYPE_ALL) {
            if (!TextUtils.isEmpty(serialId) && !TextUtils.isEmpty(carId)) {
                // lastTime is an exclusive upper bound on CreateTime, so each call returns the
                // rows older than the last one shown.
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.CreateTime.lt(lastTime),
                                CustomerDao.Properties.SerialID.eq(serialId),
                                CustomerDao.Properties.CarID.eq(carId))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(PAGE_SIZE).build()
                        .list();
            } else {
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.CreateTime.lt(lastTime))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(PAGE_SIZE).build()
                        .list();
            }
        } else {
            if (!TextUtils.isEmpty(serialId) && !TextUtils.isEmpty(carId)) {
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.CreateTime.lt(lastTime),
                                CustomerDao.Properties.BuyPotential.eq(type),
                                CustomerDao.Properties.SerialID.eq(serialId),
                                CustomerDao.Properties.CarID.eq(carId))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(PAGE_SIZE).build()
                        .list();
            } else {
                return customerDao.queryBuilder()
                        .where(CustomerDao.Properties.CreateTime.lt(lastTime), CustomerDao.Properties.BuyPotential.eq(type))
                        .orderDesc(CustomerDao.Properties.CreateTime)
                        .limit(PAGE_SIZE).build()
                        .list();
            }
        }
    }

    public String getLastUpdateTime() {
        clear();
        // The newest UpdateTime is returned as stored. Because SQLite sorts NULL lowest, the
        // result is null only when every row's UpdateTime is null.
        List<Customer> list = customerDao.queryBuilder().orderDesc(CustomerDao.Properties.UpdateTime).limit(1).build().list();
        if (list == null || list.size() == 0) {
            // An empty table gives DEFAULT_TIME.
            return DEFAULT_TIME;
        } else {
            return list.get(0).getUpdateTime();
        }
    }

    public List<Customer> searchCustomers(String keyWord) {
        clear();
        //原始查询，所有条件共用参数 ?1
        List<Object> param = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // greenDAO's queryRaw puts this text after its own SELECT from the customer table, so it
        // has to begin with a where clause.
        builder.append(" where (");
        builder.append("CUSTOMER_NAME like '%' || ");
        if (keyWord == null) {
            // With a null keyword, '%' || null || '%' evaluates to NULL in SQLite, LIKE NULL
            // matches no row, and no parameter is bound.
            builder.append("null");
        } else {
            builder.append('?');
            builder.append(1);
            // The parameter is added only once, because all three conditions refer to the same ?1.
            param.add(keyWord);
        }
        builder.append(" || '%') or (");

        builder.append("CUSTOMER_NICK_NAME like '%' || ");
        if (keyWord == null) {
            builder.append("null");
        } else {
            builder.append('?');
            builder.append(1);
        }
        builder.append(" || '%') ");

        builder.append(" or (");
        builder.append("CUSTOMER_PHONE like '%' || ");

        if (keyWord == null) {
            builder.append("null");
        } else {
            builder.append('?');
            builder.append(1);
        }
        builder.append(" || '%')");
        Log.d(TAG, builder.toString());
        // The single keyword is passed as a String array to fill ?1.
        return customerDao.queryRaw(builder.toString(), param.toArray(new String[0]));
    }

    public Customer getCustomerByImId(int id) {
        clear();
        // Returns null when no row matches; unique() throws a DaoException when several rows have
        // this IM id.
        return customerDao.queryBuilder().where(CustomerDao.Properties.Imid.eq(id)).build().unique();
    }

    public void clearAll() {
        // Removes every customer row, first through the session and then through the DAO.
        DaoManager.getInstance().getDaoSession().deleteAll(Customer.class);
        customerDao.deleteAll();
    }

    private void clear() {
    }

    /**
     * 初始化Observable
     */
    private void initObservable() {
        // Registers on the same "event_user_changed" key as the other DB utils. Its handler runs
        // on the main thread.
        userChangedObservable = RxBus.getInstance().register("event_user_changed", UserBean.class);
        userChangedObservable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<UserBean>() {
            @Override
            public void call(UserBean userBean) {
                onUserChanged(userBean);
            }

            public void onUserChanged(UserBean userBean) {
                DaoManager.getInstance().resetDaoSession();
                customerDao = DaoManager.getInstance().getDaoSession().getCustomerDao();
            }
        });
    }
}
