/*
 * Holds one DAO per entity for a single session. The constructor clones each registered config and
 * gives the clone the requested identity scope. It then builds the DAO on that config and
 * registers it by entity class, so the base session's generic calls can find it. The getters
 * return those same DAO instances for the whole life of the session.
 */
package com.quatebex.gen;

import com.wzgiceman.dao.entity.ChatMessageEntity;
import com.wzgiceman.dao.entity.ChatRecord;
import com.wzgiceman.dao.entity.PushMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatMessageEntityDaoConfig;
    private final DaoConfig chatRecordDaoConfig;
    private final DaoConfig pushMessageEntityDaoConfig;

    private final ChatMessageEntityDao chatMessageEntityDao;
    private final ChatRecordDao chatRecordDao;
    private final PushMessageEntityDao pushMessageEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The map must come from a DaoMaster that registered all three DAO classes; a missing
        // entry makes get return null, and the clone call then throws.
        super(db);

        // The configs are cloned so that each session keeps its own identity scope.
        chatMessageEntityDaoConfig = daoConfigMap.get(ChatMessageEntityDao.class).clone();
        // The scope type decides whether this session's DAO caches the entities it loads, for
        // example one object per key with Session scope.
        chatMessageEntityDaoConfig.initIdentityScope(type);

        chatRecordDaoConfig = daoConfigMap.get(ChatRecordDao.class).clone();
        chatRecordDaoConfig.initIdentityScope(type);

        pushMessageEntityDaoConfig = daoConfigMap.get(PushMessageEntityDao.class).clone();
        pushMessageEntityDaoConfig.initIdentityScope(type);

        // Each DAO receives this session along with its own cloned config, so DAOs from different
        // sessions never share a cache.
        chatMessageEntityDao = new ChatMessageEntityDao(chatMessageEntityDaoConfig, this);
        chatRecordDao = new ChatRecordDao(chatRecordDaoConfig, this);
        pushMessageEntityDao = new PushMessageEntityDao(pushMessageEntityDaoConfig, this);

        // Registering by entity class lets the inherited insert, load and delete methods pick the
        // right DAO from the object passed in.
        registerDao(ChatMessageEntity.class, chatMessageEntityDao);
        registerDao(ChatRecord.class, chatRecordDao);
        registerDao(PushMessageEntity.class, pushMessageEntityDao);
    }

    public ChatMessageEntityDao getChatMessageEntityDao() {
        return chatMessageEntityDao;
    }

    public ChatRecordDao getChatRecordDao() {
        return chatRecordDao;
    }

    public PushMessageEntityDao getPushMessageEntityDao() {
        return pushMessageEntityDao;
    }

}
