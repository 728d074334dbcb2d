/*
 * Caches IM conversation rows in a greenDAO table through one lazily created instance that holds
 * an IMConversationDao. The write methods differ in how they treat a row whose IM id is already
 * stored: some overwrite it, some merge the incoming values into it through ConversationUpdater,
 * and some replace it by primary key. The list queries return non-deleted rows newest first by
 * CreateTime, at most PAGE_SIZE at a time, and leave out three fixed IM ids and the signed-in
 * user's own id. deleteConversation only sets the IsDelete flag, while clear and clearAll remove
 * rows. When RxBus posts "event_user_changed", the DAO session is reset on the main thread and the
 * DAO field is fetched again, so later calls use the new session.
 */
package com.meldelix.engine.db.browsing;

import android.util.Log;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.conversion.ConversationUpdater;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.tools.utils.CommonToolsSingleton;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.dalvodex.greendao.IMConversationDao;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 会话表缓存
 */
public class ConversationDBUtil {
    public static String TAG = "ConversationDBUtil";
    /**
     * Set once by getInstance; the constructor stays public, and each object it builds registers
     * its own user-change subscriber.
     */
    public static volatile ConversationDBUtil instance;
    /**
     * Upper bound on the number of rows returned by each list query below.
     */
    private static int PAGE_SIZE = 100;
    public List<IMConversation> conversationList = new ArrayList<>();
    private IMConversationDao imConversationDao;

    /**
     * Kept so the subscription made in initObservable stays reachable from this object.
     */
    private Observable<UserBean> userChangedObservable;

    /**
     * 默认的时间
     */
    public static String DEFAULT_TIME = "1970-01-01 00:00:00.000";

    public ConversationDBUtil() {
        // DaoManager must already have a session here, because both this line and the next read
        // it.
        Logger.d("ok  ======================CustomerDBUtil  初始化" + DaoManager.getInstance().getDaoSession());
        // The DAO is fetched once here and is replaced only by the user-change handler in
        // initObservable.
        imConversationDao = DaoManager.getInstance().getDaoSession().getIMConversationDao();
        initObservable();
    }


