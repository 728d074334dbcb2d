/*
 * Wraps a Context so that databases opened through it live in a per-name directory. Each open call
 * resolves its path with the overridden getDatabasePath, which creates the directory and an empty
 * database file before SQLite opens it. The mode, cursor factory and error handler arguments are
 * dropped.
 */
package com.meldelix.engine.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.mivanix.partner.common.utils.AppConstants;

import java.io.File;
import java.io.IOException;

public class PartnerDatabaseContext extends ContextWrapper {
    /**
     * Keeps the wrapped context so getDatabasePath can ask it for the platform default path;
     * calling this class's own override would run the path through the custom mapping again.
     */
    private Context context;

    public PartnerDatabaseContext(Context base) {
        super(base);
        context = base;
    }

    public static PartnerDatabaseContext create(Context base) {
        return new PartnerDatabaseContext(base);
    }

    /**
     * 使用重载后的getDatabasePath打开数据库，忽略factory。
     *
     * @param name
     * @param mode
     * @param factory
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Passes null for the factory, so SQLite uses default cursors whatever the caller
        // supplied.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    /**
     * 使用重载后的getDatabasePath打开数据库，忽略factory和errorHandler。
     *
     * @param name
     * @param mode
     * @param factory
     * @param errorHandler
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name,
                                               int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    /**
     * 重载getDatabasePath
     * 数据库文件放在以name命名的目录下，目录或文件不存在时创建，创建失败返回null。
     *
     * @param name
     */
    @Override
    public File getDatabasePath(String name) {
        // Example: if the base path for "partner" is .../databases/partner and name is "1001", the
        // directory becomes .../databases/1001 and the file is .../databases/1001/ followed by
        // AppConstants.DB_NAME.
        String dbNameDir = context.getDatabasePath("partner").toString().replace("/partner", "/" + name);
        String dbName = dbNameDir + "/" + AppConstants.DB_NAME;
        File dbDir = new File(dbNameDir);
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }
        File dbFile = new File(dbName);
        // Null is returned only when the file was missing and createNewFile failed or threw; an
        // existing file counts as success.
        boolean isFileCreateSuccess = false;
        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            isFileCreateSuccess = true;
        }
        if (isFileCreateSuccess) {
            return dbFile;
        } else {
            return null;
        }
    }
}
