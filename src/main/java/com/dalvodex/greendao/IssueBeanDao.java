/*
 * Maps IssueBean objects to the ISSUE_BEAN table, keyed by a long FeedId stored in the "_id"
 * INTEGER PRIMARY KEY column. bindValues writes the four columns in Properties ordinal order, and
 * readEntity reads them back from a cursor starting at a given offset. After an insert,
 * updateKeyAfterInsert copies SQLite's row id into the entity. Only the three text columns may be
 * NULL.
 */
package com.dalvodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldelix.engine.db.DBModel.IssueBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ISSUE_BEAN".
*/
public class IssueBeanDao extends AbstractDao<IssueBean, Long> {

    public static final String TABLENAME = "ISSUE_BEAN";

    /**
     * Properties of entity IssueBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * "_id" is the column name Android's cursor adapters expect for a row identifier.
         */
        public final static Property FeedId = new Property(0, long.class, "FeedId", true, "_id");
        public final static Property TextContent = new Property(1, String.class, "TextContent", false, "TEXT_CONTENT");
        public final static Property PublishTime = new Property(2, String.class, "PublishTime", false, "PUBLISH_TIME");
        public final static Property LocalImgs = new Property(3, String.class, "localImgs", false, "LOCAL_IMGS");
    };


    public IssueBeanDao(DaoConfig config) {
        super(config);
    }
    
    public IssueBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so the row id returned by an
        // insert equals this column's value.
        db.execSQL("CREATE TABLE " + constraint + "\"ISSUE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FeedId
                "\"TEXT_CONTENT\" TEXT," + // 1: TextContent
                "\"PUBLISH_TIME\" TEXT," + // 2: PublishTime
                "\"LOCAL_IMGS\" TEXT);"); // 3: localImgs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping an absent table is an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ISSUE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IssueBean entity) {
        // Clearing first makes a skipped null text field bind as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
        // FeedId is a primitive and is always bound, so an insert writes the entity's current
        // value rather than letting SQLite choose one; an id that was never set goes in as 0.
        stmt.bindLong(1, entity.getFeedId());
 
        String TextContent = entity.getTextContent();
        if (TextContent != null) {
            stmt.bindString(2, TextContent);
        }
 
        String PublishTime = entity.getPublishTime();
        if (PublishTime != null) {
            stmt.bindString(3, PublishTime);
        }
 
        String localImgs = entity.getLocalImgs();
        if (localImgs != null) {
            stmt.bindString(4, localImgs);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IssueBean entity) {
        stmt.clearBindings();
        // Must mirror the DatabaseStatement overload above, index for index.
        stmt.bindLong(1, entity.getFeedId());
 
        String TextContent = entity.getTextContent();
        if (TextContent != null) {
            stmt.bindString(2, TextContent);
        }
 
        String PublishTime = entity.getPublishTime();
        if (PublishTime != null) {
            stmt.bindString(3, PublishTime);
        }
 
        String localImgs = entity.getLocalImgs();
        if (localImgs != null) {
            stmt.bindString(4, localImgs);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is made: the key column is NOT NULL and is read as a primitive long.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IssueBean readEntity(Cursor cursor, int offset) {
        // The offsets +0 to +3 follow the ordinals; for example, with offset 4, FeedId comes from
        // cursor column 4 and localImgs from column 7.
        IssueBean entity = new IssueBean(
            cursor.getLong(offset + 0), // FeedId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TextContent
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PublishTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // localImgs
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IssueBean entity, int offset) {
        entity.setFeedId(cursor.getLong(offset + 0));
        entity.setTextContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPublishTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalImgs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IssueBean entity, long rowId) {
        // Because _id aliases the rowid, rowId equals the bound FeedId. For example, inserting
        // FeedId 42 gives rowId 42, which is written back to the entity and returned as the key.
        entity.setFeedId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IssueBean entity) {
        // A null entity yields null; otherwise the primitive FeedId is boxed into a Long.
        if(entity != null) {
            return entity.getFeedId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IssueBean entity) {
        // FeedId is a primitive, so there is no absent-key state to test. Every call throws
        // UnsupportedOperationException, and code that relies on hasKey cannot be used with this
        // DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