    /**
     * The instance field is volatile, so the double-checked lock lets other threads see only a
     * fully built object.
     */
    public static ConversationDBUtil getInstance() {
        if (instance == null) {
            synchronized (ConversationDBUtil.class) {
                if (instance == null) {
                    instance = new ConversationDBUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 添加电话用户
     *
     * @param user
     */
    public void saveUserInfo(UserBean user) {
        // Does nothing for a null user, missing IM info or an IM user id of 0.
        if (user == null || user.getIm() == null || user.getIm().getIMUserId() == 0)
            return;

        IMConversation conversation = new IMConversation();
        // The numeric IM id is stored as its decimal string, for example 123456 becomes "123456",
        // which is the form queryByImId matches on.
        conversation.setIMID(user.getIm().getIMUserId() + "");
        conversation.setCustomerCardName(user.getUserName());
        conversation.setCustomerNickName(user.getUserName());
        conversation.setCustomerCardPhone(user.getPhonenum());
        conversation.setCustomerPhone(user.getPhonenum());
        conversation.setCustomerPortraitUrl(user.getHeadimgsrc());
        // Rows of type "99" are left out of searchByKeyword results.
        conversation.setCustomerType("99");
        // A fresh object is written, so on a replace any column not set above takes this object's
        // default value.
        imConversationDao.insertOrReplace(conversation);
    }


    /**
     * 更新当前用户信息
     *
     * @param userName
     * @param phone
     * @param headPortraitUrl
     */
    public void saveUserInfo(String userName, String phone, String headPortraitUrl) {
        // Without a signed-in user that has IM info, nothing is written.
        if (UserManager.getUserInfo() == null || UserManager.getUserInfo().getIm() == null)
            return;

        //查看会话是否存在
        IMConversation conversation = queryByImId("" + UserManager.getUserInfo().getIm().getIMUserId());
        // Unlike the other overload, this one only edits an existing row and never inserts.
        if (conversation == null) return;

        // Null arguments are stored as empty strings, so these columns never become null through
        // this method.
        conversation.setCustomerCardName(userName == null ? "" : userName);
        conversation.setCustomerNickName(userName == null ? "" : userName);
        conversation.setCustomerCardPhone(phone == null ? "" : phone);
        conversation.setCustomerPhone(phone == null ? "" : phone);
        conversation.setCustomerPortraitUrl(headPortraitUrl == null ? "" : headPortraitUrl);
        conversation.setCustomerType("99");
        imConversationDao.update(conversation);
    }

    /**
     * Gives types "1", "2" and "3" to three fixed IM ids and leaves the type of every other row as
     * it is. The list is changed in place. A row with a null IM id throws NullPointerException at
     * the equals call.
     */
    private void setCustomerTypes(List<IMConversation> conversations) {
        if (CommonUtils.isListEmpty(conversations)) return;
        for (int i = 0; i < conversations.size(); i++) {
            if (conversations.get(i).getIMID().equals("12020662")) {
                conversations.get(i).setCustomerType("1");
            } else if (conversations.get(i).getIMID().equals("10988776")) {
                conversations.get(i).setCustomerType("2");
            } else if (conversations.get(i).getIMID().equals("15634667")) {
                conversations.get(i).setCustomerType("3");
            }
        }
    }

    /**
     * Single-row form of setCustomerTypes; a null conversation is ignored.
     */
    private void setCustomerType(IMConversation conversation) {
        if (conversation == null) return;
        if (conversation.getIMID().equals("12020662")) {
            conversation.setCustomerType("1");
        } else if (conversation.getIMID().equals("10988776")) {
            conversation.setCustomerType("2");
        } else if (conversation.getIMID().equals("15634667")) {
            conversation.setCustomerType("3");
        }
    }

    /**
     * Each row is updated when its IM id already exists and inserted otherwise, all in one
     * transaction, so a failure rolls back the whole batch. Incoming rows replace stored fields
     * wholesale; use saveRongCloudConversations to keep stored values.
     */
    public void saveConversations(final List<IMConversation> conversations) {
        if (CommonUtils.isListEmpty(conversations)) return;
        // Types are set before the transaction so the rows are stored with them.
        setCustomerTypes(conversations);
        imConversationDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < conversations.size(); i++) {
                    IMConversation c = conversations.get(i);
                    // The check runs as a query inside the same transaction, so rows inserted
                    // earlier in this batch are visible. If a batch holds two items with IM id
                    // "5", the first is inserted and the second updates it.
                    if (existsByImId(c.getIMID())) {
                        imConversationDao.update(c);
                    } else {
                        imConversationDao.insert(c);
                    }
                }
            }
        });
    }

    public void saveConversation(final IMConversation conversation) {
        if (conversation == null) return;
        // The type is set on the incoming object, so it reaches the stored row only through the
        // merge or the insert.
        setCustomerType(conversation);
        imConversationDao.getSession().runInTx(new Runnable() {
            // Holds the stored row loaded in run; the existence check and the load are two
            // separate queries.
            IMConversation c;

            @Override
            public void run() {
                if (existsByImId(conversation.getIMID())) {
                    c = queryByImId(conversation.getIMID());
                    // The stored row c is passed to mergeConversation together with the incoming
                    // object, and c is the object that gets written, so stored values the merge
                    // keeps survive.
                    ConversationUpdater.mergeConversation(conversation, c);
                    imConversationDao.update(c);
                } else {
                    imConversationDao.insert(conversation);
                }
            }
        });
    }

