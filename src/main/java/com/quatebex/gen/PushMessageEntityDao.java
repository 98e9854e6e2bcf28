package com.quatebex.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wzgiceman.dao.entity.PushMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_MESSAGE_ENTITY".
 */
public class PushMessageEntityDao extends AbstractDao<PushMessageEntity, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PUSH_MESSAGE_ENTITY";

    /**
     * Properties of entity PushMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor column position and the bind index minus one. For example,
         * IsRead is ordinal 2, read at offset + 2 and bound at index 3.
         */
        public final static Property Long_id = new Property(0, Long.class, "long_id", true, "_id");
        public final static Property PushId = new Property(1, String.class, "pushId", false, "PUSH_ID");
        public final static Property IsRead = new Property(2, boolean.class, "isRead", false, "IS_READ");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }


    public PushMessageEntityDao(DaoConfig config) {
        super(config);
    }

    public PushMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left unchanged instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_MESSAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: long_id
                "\"PUSH_ID\" TEXT," + // 1: pushId
                "\"IS_READ\" INTEGER NOT NULL ," + // 2: isRead
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PushMessageEntity entity) {
        // Clears bindings from the previously bound entity so that null fields are stored as NULL.
        stmt.clearBindings();

        Long long_id = entity.getLong_id();
        // Leaving the key unbound lets SQLite assign the next AUTOINCREMENT id.
        if (long_id != null) {
            stmt.bindLong(1, long_id);
        }

        String pushId = entity.getPushId();
        if (pushId != null) {
            stmt.bindString(2, pushId);
        }
        // The boolean is stored as 1 or 0 in the NOT NULL IS_READ column.
        stmt.bindLong(3, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(4, entity.getType());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PushMessageEntity entity) {
        // Keep this identical to the DatabaseStatement overload so both paths write the same
        // columns.
        stmt.clearBindings();

        Long long_id = entity.getLong_id();
        if (long_id != null) {
            stmt.bindLong(1, long_id);
        }

        String pushId = entity.getPushId();
        if (pushId != null) {
            stmt.bindString(2, pushId);
        }
        stmt.bindLong(3, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(4, entity.getType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PushMessageEntity readEntity(Cursor cursor, int offset) {
        // Argument order must match the PushMessageEntity constructor and the property ordinals.
        PushMessageEntity entity = new PushMessageEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // long_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pushId
            cursor.getShort(offset + 2) != 0, // isRead
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PushMessageEntity entity, int offset) {
        // Refills an existing instance using the same offsets as the constructor form.
        entity.setLong_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPushId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsRead(cursor.getShort(offset + 2) != 0);
        entity.setType(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PushMessageEntity entity, long rowId) {
        // The insert's rowId is the _id value, written back so later updates can find the row.
        entity.setLong_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PushMessageEntity entity) {
        if(entity != null) {
            return entity.getLong_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PushMessageEntity entity) {
        // A null long_id marks a message not yet inserted, so save() inserts it.
        return entity.getLong_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
