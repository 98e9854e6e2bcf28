/*
 * Maps ChatRecord objects to rows of the CHAT_RECORD table for greenDAO's AbstractDao, keyed by a
 * nullable Long key_id stored in _id. The four Properties ordinals fix column order: createTable
 * declares columns in that order, bindValues binds ordinal n to parameter n+1, and readEntity
 * reads ordinal n from cursor column offset+n. A schema change must update Properties,
 * createTable, both bindValues and both readEntity methods together. After an insert,
 * updateKeyAfterInsert stores the new rowid in key_id, which getKey and hasKey then report.
 */
package com.quatebex.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wzgiceman.dao.entity.ChatRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_RECORD".
 */
public class ChatRecordDao extends AbstractDao<ChatRecord, Long> {

    public static final String TABLENAME = "CHAT_RECORD";

    /**
     * Properties of entity ChatRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag ties key_id to _id; null on an unsaved record lets SQLite assign
         * the id.
         */
        public final static Property Key_id = new Property(0, Long.class, "key_id", true, "_id");
        public final static Property Organ_id = new Property(1, String.class, "organ_id", false, "ORGAN_ID");
        /**
         * Primitive long matching the NOT NULL CREATE_TIME column, so it is bound and read without
         * a null check.
         */
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property ChannelName = new Property(3, String.class, "channelName", false, "CHANNEL_NAME");
    }


    public ChatRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ChatRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so creating a table that already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key_id
                "\"ORGAN_ID\" TEXT," + // 1: organ_id
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"CHANNEL_NAME\" TEXT);"); // 3: channelName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRecord entity) {
        // Clearing first makes skipped null fields NULL instead of leftovers from a previous bind
        // on the same statement.
        stmt.clearBindings();

        Long key_id = entity.getKey_id();
        if (key_id != null) {
            stmt.bindLong(1, key_id);
        }

        String organ_id = entity.getOrgan_id();
        if (organ_id != null) {
            stmt.bindString(2, organ_id);
        }
        // createTime is ordinal 2, so it binds at parameter 3; the same plus-one rule gives
        // channelName parameter 4.
        stmt.bindLong(3, entity.getCreateTime());

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(4, channelName);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRecord entity) {
        // Mirrors the DatabaseStatement version for the platform SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();

        Long key_id = entity.getKey_id();
        if (key_id != null) {
            stmt.bindLong(1, key_id);
        }

        String organ_id = entity.getOrgan_id();
        if (organ_id != null) {
            stmt.bindString(2, organ_id);
        }
        stmt.bindLong(3, entity.getCreateTime());

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(4, channelName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatRecord readEntity(Cursor cursor, int offset) {
        // With offset 0, key_id comes from column 0 and channelName from column 3; a non-zero
        // offset shifts every read by that amount.
        ChatRecord entity = new ChatRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // organ_id
            cursor.getLong(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // channelName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatRecord entity, int offset) {
        entity.setKey_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrgan_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check: CREATE_TIME is NOT NULL in createTable.
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setChannelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatRecord entity, long rowId) {
        // The insert's rowid equals _id because _id is an INTEGER PRIMARY KEY.
        entity.setKey_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatRecord entity) {
        if(entity != null) {
            return entity.getKey_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChatRecord entity) {
        // Throws NullPointerException for a null entity, unlike getKey, which returns null.
        return entity.getKey_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