    /**
     * List form of saveConversation: each existing row is merged through mergeConversation and
     * written, and each new IM id is inserted as given. The whole list runs in one transaction.
     */
    public void saveRongCloudConversations(final List<IMConversation> conversations) {
        if (CommonUtils.isListEmpty(conversations)) return;
        setCustomerTypes(conversations);
        imConversationDao.getSession().runInTx(new Runnable() {
            // t and c are reused on every pass of the loop and hold only the current item and its
            // stored row.
            IMConversation t;
            IMConversation c;

            @Override
            public void run() {
                for (int i = 0; i < conversations.size(); i++) {
                    t = conversations.get(i);
                    if (existsByImId(t.getIMID())) {
                        c = queryByImId(t.getIMID());
                        ConversationUpdater.mergeConversation(t, c);
                        imConversationDao.update(c);
                    } else {
                        imConversationDao.insert(t);
                    }
                }
            }
        });
    }

    /**
     * Like saveRongCloudConversations, but existing rows only take the server-side fields chosen by
     * updateServiceInfo. Each item's client level is cached before the write, even when the row
     * already exists.
     */
    public void insertOrUpdateConversations(final List<IMConversation> conversations) {
        if (CommonUtils.isListEmpty(conversations)) return;
        setCustomerTypes(conversations);
        imConversationDao.getSession().runInTx(new Runnable() {
            IMConversation t;
            IMConversation c;

            @Override
            public void run() {
                for (int i = 0; i < conversations.size(); i++) {
                    t = conversations.get(i);
                    //缓存客户端级别设置
                    CommonToolsSingleton.getInstance().cacheClientLevel(t);
                    if (existsByImId(t.getIMID())) {
                        c = queryByImId(t.getIMID());
                        // updateServiceInfo chooses which incoming fields are copied onto the
                        // stored row c.
                        ConversationUpdater.updateServiceInfo(t, c);
                        imConversationDao.update(c);
                    } else {
                        // A new IM id is inserted with every field of the incoming object.
                        imConversationDao.insert(t);
                    }
                }
            }
        });
    }

    /**
     * 批量保存或替代
     *
     * @param list
     */
    public void insertOrReplaceConversations(List<IMConversation> list) {
        // An empty or null list is ignored.
        if (CommonUtils.isListEmpty(list)) return;

        // Writes the whole list in one transaction keyed by primary key; setCustomerTypes is not
        // called here, so rows keep the types they arrive with.
        imConversationDao.insertOrReplaceInTx(list);
    }

    /**
     * 保存或替代
     *
     * @param conversation
     */
    public void insertOrReplaceConversation(IMConversation conversation) {
        if (conversation == null) return;
        imConversationDao.insertOrReplace(conversation);
    }

    /**
     * 更新客户手机号信息
     *
     * @param imID
     * @param phone
     */
    public void saveUserMobile(String imID, String phone) {
        // When no row has this IM id, nothing is written.
        IMConversation conversation = queryByImId(imID);
        if (conversation == null) {
            return;
        }
        conversation.setCustomerPhone(phone);
        imConversationDao.insertOrReplace(conversation);
    }

    /**
     * Returns the updated row, or null when no row has this IM id.
     */
    public IMConversation updateConversationName(String imID, String CustomerCardName) {
        IMConversation conversation = queryByImId(imID);
        if (conversation == null) {
            return null;
        }
        conversation.setCustomerCardName(CustomerCardName);
        // The loaded row is written back whole, so its other columns keep their stored values.
        imConversationDao.insertOrReplace(conversation);
        return conversation;
    }

    public void updateCustomerCardPhone(String imID, String CustomerCardPhone) {
        IMConversation conversation = queryByImId(imID);
        if (conversation == null) {
            return;
        }
        conversation.setCustomerCardPhone(CustomerCardPhone);
        imConversationDao.insertOrReplace(conversation);
    }

    /**
     * 创建名片
     *
     * @param imID
     */
    public IMConversation createCard(String imID, String CustomerCardPhone, String CustomerCardName) {
        // Sets both card fields and marks IsCreateCard as 1. With no matching row it writes
        // nothing and returns null.
        IMConversation conversation = queryByImId(imID);
        if (conversation != null) {
            conversation.setCustomerCardPhone(CustomerCardPhone);
            conversation.setCustomerCardName(CustomerCardName);
            conversation.setIsCreateCard(1);
            imConversationDao.insertOrReplace(conversation);
        }
        return conversation;
    }

