/*
 * Gives one unit of work its own set of the five DAOs, all sharing the master's database. The
 * constructor clones each DaoConfig from the master's map, sets up that clone's identity scope,
 * builds the DAO on it and then registers the DAO under its entity class, in that order, since a
 * DAO needs its config when it is built. Because of the clones, entity caches belong to one
 * session, and clear() empties only this session's caches.
 */
package com.dalvodex.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.meldelix.engine.db.DBModel.BrowsingState;
import com.meldelix.engine.db.DBModel.Customer;
import com.meldelix.engine.db.DBModel.EPLog;
import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.DBModel.IssueBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class AppDaoSession extends AbstractDaoSession {

    /**
     * Clones of the master's configs; each holds this session's identity scope for one table.
     */
    private final DaoConfig browsingStateDaoConfig;
    private final DaoConfig customerDaoConfig;
    private final DaoConfig ePLogDaoConfig;
    private final DaoConfig iMConversationDaoConfig;
    private final DaoConfig issueBeanDaoConfig;

    private final BrowsingStateDao browsingStateDao;
    private final CustomerDao customerDao;
    private final EPLogDao ePLogDao;
    private final IMConversationDao iMConversationDao;
    private final IssueBeanDao issueBeanDao;

    @SuppressWarnings("unchecked")
    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class the master did not register, so clone would throw;
        // AppDaoMaster registers all five used here.
        browsingStateDaoConfig = daoConfigMap.get(BrowsingStateDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice in this session gives back
        // the same object; with None nothing is cached.
        browsingStateDaoConfig.initIdentityScope(type);

        customerDaoConfig = daoConfigMap.get(CustomerDao.class).clone();
        customerDaoConfig.initIdentityScope(type);

        ePLogDaoConfig = daoConfigMap.get(EPLogDao.class).clone();
        ePLogDaoConfig.initIdentityScope(type);

        iMConversationDaoConfig = daoConfigMap.get(IMConversationDao.class).clone();
        iMConversationDaoConfig.initIdentityScope(type);

        issueBeanDaoConfig = daoConfigMap.get(IssueBeanDao.class).clone();
        issueBeanDaoConfig.initIdentityScope(type);

        browsingStateDao = new BrowsingStateDao(browsingStateDaoConfig, this);
        customerDao = new CustomerDao(customerDaoConfig, this);
        ePLogDao = new EPLogDao(ePLogDaoConfig, this);
        iMConversationDao = new IMConversationDao(iMConversationDaoConfig, this);
        issueBeanDao = new IssueBeanDao(issueBeanDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic calls, given only an entity,
        // find the right DAO.
        registerDao(BrowsingState.class, browsingStateDao);
        registerDao(Customer.class, customerDao);
        registerDao(EPLog.class, ePLogDao);
        registerDao(IMConversation.class, iMConversationDao);
        registerDao(IssueBean.class, issueBeanDao);
    }
    
    /**
     * Drops only the cached entity objects; rows in the database are untouched and later loads
     * read them again.
     */
    public void clear() {
        browsingStateDaoConfig.clearIdentityScope();
        customerDaoConfig.clearIdentityScope();
        ePLogDaoConfig.clearIdentityScope();
        iMConversationDaoConfig.clearIdentityScope();
        issueBeanDaoConfig.clearIdentityScope();
    }

    public BrowsingStateDao getBrowsingStateDao() {
        return browsingStateDao;
    }

    public CustomerDao getCustomerDao() {
        return customerDao;
    }

    public EPLogDao getEPLogDao() {
        return ePLogDao;
    }

    public IMConversationDao getIMConversationDao() {
        return iMConversationDao;
    }

    public IssueBeanDao getIssueBeanDao() {
        return issueBeanDao;
    }

}
