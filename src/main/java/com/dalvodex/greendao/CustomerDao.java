/*
 * Maps the Customer entity to the CUSTOMER table for greenDAO: fifteen columns with a long key in
 * _id. Properties gives each field its ordinal and column name; createTable lays the columns out
 * in that same order, the bindValues methods write them as 1-based statement parameters and the
 * readEntity methods read them as cursor offsets, so all four must change together. The library
 * calls bindValues on insert and update, the read methods on query results, and
 * updateKeyAfterInsert with the row id an insert returns.
 */
package com.dalvodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldelix.engine.db.DBModel.Customer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOMER".
*/
public class CustomerDao extends AbstractDao<Customer, Long> {

    public static final String TABLENAME = "CUSTOMER";

    /**
     * Properties of entity Customer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key; its column is named _id, the name Android's cursor
         * adapters expect.
         */
        public final static Property CustomerIMID = new Property(0, long.class, "CustomerIMID", true, "_id");
        /**
         * The ordinal is the cursor offset in readEntity and one less than the bind position:
         * DasAccountID is ordinal 1 and parameter 2.
         */
        public final static Property DasAccountID = new Property(1, int.class, "DasAccountID", false, "DAS_ACCOUNT_ID");
        public final static Property Imid = new Property(2, int.class, "imid", false, "IMID");
        /**
         * String fields may be null: their columns are TEXT without NOT NULL, bindValues leaves
         * them unbound and readEntity turns SQL NULL back into null.
         */
        public final static Property CustomerName = new Property(3, String.class, "CustomerName", false, "CUSTOMER_NAME");
        public final static Property CustomerNickName = new Property(4, String.class, "CustomerNickName", false, "CUSTOMER_NICK_NAME");
        /**
         * int fields map to INTEGER NOT NULL columns and are always bound, so those columns never
         * hold NULL.
         */
        public final static Property CustomerGender = new Property(5, int.class, "CustomerGender", false, "CUSTOMER_GENDER");
        public final static Property CustomerPortraitUrl = new Property(6, String.class, "CustomerPortraitUrl", false, "CUSTOMER_PORTRAIT_URL");
        public final static Property CustomerFriendsState = new Property(7, String.class, "CustomerFriendsState", false, "CUSTOMER_FRIENDS_STATE");
        public final static Property CreateTime = new Property(8, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(9, String.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property CustomerPhone = new Property(10, String.class, "CustomerPhone", false, "CUSTOMER_PHONE");
        public final static Property SerialID = new Property(11, int.class, "SerialID", false, "SERIAL_ID");
        public final static Property CarID = new Property(12, int.class, "CarID", false, "CAR_ID");
        public final static Property BuyPotential = new Property(13, int.class, "BuyPotential", false, "BUY_POTENTIAL");
        public final static Property CustomerType = new Property(14, int.class, "CustomerType", false, "CUSTOMER_TYPE");
    }


    /**
     * Builds the DAO without a session; AppDaoSession uses the form below.
     */
    public CustomerDao(DaoConfig config) {
        super(config);
    }
    
    public CustomerDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS "CUSTOMER" (...), which does
        // nothing when the table is there; with false an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: CustomerIMID
                "\"DAS_ACCOUNT_ID\" INTEGER NOT NULL ," + // 1: DasAccountID
                "\"IMID\" INTEGER NOT NULL ," + // 2: imid
                "\"CUSTOMER_NAME\" TEXT," + // 3: CustomerName
                "\"CUSTOMER_NICK_NAME\" TEXT," + // 4: CustomerNickName
                "\"CUSTOMER_GENDER\" INTEGER NOT NULL ," + // 5: CustomerGender
                "\"CUSTOMER_PORTRAIT_URL\" TEXT," + // 6: CustomerPortraitUrl
                "\"CUSTOMER_FRIENDS_STATE\" TEXT," + // 7: CustomerFriendsState
                "\"CREATE_TIME\" TEXT," + // 8: CreateTime
                "\"UPDATE_TIME\" TEXT," + // 9: UpdateTime
                "\"CUSTOMER_PHONE\" TEXT," + // 10: CustomerPhone
                "\"SERIAL_ID\" INTEGER NOT NULL ," + // 11: SerialID
                "\"CAR_ID\" INTEGER NOT NULL ," + // 12: CarID
                "\"BUY_POTENTIAL\" INTEGER NOT NULL ," + // 13: BuyPotential
                "\"CUSTOMER_TYPE\" INTEGER NOT NULL );"); // 14: CustomerType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "CUSTOMER"; false makes execSQL throw when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Customer entity) {
        // Compiled statements are reused across entities and SQLite keeps bindings between runs,
        // so clearing first stops a null string from taking the previous entity's value; a
        // parameter left unbound is NULL.
        stmt.clearBindings();
        // Bind positions are 1-based: ordinal n goes to position n + 1, so position 1 is _id.
        stmt.bindLong(1, entity.getCustomerIMID());
        stmt.bindLong(2, entity.getDasAccountID());
        stmt.bindLong(3, entity.getImid());
 