    /**
     * 创建名片
     *
     * @param imID
     */
    public IMConversation markCardCreated(String imID) {
        // Sets only the IsCreateCard flag. Returns the row, or null when none matches.
        IMConversation conversation = queryByImId(imID);
        if (conversation != null) {
            conversation.setIsCreateCard(1);
            imConversationDao.insertOrReplace(conversation);
        }
        return conversation;
    }

    public void update(IMConversation conversation) {
        // No null check; the row is matched by its primary key.
        imConversationDao.update(conversation);
    }

    public String getMaxModifyTime() {
        // SQLite sorts NULL below every other value, so the top row of a descending sort has a
        // null ModifyTime only when every row does. The times are compared as text.
        List<IMConversation> list = imConversationDao.queryBuilder().orderDesc(IMConversationDao.Properties.ModifyTime).limit(1).build().list();
        if (list == null || list.size() == 0) {
            // An empty table gives DEFAULT_TIME, as does a null ModifyTime on the top row.
            return DEFAULT_TIME;
        } else {
            if (list.get(0).getModifyTime() == null) return DEFAULT_TIME;
            else return list.get(0).getModifyTime();
        }
    }

    public void deleteConversation(String imID) {
        IMConversation conversation = queryByImId(imID);
        if (conversation == null) {
            return;
        }
        // Soft delete: the row stays in the table, and the list queries drop it through IsDelete =
        // false.
        conversation.setIsDelete(true);//设置为删除
        imConversationDao.insertOrReplace(conversation);
    }

    public IMConversation queryByImId(String imID) {
        // Returns null when no row matches. greenDAO's unique() throws a DaoException when more
        // than one row has this IM id.
        return imConversationDao.queryBuilder().where(IMConversationDao.Properties.IMID.eq(imID)).build().unique();
    }

    public boolean existsByImId(String imID) {
        // Loads every matching row and returns true when there is at least one.
        List<IMConversation> list = imConversationDao.queryBuilder().where(IMConversationDao.Properties.IMID.eq(imID)).build().list();
        if (list == null || list.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public List<IMConversation> loadAll() {
        // Returns every row, including rows flagged IsDelete and the excluded IM ids.
        return imConversationDao.loadAll();
    }

    /**
     * 获取客户列表 分页显示
     *
     * @return
     */
    public List<IMConversation> getConversationList() {
        // First page of the list. CreateTime >= DEFAULT_TIME also drops rows with a null
        // CreateTime, because a comparison with NULL is never true.
        return imConversationDao.queryBuilder()
                .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                        IMConversationDao.Properties.CreateTime.ge(DEFAULT_TIME),
                        IMConversationDao.Properties.IsDelete.eq(false))
                .orderDesc(IMConversationDao.Properties.CreateTime).limit(PAGE_SIZE).build()
                .list();
    }

    public List<IMConversation> getConversationListBefore(String beforeModifyTime) {
        // A null or empty argument returns null rather than an empty list.
        if (CommonUtils.isEmpty(beforeModifyTime)) return null;
        // Next page: the argument is compared with CreateTime, and only rows strictly older than
        // it are returned.
        return imConversationDao.queryBuilder()
                .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                        IMConversationDao.Properties.CreateTime.lt(beforeModifyTime),
                        IMConversationDao.Properties.IsDelete.eq(false))
                .orderDesc(IMConversationDao.Properties.CreateTime).limit(PAGE_SIZE).build()
                .list();
    }


