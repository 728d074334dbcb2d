/*
 * Gives one unit of work its own CacheDataDao over the master's database. The constructor clones
 * the master's config for CacheDataDao, sets up the clone's identity scope, builds the DAO and
 * registers it under CacheData; clear() empties only this session's cache of loaded entries,
 * leaving the rows in place.
 */
package com.dalvodex.greendaodb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.mivanix.partner.common.db.DBModel.CacheData;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class CacheDaoSession extends AbstractDaoSession {

    private final DaoConfig cacheDataDaoConfig;

    private final CacheDataDao cacheDataDao;

    public CacheDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        cacheDataDaoConfig = daoConfigMap.get(CacheDataDao.class).clone();
        cacheDataDaoConfig.initIdentityScope(type);

        cacheDataDao = new CacheDataDao(cacheDataDaoConfig, this);

        registerDao(CacheData.class, cacheDataDao);
    }
    
    public void clear() {
        cacheDataDaoConfig.clearIdentityScope();
    }

    public CacheDataDao getCacheDataDao() {
        return cacheDataDao;
    }

}
