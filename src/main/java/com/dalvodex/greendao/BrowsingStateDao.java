/*
 * Maps BrowsingState objects to rows of the BrowsingState SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the bindState overloads copy an entity into an
 * insert or update statement, and readBrowsingState and fillBrowsingState rebuild or refresh an
 * entity from a cursor row. All of these share one column order: 0 is the autoincrement _id, 1 the
 * unique STATE_ID text, and 2 the non-null BROWSED_STATE integer. After an insert,
 * setKeyAfterInsert writes the new row id back into the entity, so keyOf and hasId then see it.
 */
package com.dalvodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldelix.engine.db.DBModel.BrowsingState;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table BrowsingState.
 */
public class BrowsingStateDao extends AbstractDao {
    /**
     * The same quoted name is repeated in createTable and dropTable, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "BrowsingState";
    public BrowsingStateDao(DaoConfig config) {
        super(config);
    }

    public BrowsingStateDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, calling this on an existing table does nothing instead of failing.
     * Because STATE_ID is UNIQUE, inserting a second row with the same non-null stateId fails with
     * a constraint error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BrowsingState\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STATE_ID\" TEXT UNIQUE ," + // 1: stateId
                "\"BROWSED_STATE\" INTEGER NOT NULL );"); // 2: browsedState
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BrowsingState\"";
        db.execSQL(sql);
    }


    /**
     * Ordinals 0 to 2 must match the column order in createTable, the bind indices (ordinal + 1)
     * and the cursor offsets below. idProperty is the only property flagged as the primary key.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property stateIdProperty = new Property(1, String.class, "stateId", false, "STATE_ID");
        public final static Property browsedStateProperty = new Property(2, int.class, "browsedState", false, "BROWSED_STATE");
    };


    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        // Both bindValues overloads delegate to bindState overloads with identical bodies, one per
        // statement type, so a change to the binding must be made in both.
        bindState(stmt, (BrowsingState) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindState(stmt, (BrowsingState) entity);
    }

    protected final void bindState(DatabaseStatement stmt, BrowsingState entity) {
        // Clearing drops values left from the previous entity, so a null id or stateId stays
        // unbound (SQL NULL) instead of reusing an old value. With _id NULL, SQLite assigns the
        // key itself.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String stateId = entity.getStateId();
        if (stateId != null) {
            stmt.bindString(2, stateId);
        }

        // The column is NOT NULL and the getter yields a primitive, so this is bound without a
        // null check.
        stmt.bindLong(3, entity.getBrowsedState());

    }

    protected final void bindState(SQLiteStatement stmt, BrowsingState entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String stateId = entity.getStateId();
        if (stateId != null) {
            stmt.bindString(2, stateId);
        }

        stmt.bindLong(3, entity.getBrowsedState());

    }


    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }

    public Long readLongKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which is nonzero when a query
        // places other columns before it. _id sits at offset + 0.
        return  cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readBrowsingState(cursor, offset);
    }

    public BrowsingState readBrowsingState(Cursor cursor, int offset) {
        // Arguments follow the column order id, stateId, browsedState. For example, at offset 0
        // the row (7, "abc", 1) yields new BrowsingState(7L, "abc", 1).
        BrowsingState entity = new BrowsingState( //
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2));
        return entity;
    }


    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        fillBrowsingState(cursor, (BrowsingState) entity, offset);
    }

    public void fillBrowsingState(Cursor cursor, BrowsingState entity, int offset) {
        // Sets every field in the same order as readBrowsingState, so a reused instance keeps no
        // stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrowsedState(cursor.getInt(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return setKeyAfterInsert((BrowsingState) entity, rowId);
    }

    protected final Long setKeyAfterInsert(BrowsingState entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the insert's row id equals _id. For example, the first
        // insert into an empty table gives rowId 1, and the entity's id becomes 1L.
        entity.setId(rowId);
        return rowId;
    }


    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        return keyOf((BrowsingState) entity);
    }


    public Long keyOf(BrowsingState state) {
        // A null entity yields a null key instead of throwing.
        return state != null ? state.getId() : null;
    }


    @Override
    public boolean hasKey(Object entity) {
        return hasId((BrowsingState) entity);
    }

    public boolean hasId(BrowsingState state) {
        // A null id means no key has been assigned yet, as is the case before setKeyAfterInsert
        // runs.
        return state.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update operations on this entity type.
        return true;
    }
}
