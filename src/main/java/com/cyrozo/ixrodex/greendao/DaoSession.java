/*
 * Builds one greenDAO session over a SQLiteDatabase, with a DAO for each of five entity types. The
 * constructor copies each config from the passed map, gives the copy an identity scope of the
 * requested type, builds the DAO on that copy and registers it under its entity class. The getters
 * hand out those DAO instances, and clear empties all five identity scopes.
 */
package com.cyrozo.ixrodex.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the configs; their identity scopes are the ones clear empties.
     */
    private final DaoConfig meetingDaoConfig;
    private final DaoConfig noticationDaoConfig;
    private final DaoConfig attendeeDaoConfig;
    private final DaoConfig inboxItemDaoConfig;
    private final DaoConfig chatItemDaoConfig;

    private final MeetingDao meetingDao;
    private final NoticationDao noticationDao;
    private final AttendeeDao attendeeDao;
    private final InboxItemDao inboxItemDao;
    private final ChatItemDao chatItemDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning puts this session's identity scope on its own copy and leaves the map's shared
        // config untouched. If the map has no entry for a DAO class, get returns null and the
        // constructor throws NullPointerException.
        meetingDaoConfig = daoConfigMap.get(MeetingDao.class).clone();
        meetingDaoConfig.initIdentityScope(type);

        noticationDaoConfig = daoConfigMap.get(NoticationDao.class).clone();
        noticationDaoConfig.initIdentityScope(type);

        attendeeDaoConfig = daoConfigMap.get(AttendeeDao.class).clone();
        attendeeDaoConfig.initIdentityScope(type);

        inboxItemDaoConfig = daoConfigMap.get(InboxItemDao.class).clone();
        inboxItemDaoConfig.initIdentityScope(type);

        chatItemDaoConfig = daoConfigMap.get(ChatItemDao.class).clone();
        chatItemDaoConfig.initIdentityScope(type);

        meetingDao = new MeetingDao(meetingDaoConfig, this);
        noticationDao = new NoticationDao(noticationDaoConfig, this);
        attendeeDao = new AttendeeDao(attendeeDaoConfig, this);
        inboxItemDao = new InboxItemDao(inboxItemDaoConfig, this);
        chatItemDao = new ChatItemDao(chatItemDaoConfig, this);

        // Registration maps each entity class to its DAO so the base session's generic entity
        // methods can find it.
        registerDao(Meeting.class, meetingDao);
        registerDao(Notication.class, noticationDao);
        registerDao(Attendee.class, attendeeDao);
        registerDao(InboxItem.class, inboxItemDao);
        registerDao(ChatItem.class, chatItemDao);
    }
    
    /**
     * Only drops cached entities from the identity scopes; database rows are not touched.
     */
    public void clear() {
        meetingDaoConfig.getIdentityScope().clear();
        noticationDaoConfig.getIdentityScope().clear();
        attendeeDaoConfig.getIdentityScope().clear();
        inboxItemDaoConfig.getIdentityScope().clear();
        chatItemDaoConfig.getIdentityScope().clear();
    }

    public MeetingDao getMeetingDao() {
        return meetingDao;
    }

    public NoticationDao getNoticationDao() {
        return noticationDao;
    }

    public AttendeeDao getAttendeeDao() {
        return attendeeDao;
    }

    public InboxItemDao getInboxItemDao() {
        return inboxItemDao;
    }

    public ChatItemDao getChatItemDao() {
        return chatItemDao;
    }

}
