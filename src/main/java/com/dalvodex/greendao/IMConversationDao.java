/*
 * Maps IMConversation objects to rows of the IMCONVERSATION SQLite table for greenDAO's
 * AbstractDao, keyed by the text column IMID. Each field's ordinal in Properties is used in every
 * place a column is addressed: as its position in createTable, as its bind index minus one in both
 * bindValues overloads, and as its cursor offset in readKey and both readEntity methods. On write,
 * the base class calls bindValues to fill a prepared statement from an entity. On read, it calls
 * readEntity with a cursor row and the offset where this entity's columns begin. Text columns may
 * hold NULL, while the int and boolean columns are NOT NULL and booleans are stored as 0 or 1.
 */
package com.dalvodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldelix.engine.db.DBModel.IMConversation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMCONVERSATION".
*/
public class IMConversationDao extends AbstractDao<IMConversation, String> {

    /**
     * Must equal the quoted table name written into the SQL of createTable and dropTable, since
     * those build their statements from literals rather than from this constant.
     */
    public static final String TABLENAME = "IMCONVERSATION";

    /**
     * Properties of entity IMConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks IMID as the primary key; being a String, its value comes from the
         * application rather than from an SQLite row id.
         */
        public final static Property IMID = new Property(0, String.class, "IMID", true, "IMID");
        public final static Property CustomerCardName = new Property(1, String.class, "CustomerCardName", false, "CUSTOMER_CARD_NAME");
        public final static Property CustomerNickName = new Property(2, String.class, "CustomerNickName", false, "CUSTOMER_NICK_NAME");
        public final static Property CustomerCardPhone = new Property(3, String.class, "CustomerCardPhone", false, "CUSTOMER_CARD_PHONE");
        public final static Property CustomerPhone = new Property(4, String.class, "CustomerPhone", false, "CUSTOMER_PHONE");
        public final static Property CustomerPortraitUrl = new Property(5, String.class, "CustomerPortraitUrl", false, "CUSTOMER_PORTRAIT_URL");
        /**
         * int and boolean properties map to NOT NULL INTEGER columns, so they are bound and read
         * below without any null check.
         */
        public final static Property IsCreateCard = new Property(6, int.class, "IsCreateCard", false, "IS_CREATE_CARD");
        public final static Property LastLeadCreateTime = new Property(7, String.class, "LastLeadCreateTime", false, "LAST_LEAD_CREATE_TIME");
        public final static Property ModifyTime = new Property(8, String.class, "ModifyTime", false, "MODIFY_TIME");
        public final static Property CreateTime = new Property(9, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property CustomerType = new Property(10, String.class, "CustomerType", false, "CUSTOMER_TYPE");
        public final static Property CustomerGender = new Property(11, int.class, "CustomerGender", false, "CUSTOMER_GENDER");
        public final static Property CustomerFriendsState = new Property(12, int.class, "CustomerFriendsState", false, "CUSTOMER_FRIENDS_STATE");
        public final static Property UnreadMessageCount = new Property(13, int.class, "UnreadMessageCount", false, "UNREAD_MESSAGE_COUNT");
        /**
         * Stored as 1 or 0 by bindValues and read back with any nonzero value meaning true.
         */
        public final static Property IsTop = new Property(14, boolean.class, "IsTop", false, "IS_TOP");
        public final static Property LastLeadMsg = new Property(15, String.class, "LastLeadMsg", false, "LAST_LEAD_MSG");
        public final static Property LastLeadObjectName = new Property(16, String.class, "LastLeadObjectName", false, "LAST_LEAD_OBJECT_NAME");
        public final static Property LastLeadSentStatus = new Property(17, int.class, "LastLeadSentStatus", false, "LAST_LEAD_SENT_STATUS");
        public final static Property LastLeadMsgId = new Property(18, int.class, "LastLeadMsgId", false, "LAST_LEAD_MSG_ID");
        public final static Property LastLeadMsgUId = new Property(19, String.class, "LastLeadMsgUId", false, "LAST_LEAD_MSG_UID");
        public final static Property LastLeadMessageDirection = new Property(20, int.class, "LastLeadMessageDirection", false, "LAST_LEAD_MESSAGE_DIRECTION");
        public final static Property Source = new Property(21, String.class, "Source", false, "SOURCE");
        public final static Property IsDelete = new Property(22, boolean.class, "isDelete", false, "IS_DELETE");
    };