    /**
     * @param day          select 日期时间(如果是特定日期就是-1，day_1。day_3,day_5等等数字。)
     * @param isBuildCard  筛选框是否已经创建名片
     * @return
     */
    public List<IMConversation> getConversationsByDay(String day, String isBuildCard) {
        //最新的查询 需要清除缓存
        DaoManager.getInstance().getDaoSession().clear();
        // Integer.parseInt throws NumberFormatException when day or isBuildCard is null or not
        // numeric.
        int select_day = Integer.parseInt(day);
        int build_Card = Integer.parseInt(isBuildCard);
        // The lower bound is DateUtils.getDaysAgoStart(select_day - 1); for example, day "3"
        // passes 2. For day "-1" the value is still computed, but the -1 branches use DEFAULT_TIME
        // instead.
        String data = DateUtils.getDaysAgoStart(select_day - 1);
        Logger.d("day " + day + "   isBuildCard  " + isBuildCard + "   select_day  " + select_day + " data " + data);
        // An isBuildCard of 0 or 1 adds an IsCreateCard filter; any other number, for example 2,
        // lists rows of both kinds.
        if (build_Card == 0|| build_Card ==1) {
            if (select_day == -1) {
                return imConversationDao.queryBuilder()
                        .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                                IMConversationDao.Properties.CreateTime.ge(DEFAULT_TIME),
                                IMConversationDao.Properties.IsCreateCard.eq(isBuildCard),
                                IMConversationDao.Properties.IsDelete.eq(false))
                        .orderDesc(IMConversationDao.Properties.CreateTime).limit(PAGE_SIZE).build()
                        .list();
            } else {
                return imConversationDao.queryBuilder()
                        .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                                IMConversationDao.Properties.CreateTime.ge(data),
                                IMConversationDao.Properties.IsCreateCard.eq(isBuildCard),
                                IMConversationDao.Properties.IsDelete.eq(false))
                        .orderDesc(IMConversationDao.Properties.CreateTime).limit(PAGE_SIZE).build()
                        .list();
            }
        } else {
            if (select_day == -1) {//按照特定日期查询
                return imConversationDao.queryBuilder()
                        .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                                IMConversationDao.Properties.CreateTime.ge(DEFAULT_TIME),
                                IMConversationDao.Properties.IsDelete.eq(false))
                        .orderDesc(IMConversationDao.Properties.CreateTime).limit(PAGE_SIZE).build()
                        .list();
            } else {//按照day_1来查询
                return imConversationDao.queryBuilder()
                        .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                                IMConversationDao.Properties.CreateTime.ge(data),
                                IMConversationDao.Properties.IsDelete.eq(false))
                        .orderDesc(IMConversationDao.Properties.CreateTime).limit(PAGE_SIZE).build()
                        .list();
            }
        }
    }


    /**
     * @param day               select 日期时间(如果是特定日期就是-1，day_1。day_3,day_5等等数字。)
     * @param isBuildCard       筛选框是否已经创建名片
     * @param lastCreateTime    当前列表最后一个客户名片得创建时间，如果创建时间小于这个时间，则加载
     * @return
     */
    public List<IMConversation> getConversationsBeforeByDay(String lastCreateTime, String day, String isBuildCard) {
        // A null in any argument returns null before any parsing.
        if (lastCreateTime == null || day == null || isBuildCard == null) return null;
        // Clearing the session's cache makes the query build its objects from the table instead of
        // returning cached entities.
        DaoManager.getInstance().getDaoSession().clear();
        int select_day = Integer.parseInt(day);
        int build_Card = Integer.parseInt(isBuildCard);
        String data = DateUtils.getDaysAgoStart(select_day - 1);
        Logger.d("lastCreateTime:  " + lastCreateTime+   "   day " + day + "   isBuildCard  " + isBuildCard + "   select_day  " + select_day + " data " + data);

        if (build_Card == 0|| build_Card ==1) {
            // Each branch keeps lastCreateTime as an exclusive upper bound; the inclusive lower
            // bound is DEFAULT_TIME for -1 and the computed day start otherwise.
            if (select_day == -1) {//按照特定日期查询
                return imConversationDao.queryBuilder()
                        .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                                IMConversationDao.Properties.CreateTime.lt(lastCreateTime),
                                IMConversationDao.Properties.CreateTime.ge(DEFAULT_TIME),
                                IMConversationDao.Properties.IsCreateCard.eq(isBuildCard),
                                IMConversationDao.Properties.IsDelete.eq(false))
                        .orderDesc(IMConversationDao.Properties.CreateTime).limit(PAGE_SIZE).build()
                        .list();
            } else {//按照day_1来查询
                return imConversationDao.queryBuilder()
                        .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                                IMConversationDao.Properties.CreateTime.lt(lastCreateTime),
                                IMConversationDao.Properties.CreateTime.ge(data),
                                IMConversationDao.Properties.IsCreateCard.eq(isBuildCard),
                                IMConversationDao.Properties.IsDelete.eq(false))
                        .orderDesc(IMConversationDao.Properties.CreateTime).limit(PAGE_SIZE).build()
                        .list();
            }
        } else {
            if (select_day == -1) {//按照特定日期查询
                return imConversationDao.queryBuilder()
                        .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                                IMConversationDao.Properties.CreateTime.lt(lastCreateTime),
                                IMConversationDao.Properties.CreateTime.ge(DEFAULT_TIME),
                                IMConversationDao.Properties.IsDelete.eq(false))
                        .orderDesc(IMConversationDao.Properties.CreateTime).limit(PAGE_SIZE).build()
                        .list();
            } else {//按照day_1来查询
                return imConversationDao.queryBuilder()
                        .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                                IMConversationDao.Properties.CreateTime.lt(lastCreateTime),
                                IMConversationDao.Properties.CreateTime.ge(data),
                                IMConversationDao.Properties.IsDelete.eq(false))
                        .orderDesc(IMConversationDao.Properties.CreateTime).limit(PAGE_SIZE).build()
                        .list();
            }
        }
    }

    public List<IMConversation> searchByKeyword(String keyWord) {
        // The where conditions are joined with AND, and the whereOr group is added to them with
        // AND. The keyword is inserted into the LIKE patterns as given, so any % or _ in it acts
        // as a wildcard. A null keyword becomes the text "%null%". No ordering or limit is
        // applied.
        List<IMConversation> list = imConversationDao.queryBuilder()
                .where(IMConversationDao.Properties.IMID.notIn("12020662", "10988776", "15634667", UserManager.getImUserIdString()),
                        IMConversationDao.Properties.IsDelete.eq(false),
                        IMConversationDao.Properties.CustomerType.notEq("99"))
                .whereOr(IMConversationDao.Properties.CustomerCardName.like("%" + keyWord + "%"),
                        IMConversationDao.Properties.CustomerNickName.like("%" + keyWord + "%"),
                        IMConversationDao.Properties.CustomerCardPhone.like("%" + keyWord + "%"),
                        IMConversationDao.Properties.CustomerPhone.like("%" + keyWord + "%")).build().list();
        Log.d(TAG, "size" + list.size());
        return list;
    }

    public void clearAll() {
        // Removes every row, soft-deleted ones included, first through the session and then
        // through the DAO.
        DaoManager.getInstance().getDaoSession().deleteAll(IMConversation.class);
        imConversationDao.deleteAll();
    }

    public void clear() {
        // Removes every row through the current DAO.
        imConversationDao.deleteAll();
    }

    /**
     * 初始化Observable
     */
    private void initObservable() {
        // Subscribes to the same event key that CustomerDBUtil and EPLogDBUtil use.
        userChangedObservable = RxBus.getInstance().register("event_user_changed", UserBean.class);
        // The handler runs on the main thread, so calls made elsewhere before it runs still use
        // the previous DAO.
        userChangedObservable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<UserBean>() {
            @Override
            public void call(UserBean userBean) {
                onUserChanged(userBean);
            }

            public void onUserChanged(UserBean userBean) {
                // Each util's subscriber calls resetDaoSession on its own, and then each takes its
                // DAO from the session that results.
                DaoManager.getInstance().resetDaoSession();
                imConversationDao = DaoManager.getInstance().getDaoSession().getIMConversationDao();
            }
        });
    }
}
