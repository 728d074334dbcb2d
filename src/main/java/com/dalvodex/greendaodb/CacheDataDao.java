/*
 * Maps CacheData to the CACHE_DATA table: a text key CACHE_URL and a text JSON_CONTENT. The key is
 * the URL string, not the row id, so updateKeyAfterInsert ignores the row id and hasKey just
 * checks the URL for null. As in the other DAOs, the ordinals in Properties, the column order in
 * createTable, the bind positions and the cursor offsets must agree.
 */
package com.dalvodex.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivanix.partner.common.db.DBModel.CacheData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE_DATA".
*/
public class CacheDataDao extends AbstractDao<CacheData, String> {

    public static final String TABLENAME = "CACHE_DATA";

    /**
     * Properties of entity CacheData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property cacheUrlProperty = new Property(0, String.class, "cacheUrl", true, "CACHE_URL");
        public final static Property jsonContentProperty = new Property(1, String.class, "jsonContent", false, "JSON_CONTENT");
    }


    public CacheDataDao(DaoConfig config) {
        super(config);
    }
    
    public CacheDataDao(DaoConfig config, CacheDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_DATA\" (" + //
                "\"CACHE_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: cacheUrl
                "\"JSON_CONTENT\" TEXT);"); // 1: jsonContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheData entity) {
        // Clears bindings left by the previous entity on the reused statement, so each null field
        // is bound as NULL.
        stmt.clearBindings();
 
        String cacheUrl = entity.getCacheUrl();
        // A null URL leaves parameter 1 NULL, and the NOT NULL key column then makes the insert
        // fail.
        if (cacheUrl != null) {
            stmt.bindString(1, cacheUrl);
        }
 
        String jsonContent = entity.getJsonContent();
        if (jsonContent != null) {
            stmt.bindString(2, jsonContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheData entity) {
        stmt.clearBindings();
 
        String cacheUrl = entity.getCacheUrl();
        if (cacheUrl != null) {
            stmt.bindString(1, cacheUrl);
        }
 
        String jsonContent = entity.getJsonContent();
        if (jsonContent != null) {
            stmt.bindString(2, jsonContent);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CacheData readEntity(Cursor cursor, int offset) {
        CacheData entity = new CacheData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cacheUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // jsonContent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CacheData entity, int offset) {
        entity.setCacheUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJsonContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CacheData entity, long rowId) {
        // Returns the URL, since the row id SQLite gives back is not this table's key.
        return entity.getCacheUrl();
    }
    
    @Override
    public String getKey(CacheData entity) {
        if(entity != null) {
            return entity.getCacheUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CacheData entity) {
        // True as soon as the URL is set; unlike getKey, a null entity throws here.
        return entity.getCacheUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