    public IMConversationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form hands the owning AppDaoSession to the base class together with the table
     * configuration.
     */
    public IMConversationDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"IMCONVERSATION\" (" +
                "\"IMID\" TEXT PRIMARY KEY NOT NULL ," + // 0: Imid
                "\"CUSTOMER_CARD_NAME\" TEXT," + // 1: CustomerCardName
                "\"CUSTOMER_NICK_NAME\" TEXT," + // 2: CustomerNickName
                "\"CUSTOMER_CARD_PHONE\" TEXT," + // 3: CustomerCardPhone
                "\"CUSTOMER_PHONE\" TEXT," + // 4: CustomerPhone
                "\"CUSTOMER_PORTRAIT_URL\" TEXT," + // 5: CustomerPortraitUrl
                "\"IS_CREATE_CARD\" INTEGER NOT NULL ," + // 6: IsCreateCard
                "\"LAST_LEAD_CREATE_TIME\" TEXT," + // 7: LastLeadCreateTime
                "\"MODIFY_TIME\" TEXT," + // 8: ModifyTime
                "\"CREATE_TIME\" TEXT," + // 9: CreateTime
                "\"CUSTOMER_TYPE\" TEXT," + // 10: CustomerType
                "\"CUSTOMER_GENDER\" INTEGER NOT NULL ," + // 11: CustomerGender
                "\"CUSTOMER_FRIENDS_STATE\" INTEGER NOT NULL ," + // 12: CustomerFriendsState
                "\"UNREAD_MESSAGE_COUNT\" INTEGER NOT NULL ," + // 13: UnreadMessageCount
                "\"IS_TOP\" INTEGER NOT NULL ," + // 14: IsTop
                "\"LAST_LEAD_MSG\" TEXT," + // 15: LastLeadMsg
                "\"LAST_LEAD_OBJECT_NAME\" TEXT," + // 16: LastLeadObjectName
                "\"LAST_LEAD_SENT_STATUS\" INTEGER NOT NULL ," + // 17: LastLeadSentStatus
                "\"LAST_LEAD_MSG_ID\" INTEGER NOT NULL ," + // 18: LastLeadMsgId
                "\"LAST_LEAD_MSG_UID\" TEXT," + // 19: LastLeadMsgUId
                "\"LAST_LEAD_MESSAGE_DIRECTION\" INTEGER NOT NULL ," + // 20: LastLeadMessageDirection
                "\"SOURCE\" TEXT," + // 21: Source
                "\"IS_DELETE\" INTEGER NOT NULL );"); // 22: isDelete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "IMCONVERSATION", which succeeds
        // when the table is absent; with false that case is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMCONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMConversation entity) {
        // Prepared statements are reused across entities, and clearing resets every parameter to
        // NULL. A null string skipped below is therefore written as NULL rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // The bind index is the Properties ordinal plus one because SQLite parameters are 1-based,
        // so IMID (ordinal 0) binds at 1. A null IMID is left as NULL, which the NOT NULL primary
        // key rejects, so the key must be set before inserting.
        String Imid = entity.getIMID();
        if (Imid != null) {
            stmt.bindString(1, Imid);
        }
 
        String CustomerCardName = entity.getCustomerCardName();
        if (CustomerCardName != null) {
            stmt.bindString(2, CustomerCardName);
        }
 
        String CustomerNickName = entity.getCustomerNickName();
        if (CustomerNickName != null) {
            stmt.bindString(3, CustomerNickName);
        }
 
        String CustomerCardPhone = entity.getCustomerCardPhone();
        if (CustomerCardPhone != null) {
            stmt.bindString(4, CustomerCardPhone);
        }
 
        String CustomerPhone = entity.getCustomerPhone();
        if (CustomerPhone != null) {
            stmt.bindString(5, CustomerPhone);
        }
 
        String CustomerPortraitUrl = entity.getCustomerPortraitUrl();
        if (CustomerPortraitUrl != null) {
            stmt.bindString(6, CustomerPortraitUrl);
        }
        // Primitive getters cannot return null, so these values are bound unconditionally with
        // bindLong.
        stmt.bindLong(7, entity.getIsCreateCard());
 
        String LastLeadCreateTime = entity.getLastLeadCreateTime();
        if (LastLeadCreateTime != null) {
            stmt.bindString(8, LastLeadCreateTime);
        }
 
        String ModifyTime = entity.getModifyTime();
        if (ModifyTime != null) {
            stmt.bindString(9, ModifyTime);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(10, CreateTime);
        }
 
        String CustomerType = entity.getCustomerType();
        if (CustomerType != null) {
            stmt.bindString(11, CustomerType);
        }
        stmt.bindLong(12, entity.getCustomerGender());
        stmt.bindLong(13, entity.getCustomerFriendsState());
        stmt.bindLong(14, entity.getUnreadMessageCount());
        // Booleans become 1L or 0L; for example, a conversation with getIsTop() true stores IS_TOP
        // = 1.
        stmt.bindLong(15, entity.getIsTop() ? 1L: 0L);
 
        String LastLeadMsg = entity.getLastLeadMsg();
        if (LastLeadMsg != null) {
            stmt.bindString(16, LastLeadMsg);
        }
 
        String LastLeadObjectName = entity.getLastLeadObjectName();
        if (LastLeadObjectName != null) {
            stmt.bindString(17, LastLeadObjectName);
        }
        stmt.bindLong(18, entity.getLastLeadSentStatus());
        stmt.bindLong(19, entity.getLastLeadMsgId());
 
        String LastLeadMsgUId = entity.getLastLeadMsgUId();
        if (LastLeadMsgUId != null) {
            stmt.bindString(20, LastLeadMsgUId);
        }
        stmt.bindLong(21, entity.getLastLeadMessageDirection());
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(22, Source);
        }
        // Index 23 is the last parameter, matching 23 columns with ordinals 0 to 22.
        stmt.bindLong(23, entity.getIsDelete() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMConversation entity) {
        // Binds the same values as the DatabaseStatement overload, but to the framework
        // SQLiteStatement. Both overloads must keep identical indexes and null handling so a row
        // is written the same way whichever one the base class uses.
        stmt.clearBindings();
 
        String Imid = entity.getIMID();
        if (Imid != null) {
            stmt.bindString(1, Imid);
        }
 
        String CustomerCardName = entity.getCustomerCardName();
        if (CustomerCardName != null) {
            stmt.bindString(2, CustomerCardName);
        }
 
        String CustomerNickName = entity.getCustomerNickName();
        if (CustomerNickName != null) {
            stmt.bindString(3, CustomerNickName);
        }
 
        String CustomerCardPhone = entity.getCustomerCardPhone();
        if (CustomerCardPhone != null) {
            stmt.bindString(4, CustomerCardPhone);
        }
 
        String CustomerPhone = entity.getCustomerPhone();
        if (CustomerPhone != null) {
            stmt.bindString(5, CustomerPhone);
        }
 
        String CustomerPortraitUrl = entity.getCustomerPortraitUrl();
        if (CustomerPortraitUrl != null) {
            stmt.bindString(6, CustomerPortraitUrl);
        }
        stmt.bindLong(7, entity.getIsCreateCard());
 
        String LastLeadCreateTime = entity.getLastLeadCreateTime();
        if (LastLeadCreateTime != null) {
            stmt.bindString(8, LastLeadCreateTime);
        }
 
        String ModifyTime = entity.getModifyTime();
        if (ModifyTime != null) {
            stmt.bindString(9, ModifyTime);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(10, CreateTime);
        }
 
        String CustomerType = entity.getCustomerType();
        if (CustomerType != null) {
            stmt.bindString(11, CustomerType);
        }
        stmt.bindLong(12, entity.getCustomerGender());
        stmt.bindLong(13, entity.getCustomerFriendsState());
        stmt.bindLong(14, entity.getUnreadMessageCount());
        stmt.bindLong(15, entity.getIsTop() ? 1L: 0L);
 
        String LastLeadMsg = entity.getLastLeadMsg();
        if (LastLeadMsg != null) {
            stmt.bindString(16, LastLeadMsg);
        }
 
        String LastLeadObjectName = entity.getLastLeadObjectName();
        if (LastLeadObjectName != null) {
            stmt.bindString(17, LastLeadObjectName);
        }
        stmt.bindLong(18, entity.getLastLeadSentStatus());
        stmt.bindLong(19, entity.getLastLeadMsgId());
 
        String LastLeadMsgUId = entity.getLastLeadMsgUId();
        if (LastLeadMsgUId != null) {
            stmt.bindString(20, LastLeadMsgUId);
        }
        stmt.bindLong(21, entity.getLastLeadMessageDirection());
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(22, Source);
        }
        stmt.bindLong(23, entity.getIsDelete() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column offset+0 (IMID) and returns null when that column is NULL, so a key
        // can be taken from a row without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMConversation readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinal order, and offset lets this entity's columns
        // start partway through a wider row. For example, with offset 5, IMID is read from cursor
        // column 5 and isDelete from column 27, where getShort != 0 turns a stored 1 into true.
        IMConversation entity = new IMConversation(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Imid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CustomerCardName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CustomerNickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CustomerCardPhone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CustomerPhone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CustomerPortraitUrl
            cursor.getInt(offset + 6), // IsCreateCard
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LastLeadCreateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ModifyTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CreateTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CustomerType
            cursor.getInt(offset + 11), // CustomerGender
            cursor.getInt(offset + 12), // CustomerFriendsState
            cursor.getInt(offset + 13), // UnreadMessageCount
            cursor.getShort(offset + 14) != 0, // IsTop
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // LastLeadMsg
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // LastLeadObjectName
            cursor.getInt(offset + 17), // LastLeadSentStatus
            cursor.getInt(offset + 18), // LastLeadMsgId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // LastLeadMsgUId
            cursor.getInt(offset + 20), // LastLeadMessageDirection
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Source
            cursor.getShort(offset + 22) != 0 // isDelete
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMConversation entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // form above, so the two must change together.
        entity.setIMID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomerCardName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerCardPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomerPortraitUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsCreateCard(cursor.getInt(offset + 6));
        entity.setLastLeadCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setModifyTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCustomerType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCustomerGender(cursor.getInt(offset + 11));
        entity.setCustomerFriendsState(cursor.getInt(offset + 12));
        entity.setUnreadMessageCount(cursor.getInt(offset + 13));
        entity.setIsTop(cursor.getShort(offset + 14) != 0);
        entity.setLastLeadMsg(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLastLeadObjectName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLastLeadSentStatus(cursor.getInt(offset + 17));
        entity.setLastLeadMsgId(cursor.getInt(offset + 18));
        entity.setLastLeadMsgUId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLastLeadMessageDirection(cursor.getInt(offset + 20));
        entity.setSource(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsDelete(cursor.getShort(offset + 22) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(IMConversation entity, long rowId) {
        // rowId is ignored because the key is the text IMID, not SQLite's row id; the entity's own
        // IMID is returned unchanged.
        return entity.getIMID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(IMConversation entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIMID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IMConversation entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws; a
        // conversation whose IMID is null reports that it has no key.
        return entity.getIMID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class change rows for existing entities and refill loaded
        // instances in place.
        return true;
    }
    
}
