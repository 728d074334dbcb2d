/*
 * Wraps a Context so that greenDAO's open helper finds each database file inside its own
 * directory, named after the requested database, instead of directly in the app's database folder.
 * The open helper asks for a path through getDatabasePath and opens the file through
 * openOrCreateDatabase.
 */
package com.mivanix.partner.common.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.mivanix.partner.common.utils.AppConstants;

import java.io.File;
import java.io.IOException;

/**
 * 把数据库文件放到以数据库名命名的目录下
 */
public class DatabaseContext extends ContextWrapper {
    /**
     * Kept separately from the wrapped base; getDatabasePath reads the app's database folder
     * through it.
     */
    private Context context;

    public DatabaseContext(Context base) {
        super(base);
        this.context = base;
    }

    public static DatabaseContext create(Context context) {
        return new DatabaseContext(context);
    }

    @Override
    public File getDatabasePath(String name) {
        // Takes the app's path for "partner" and swaps that segment for the requested name. With
        // name "42_7cache" the file becomes ".../42_7cache/" + DB_NAME.
        File result = new File(context.getDatabasePath("partner")
                .toString()
                .replace("/" + "partner", "/" + name) + "/" + AppConstants.DB_NAME);
        if (!result.getParentFile().exists()) {
            result.getParentFile().mkdirs();
        }
        boolean success = false;
        // The file is created up front, so success means the file either existed or was made here;
        // if creation fails, null is returned.
        if (!result.exists()) {
            try {
                success = result.createNewFile();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } else {
            success = true;
        }

        //返回数据库文件对象
        if (success) {
            return result;
        } else {
            return null;
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // mode and factory are not read, and a null cursor factory is passed, so the file from
        // getDatabasePath decides everything.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        // Same as the three-argument overload; errorHandler is not used either.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
