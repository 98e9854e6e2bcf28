/*
 * Maps ChatMessageEntity objects to rows of the CHAT_MESSAGE_ENTITY table for greenDAO's
 * AbstractDao, keyed by a nullable Long kept in the _id column. Properties fixes each field's
 * ordinal and column name, and every other method uses that ordinal as its position: createTable
 * declares columns in that order, bindValues binds ordinal n to parameter n+1, and both readEntity
 * methods read ordinal n from cursor column offset+n. Adding, removing or reordering a column
 * therefore has to change Properties, createTable, both bindValues and both readEntity methods
 * together. readKey, updateKeyAfterInsert, getKey and hasKey all work on the same long_id field.
 */
package com.quatebex.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wzgiceman.dao.entity.ChatMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_MESSAGE_ENTITY".
 */
public class ChatMessageEntityDao extends AbstractDao<ChatMessageEntity, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL below.
     */
    public static final String TABLENAME = "CHAT_MESSAGE_ENTITY";

    /**
     * Properties of entity ChatMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set ties long_id to _id; being a Long, it can be
         * null on an entity not yet stored, so the insert lets SQLite choose the id.
         */
        public final static Property Long_id = new Property(0, Long.class, "long_id", true, "_id");
        public final static Property ChatType = new Property(1, String.class, "chatType", false, "CHAT_TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        /**
         * createTime, type and isread use primitive types to match their NOT NULL columns, so they
         * are always bound and read without null checks.
         */
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property SenderId = new Property(5, String.class, "senderId", false, "SENDER_ID");
        public final static Property ChannelName = new Property(6, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property ReceiverId = new Property(7, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property Organ_id = new Property(8, String.class, "organ_id", false, "ORGAN_ID");
        public final static Property MyNickname = new Property(9, String.class, "myNickname", false, "MY_NICKNAME");
        public final static Property OtherNickname = new Property(10, String.class, "otherNickname", false, "OTHER_NICKNAME");
        /**
         * Stored as INTEGER 0 or 1; see the last step of bindValues and readEntity.
         */
        public final static Property Isread = new Property(11, boolean.class, "isread", false, "ISREAD");
    }


    public ChatMessageEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the DaoSession; both constructors only forward their arguments to AbstractDao.
     */
    public ChatMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it where the
        // table already exists is a no-op instead of an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after deletes; only the
        // nullable TEXT columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: long_id
                "\"CHAT_TYPE\" TEXT," + // 1: chatType
                "\"CONTENT\" TEXT," + // 2: content
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"SENDER_ID\" TEXT," + // 5: senderId
                "\"CHANNEL_NAME\" TEXT," + // 6: channelName
                "\"RECEIVER_ID\" TEXT," + // 7: receiverId
                "\"ORGAN_ID\" TEXT," + // 8: organ_id
                "\"MY_NICKNAME\" TEXT," + // 9: myNickname
                "\"OTHER_NICKNAME\" TEXT," + // 10: otherNickname
                "\"ISREAD\" INTEGER NOT NULL );"); // 11: isread
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageEntity entity) {
        // Resets every parameter to NULL first, so a null field that is skipped below is written
        // as NULL rather than keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        // A null long_id leaves parameter 1 NULL, so an insert gets its id from SQLite, which
        // updateKeyAfterInsert then copies back.
        Long long_id = entity.getLong_id();
        if (long_id != null) {
            stmt.bindLong(1, long_id);
        }

        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(2, chatType);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // Parameter numbers are the Properties ordinal plus one: createTime has ordinal 3 and
        // binds at 4, type has ordinal 4 and binds at 5.
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getType());

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(6, senderId);
        }

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(7, channelName);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(8, receiverId);
        }

        String organ_id = entity.getOrgan_id();
        if (organ_id != null) {
            stmt.bindString(9, organ_id);
        }

        String myNickname = entity.getMyNickname();
        if (myNickname != null) {
            stmt.bindString(10, myNickname);
        }

        String otherNickname = entity.getOtherNickname();
        if (otherNickname != null) {
            stmt.bindString(11, otherNickname);
        }
        // true is stored as 1 and false as 0; readEntity reads any nonzero value back as true.
        stmt.bindLong(12, entity.getIsread() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageEntity entity) {
        // Same bindings as the DatabaseStatement version but on the platform SQLiteStatement; a
        // column change must be made in both.
        stmt.clearBindings();

        Long long_id = entity.getLong_id();
        if (long_id != null) {
            stmt.bindLong(1, long_id);
        }

        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(2, chatType);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getType());

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(6, senderId);
        }

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(7, channelName);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(8, receiverId);
        }

        String organ_id = entity.getOrgan_id();
        if (organ_id != null) {
            stmt.bindString(9, organ_id);
        }

        String myNickname = entity.getMyNickname();
        if (myNickname != null) {
            stmt.bindString(10, myNickname);
        }

        String otherNickname = entity.getOtherNickname();
        if (otherNickname != null) {
            stmt.bindString(11, otherNickname);
        }
        stmt.bindLong(12, entity.getIsread() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key is read from
        // offset+0; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChatMessageEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the Properties ordinals; for example with offset 2, content
        // (ordinal 2) comes from cursor column 4 and isread (ordinal 11) from column 13.
        ChatMessageEntity entity = new ChatMessageEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // long_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.getLong(offset + 3), // createTime
                cursor.getInt(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // senderId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // channelName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // receiverId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // organ_id
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // myNickname
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // otherNickname
                cursor.getShort(offset + 11) != 0 // isread
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ChatMessageEntity entity, int offset) {
        // Refills an existing entity in place using the same column positions as the constructor
        // form above.
        entity.setLong_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setSenderId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReceiverId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrgan_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMyNickname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOtherNickname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // A stored 0 gives false and 1, or any other nonzero value, gives true.
        entity.setIsread(cursor.getShort(offset + 11) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatMessageEntity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowid SQLite reports for the insert is the
        // _id value, so the entity now carries its stored key.
        entity.setLong_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ChatMessageEntity entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if (entity != null) {
            return entity.getLong_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ChatMessageEntity entity) {
        // Unlike getKey there is no null check here, so passing a null entity throws
        // NullPointerException.
        return entity.getLong_id() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
