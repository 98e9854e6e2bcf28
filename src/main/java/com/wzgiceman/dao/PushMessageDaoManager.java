/*
 * Records push messages and tracks which of them have been read. It uses a lazily created
 * singleton with one DevOpenHelper on "app_database". getDao builds a fresh DaoMaster and session
 * each time it is called, so setIsRead and getUnReadNum open several sessions in one call. Unread
 * lookups filter on isRead == false, optionally with a type. Marking a message read rewrites every
 * row carrying that pushId.
 */
package com.wzgiceman.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quatebex.gen.DaoMaster;
import com.quatebex.gen.DaoSession;
import com.quatebex.gen.PushMessageEntityDao;
import com.wzgiceman.dao.entity.PushMessageEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import java.util.List;

/**
 * 推送消息记录
 */

public class PushMessageDaoManager {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static PushMessageDaoManager db;
    private static   final String dbName = "app_database";
    private Context context;
    private DaoMaster.DevOpenHelper openHelper;

    public PushMessageDaoManager() {
        context = RxRetrofitApp.getApplication();
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    /**
     * 获取单例
     */
    public static PushMessageDaoManager getInstance() {
        if (db == null) {
            synchronized (PushMessageDaoManager.class) {
                if (db == null) {
                    db = new PushMessageDaoManager();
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
     * 获取Dao
     */
    private PushMessageEntityDao getDao() {
        // A new session is built on every call, so entities from two getDao calls are not shared
        // through a cache.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        PushMessageEntityDao dao = daoSession.getPushMessageEntityDao();
        return dao;
    }


    /**
     * 保存单条数据
     */
    public void save(PushMessageEntity entity) {
        getDao().save(entity);
    }

    /**
     * 更新单条消息
     */
    public void upData(PushMessageEntity entity) {
        // The row is matched by the entity's key, so the entity must already be stored.
        getDao().update(entity);
    }


    /**
     * 获取所有未读消息
     */
    public List<PushMessageEntity> getAllUnReadMsg() {
        // Unread means isRead is false. A PushMessageEntity made with the no-arg constructor
        // starts that way.
        return  getDao().queryBuilder().where(PushMessageEntityDao.Properties.IsRead.eq(false)).build().list();
    }

    /**
     * 获取推送未读消息数
     * [0] 类型1010
     * [1] 类型1020
     * [2] 类型2010
     */
    public int[] getUnReadNum(){
        // This runs three separate queries. The counts appear in the order 1010, 1020, 2010, and
        // unread messages of any other type are not counted.
        return new int[]{
                getUnReadNumForTypr(1010).size(),
                getUnReadNumForTypr(1020).size(),
                getUnReadNumForTypr(2010).size()};
    }


    /**
     * 获取指定类型的未读信息
     */
    public List<PushMessageEntity> getUnReadNumForTypr(int type) {
        // The full list is loaded even when the caller only needs its size.
        return  getDao().queryBuilder().where(PushMessageEntityDao.Properties.Type.eq(type),PushMessageEntityDao.Properties.IsRead.eq(false)).build().list();
    }

    /**
     * 阅读消息
     */
    public void setIsRead(String id) {
        // Every row with this pushId is marked read, so duplicates stored under one pushId are all
        // updated. An unknown id changes nothing.
        List<PushMessageEntity> pushMessageEntities=  getDao().queryBuilder().where(PushMessageEntityDao.Properties.PushId.eq(id)).build().list();
        for (int i=0;i<pushMessageEntities.size();i++){
            pushMessageEntities.get(i).setIsRead(true);
            // Each row is written back through upData, which opens another session.
            upData(pushMessageEntities.get(i));
        }
    }
}
