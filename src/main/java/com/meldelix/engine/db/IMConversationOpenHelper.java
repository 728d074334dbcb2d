/*
 * Opens the IM conversation database through the app's DAO master helper and, on a schema version
 * change, migrates it with MigrationHelper so conversation rows survive the change.
 */
package com.meldelix.engine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalvodex.greendao.AppDaoMaster;
import com.dalvodex.greendao.IMConversationDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库版本迁移\更新管理类
 */

public class IMConversationOpenHelper extends AppDaoMaster.CreateOpenHelper {
    public IMConversationOpenHelper(Context context, String IMID) {
        super(context, IMID);
    }

    public IMConversationOpenHelper(Context context, String IMID, SQLiteDatabase.CursorFactory factory) {
        super(context, IMID,factory);
    }

    /**
     * Runs for any version pair, ignoring oldVersion and newVersion: MigrationHelper copies the
     * IMConversationDao table into a temporary table, drops and recreates every table through the
     * listener, then restores the rows into matching columns; only tables listed in the final
     * argument keep their data.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                AppDaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                AppDaoMaster.dropAllTables(db, ifExists);
            }
        },IMConversationDao.class);
    }
}
