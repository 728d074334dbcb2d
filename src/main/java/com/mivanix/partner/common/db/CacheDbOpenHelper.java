/*
 * Opens the cache database through the generated greenDAO open helper and, when the schema version
 * changes, migrates it with MigrationHelper rather than leaving it to the generated upgrade path.
 * MigrationHelper calls back into the listener to drop and recreate tables through CacheDaoMaster,
 * so only the generated schema decides what the tables look like.
 */
package com.mivanix.partner.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalvodex.greendaodb.CacheDaoMaster;
import com.dalvodex.greendaodb.CacheDataDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * OpenHelper覆写onUpgrade()方法使用MigrationHelper执行数据库的更新升级
 */
public class CacheDbOpenHelper extends CacheDaoMaster.CreateOpenHelper {
    public CacheDbOpenHelper(Context context, String cacheDataDb) {
        super(context, cacheDataDb);

    }

    public CacheDbOpenHelper(Context context, String cacheDataDb, SQLiteDatabase.CursorFactory factory) {
        super(context, cacheDataDb, factory);
    }
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                CacheDaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                CacheDaoMaster.dropAllTables(db, ifExists);
            }
        }, CacheDataDao.class);
    }
}
