/*
 * Keeps one ChatRecord row per conversation id (organ_id), holding the channel name and the newest
 * createTime seen. ChatMessageDaoManager.getChatList iterates these rows to build the conversation
 * list. It uses the same pattern as the message manager: a lazily created singleton with one
 * DevOpenHelper, and a new DaoMaster and session on the writable database for each call. save adds
 * a row for an unseen organ_id, and rewrites an existing row only when the incoming message is
 * newer.
 */
package com.wzgiceman.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quatebex.gen.ChatRecordDao;
import com.quatebex.gen.DaoMaster;
import com.quatebex.gen.DaoSession;
import com.wzgiceman.dao.entity.ChatMessageEntity;
import com.wzgiceman.dao.entity.ChatRecord;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import java.util.List;

/**
 * 聊天记录 显示在ChatList列表
 */

public class ChatRecordDaoManager {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ChatRecordDaoManager db;
    private static final String dbName = "app_database";
    private Context context;
    private DaoMaster.DevOpenHelper openHelper;

    /**
     * The context comes from RxRetrofitApp.getApplication(), so the application must be set there
     * first.
     */
    public ChatRecordDaoManager() {
        context = RxRetrofitApp.getApplication();
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    /**
     * 获取单例
     */
    public static ChatRecordDaoManager getInstance() {
        if (db == null) {
            synchronized (ChatRecordDaoManager.class) {
                if (db == null) {
                    db = new ChatRecordDaoManager();
                }
            }
        }
        return db;
    }

    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        SQLiteDatabase db = openHelper.getReadableDatabase();
        return db;
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        SQLiteDatabase db = openHelper.getWritableDatabase();
        return db;
    }


    /**
     * 获取所有聊天对象
     */
    public List<ChatRecord> getAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatRecordDao dao = daoSession.getChatRecordDao();
        // Returns all conversation rows, with no ordering.
        List<ChatRecord> chatRecords = dao.queryBuilder().list();
        return chatRecords;
    }


    /**
     * 更新单条记录
     */
    public void updata(ChatRecord recordDo) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatRecordDao dao = daoSession.getChatRecordDao();
        // update matches the row by the key_id already on recordDo, so the record must come from a
        // query, not be freshly built.
        dao.update(recordDo);
    }

    /**
     * 保存消息记录
     */
    public void save(ChatMessageEntity entity) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatRecordDao dao = daoSession.getChatRecordDao();
        // Messages without an organ_id never create a conversation row.
        if (entity.getOrgan_id() == null) {
            return;
        }
        // Looks up the single row for this conversation id. save keeps at most one row per
        // organ_id.
        ChatRecord chatRecordEntity = dao.queryBuilder().where(ChatRecordDao.Properties.Organ_id.eq(entity.getOrgan_id())).unique();
        if (chatRecordEntity == null) {//不存在
            // key_id is left unset on the new record; only the name, the time and the conversation
            // id are copied from the message.
            ChatRecord chatRecordEntity1 = new ChatRecord();
            chatRecordEntity1.setChannelName(entity.getChannelName());
            chatRecordEntity1.setCreateTime(entity.getCreateTime());
            chatRecordEntity1.setOrgan_id(entity.getOrgan_id());
            dao.save(chatRecordEntity1);
        } else {//存在
            // Only a strictly newer message replaces the stored name and time. For example, with a
            // stored createTime of 100, an incoming 150 updates the row, while 100 or 90 leaves it
            // unchanged.
            if (chatRecordEntity.getCreateTime() < entity.getCreateTime()) {
                chatRecordEntity.setChannelName(entity.getChannelName());
                chatRecordEntity.setCreateTime(entity.getCreateTime());
                chatRecordEntity.setOrgan_id(entity.getOrgan_id());
                dao.insertOrReplace(chatRecordEntity);
            }
        }

    }


    /**
     * 清除列表全部记录
     */
    public void deleteAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatRecordDao dao = daoSession.getChatRecordDao();
        // Removes every conversation row but leaves the chat messages themselves.
        dao.deleteAll();
    }

}
