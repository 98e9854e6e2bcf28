/*
 * Stores chat messages in the SQLite file "app_database" and reads them back per conversation. One
 * lazily created instance holds a DevOpenHelper, and every public method wraps the writable
 * database in a new DaoMaster and DaoSession, then takes the ChatMessageEntityDao from it. save
 * skips messages whose organ_id is null or whose organ_id and createTime pair is already stored.
 * getChatList walks the conversation rows kept by ChatRecordDaoManager and fetches the newest
 * message for each one.
 */
package com.wzgiceman.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quatebex.gen.ChatMessageEntityDao;
import com.quatebex.gen.DaoMaster;
import com.quatebex.gen.DaoSession;
import com.wzgiceman.dao.entity.ChatMessageEntity;
import com.wzgiceman.dao.entity.ChatRecord;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageDaoManager {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ChatMessageDaoManager db;
    /**
     * ChatRecordDaoManager and PushMessageDaoManager open the same file name, so all three
     * managers work on one database.
     */
    private static   final String dbName = "app_database";
    private Context context;
    private DaoMaster.DevOpenHelper openHelper;

    /**
     * The context comes from RxRetrofitApp, so the application must be registered there before the
     * first call. The constructor is public, so calling new directly gives a second helper on the
     * same file.
     */
    public ChatMessageDaoManager() {
        context = RxRetrofitApp.getApplication();
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    /**
     * 获取单例
     */
    public static ChatMessageDaoManager getInstance() {
        // The class lock is taken only while db is still null, and db is checked again inside it,
        // so two racing first calls build one instance.
        if (db == null) {
            synchronized (ChatMessageDaoManager.class) {
                if (db == null) {
                    db = new ChatMessageDaoManager();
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
     * 保存单条数据
     */
    public void save(ChatMessageEntity entity) {
        try {
            // Each call builds a fresh DaoMaster and session, so no entity cache carries over from
            // one call to the next.
            DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatMessageEntityDao dao = daoSession.getChatMessageEntityDao();
            // The null check runs before any query, so a message without a conversation id is
            // never stored.
            if(entity.getOrgan_id()==null){
                return;
            }
            // A message counts as already stored when both organ_id and createTime match. For
            // example, a second message with organ_id "7,9" and createTime 100 is not inserted
            // after the first.
            ChatMessageEntity entity1=dao.queryBuilder().where(ChatMessageEntityDao.Properties.Organ_id.eq(entity.getOrgan_id()),ChatMessageEntityDao.Properties.CreateTime.eq(entity.getCreateTime())).build().unique();
            if(entity1==null){
                dao.insertOrReplace(entity);
            }
        }catch (Exception e){
            // Any failure is only logged, and the message is not saved.
            Log.e("Rx","错误---------------------------->"+e);
        }
    }


    /**
     *  查询Channel消息
     */
    public List<ChatMessageEntity> getChatInfo(int chatType, String id) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatMessageEntityDao dao = daoSession.getChatMessageEntityDao();
        List<ChatMessageEntity> giftEntity2=new ArrayList();
        try {
            //组获取
            if (chatType == 0) {
                // Returns at most 20 rows. No ordering is applied, so the database decides which
                // 20 come back.
                giftEntity2 = dao.queryBuilder()
                        .where(ChatMessageEntityDao.Properties.Organ_id.eq(id)).limit(20).build().list();
            }
            //双方通信，两种id顺序都查询
            if (chatType == 1) {
                // id must hold two ids joined by a comma. "7,9" matches rows stored under "7,9" or
                // "9,7", up to 50 rows. An id without a comma makes index 1 throw; the catch below
                // then leaves the list empty.
                String lastMsgChatId[]=id.split(",");
                String chatId= lastMsgChatId[0]+","+lastMsgChatId[1];
                String chatId1=lastMsgChatId[1]+","+lastMsgChatId[0];
                giftEntity2 = dao.queryBuilder()
                        .whereOr(ChatMessageEntityDao.Properties.Organ_id.eq(chatId),ChatMessageEntityDao.Properties.Organ_id.eq(chatId1))
                        .limit(50)
                        .build()
                        .list();
            }
        } catch (Exception e) {

        }
        // A chatType other than 0 or 1, or a failed query, returns an empty list.
        return giftEntity2;
    }


    /**
     * 获取每个ChatId的最后一条消息
     */
    public List<ChatMessageEntity> getChatList() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatMessageEntityDao dao = daoSession.getChatMessageEntityDao();
        List<ChatMessageEntity> result=new ArrayList();
        // The result has one entry per ChatRecord, in the order getAll returns them.
        List<ChatRecord> recordEntitys=ChatRecordDaoManager.getInstance().getAll();
        for (int i=0;i<recordEntitys.size();i++){
            // Newest first with limit 1 picks the latest createTime. If a record has no matching
            // message, unique() yields null and that null is added to the list.
            result.add(dao.queryBuilder().where(ChatMessageEntityDao.Properties.Organ_id.eq(recordEntitys.get(i).getOrgan_id())).orderDesc(ChatMessageEntityDao.Properties.CreateTime).limit(1).build().unique());
        }
        return  result;
    }

    /**
     * 获取ChaetMessage所有的消息
     */
    public List<ChatMessageEntity> getAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatMessageEntityDao recordDao = daoSession.getChatMessageEntityDao();
        // Returns every stored message, with no filter or ordering.
        List<ChatMessageEntity> chatMessageEntityList=recordDao.queryBuilder().list();
        return chatMessageEntityList;
    }

    /**
     * 清除列表记录
     */
    public void deleteAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatMessageEntityDao recordDao = daoSession.getChatMessageEntityDao();
        // Clears only the message table. The ChatRecord rows that getChatList reads stay in place.
        recordDao.deleteAll();
    }

}
