/*
 * Maps EPLog objects to rows of the EPLOG SQLite table for greenDAO's AbstractDao. The static
 * methods create and drop the table, the bindLog overloads copy an entity's six fields into a
 * statement, and readLog and fillLog turn a cursor row back into an entity. Column positions are
 * shared throughout: 0 _id, 1 CREATE_TIME, 2 FLAG, 3 TAG, 4 LEVEL, 5 CONTENT. The two integer
 * columns are NOT NULL, and the text columns may be NULL. The key lives in the entity's LogID
 * field, which setKeyAfterInsert fills after an insert.
 */
package com.dalvodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldelix.engine.db.DBModel.EPLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EPLogDao extends AbstractDao {
    /**
     * The quoted table name in createTable and dropTable must stay equal to this.
     */
    public static final String TABLENAME = "EPLOG";

    /**
     * Properties of entity EPLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property uses the field name "LogID" but the column _id. Ordinals 0 to 5 must
         * keep matching the createTable column order, the bind indices (ordinal + 1) and the
         * cursor offsets.
         */
        public final static Property logIdProperty = new Property(0, Long.class, "LogID", true, "_id");
        public final static Property createTimeProperty = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property flagProperty = new Property(2, int.class, "flag", false, "FLAG");
        public final static Property tagProperty = new Property(3, String.class, "tag", false, "TAG");
        public final static Property levelProperty = new Property(4, int.class, "level", false, "LEVEL");
        public final static Property contentProperty = new Property(5, String.class, "content", false, "CONTENT");
    }


    public EPLogDao(DaoConfig config) {
        super(config);
    }

    public EPLogDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of raising an SQL
        // error. No column apart from _id carries a uniqueness rule, so duplicate log rows are
        // accepted.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EPLOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: LogID
                "\"CREATE_TIME\" TEXT," + // 1: createTime
                "\"FLAG\" INTEGER NOT NULL ," + // 2: flag
                "\"TAG\" TEXT," + // 3: tag
                "\"LEVEL\" INTEGER NOT NULL ," + // 4: level
                "\"CONTENT\" TEXT);"); // 5: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPLOG\"";
        db.execSQL(sql);
    }


    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        // Both overloads route to bindLog bodies that are written twice, once per statement type,
        // so edits to the binding must be mirrored.
        bindLog(stmt, (EPLog) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindLog(stmt, (EPLog) entity);
    }

    protected final void bindLog(DatabaseStatement stmt, EPLog entity) {
        // Clearing first keeps a null LogID, createTime, tag or content from inheriting the
        // previous entity's value. An unbound _id lets SQLite assign the next key.
        stmt.clearBindings();

        Long LogID = entity.getLogID();
        if (LogID != null) {
            stmt.bindLong(1, LogID);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
        // flag and level are primitives stored in NOT NULL columns, so they are bound
        // unconditionally at indices 3 and 5.
        stmt.bindLong(3, entity.getFlag());

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
        stmt.bindLong(5, entity.getLevel());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    protected final void bindLog(SQLiteStatement stmt, EPLog entity) {
        stmt.clearBindings();

        Long LogID = entity.getLogID();
        if (LogID != null) {
            stmt.bindLong(1, LogID);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
        stmt.bindLong(3, entity.getFlag());

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
        stmt.bindLong(5, entity.getLevel());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }

    public Long readLongKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL at this offset, and otherwise the long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readLog(cursor, offset);
    }

    public EPLog readLog(Cursor cursor, int offset) {
        // Arguments follow the column order. For example, at offset 0 the row (3, "x", 0, "net",
        // 2, NULL) becomes new EPLog(3L, "x", 0, "net", 2, null). getInt is used without a null
        // check only for the two NOT NULL columns.
        EPLog entity = new EPLog( //
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        fillLog(cursor, (EPLog) entity, offset);
    }

    public void fillLog(Cursor cursor, EPLog entity, int offset) {
        // Overwrites all six fields in column order, so refreshing an existing instance leaves
        // nothing from its earlier state.
        entity.setLogID(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFlag(cursor.getInt(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return setKeyAfterInsert((EPLog) entity, rowId);
    }

    protected final Long setKeyAfterInsert(EPLog entity, long rowId) {
        // The row id SQLite returns for the insert is the _id value. Storing it makes hasId true
        // and lets keyOf return it.
        entity.setLogID(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        return keyOf((EPLog) entity);
    }

    public Long keyOf(EPLog state){
        // A null entity yields a null key.
        return state != null ? state.getLogID() : null;
    }

    public boolean hasId(EPLog log){
        // A null LogID means the entity has no key yet.
        return log.getLogID() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Object entity) {
        return hasId((EPLog) entity);
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update operations on EPLog rows.
        return true;
    }


}