        // A null name skips its bind, and after clearBindings position 4 stays NULL.
        String CustomerName = entity.getCustomerName();
        if (CustomerName != null) {
            stmt.bindString(4, CustomerName);
        }
 
        String CustomerNickName = entity.getCustomerNickName();
        if (CustomerNickName != null) {
            stmt.bindString(5, CustomerNickName);
        }
        stmt.bindLong(6, entity.getCustomerGender());
 
        String CustomerPortraitUrl = entity.getCustomerPortraitUrl();
        if (CustomerPortraitUrl != null) {
            stmt.bindString(7, CustomerPortraitUrl);
        }
 
        String CustomerFriendsState = entity.getCustomerFriendsState();
        if (CustomerFriendsState != null) {
            stmt.bindString(8, CustomerFriendsState);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(9, CreateTime);
        }
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(10, UpdateTime);
        }
 
        String CustomerPhone = entity.getCustomerPhone();
        if (CustomerPhone != null) {
            stmt.bindString(11, CustomerPhone);
        }
        stmt.bindLong(12, entity.getSerialID());
        stmt.bindLong(13, entity.getCarID());
        stmt.bindLong(14, entity.getBuyPotential());
        stmt.bindLong(15, entity.getCustomerType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Customer entity) {
        // Same bindings as the DatabaseStatement version, for the raw platform statement; the two
        // must stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCustomerIMID());
        stmt.bindLong(2, entity.getDasAccountID());
        stmt.bindLong(3, entity.getImid());
 
        String CustomerName = entity.getCustomerName();
        if (CustomerName != null) {
            stmt.bindString(4, CustomerName);
        }
 
        String CustomerNickName = entity.getCustomerNickName();
        if (CustomerNickName != null) {
            stmt.bindString(5, CustomerNickName);
        }
        stmt.bindLong(6, entity.getCustomerGender());
 
        String CustomerPortraitUrl = entity.getCustomerPortraitUrl();
        if (CustomerPortraitUrl != null) {
            stmt.bindString(7, CustomerPortraitUrl);
        }
 
        String CustomerFriendsState = entity.getCustomerFriendsState();
        if (CustomerFriendsState != null) {
            stmt.bindString(8, CustomerFriendsState);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(9, CreateTime);
        }
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(10, UpdateTime);
        }
 
        String CustomerPhone = entity.getCustomerPhone();
        if (CustomerPhone != null) {
            stmt.bindString(11, CustomerPhone);
        }
        stmt.bindLong(12, entity.getSerialID());
        stmt.bindLong(13, entity.getCarID());
        stmt.bindLong(14, entity.getBuyPotential());
        stmt.bindLong(15, entity.getCustomerType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; with offset 0 that is column 0, _id.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Customer readEntity(Cursor cursor, int offset) {
        // Offsets are relative: with offset 0 the entity uses columns 0 to 14, and when its
        // columns start at 15 in a wider row it reads 15 to 29.
        Customer entity = new Customer( //
            cursor.getLong(offset + 0), // CustomerIMID
            cursor.getInt(offset + 1), // DasAccountID
            cursor.getInt(offset + 2), // imid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CustomerName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CustomerNickName
            cursor.getInt(offset + 5), // CustomerGender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CustomerPortraitUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CustomerFriendsState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CreateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // UpdateTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CustomerPhone
            cursor.getInt(offset + 11), // SerialID
            cursor.getInt(offset + 12), // CarID
            cursor.getInt(offset + 13), // BuyPotential
            cursor.getInt(offset + 14) // CustomerType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Customer entity, int offset) {
        // Refills an existing object from the row; every field is overwritten, nulls included.
        entity.setCustomerIMID(cursor.getLong(offset + 0));
        entity.setDasAccountID(cursor.getInt(offset + 1));
        entity.setImid(cursor.getInt(offset + 2));
        // Checking isNull first makes a NULL column a null field rather than leaving that case to
        // the cursor.
        entity.setCustomerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // int columns get no null check since they are declared NOT NULL.
        entity.setCustomerGender(cursor.getInt(offset + 5));
        entity.setCustomerPortraitUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomerFriendsState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCustomerPhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSerialID(cursor.getInt(offset + 11));
        entity.setCarID(cursor.getInt(offset + 12));
        entity.setBuyPotential(cursor.getInt(offset + 13));
        entity.setCustomerType(cursor.getInt(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Customer entity, long rowId) {
        // Writes the row id into CustomerIMID and returns it as the key; since _id is the row id,
        // a key bound on insert comes back unchanged.
        entity.setCustomerIMID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Customer entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCustomerIMID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Customer entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
