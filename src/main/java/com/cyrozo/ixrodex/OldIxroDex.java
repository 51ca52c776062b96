/*
 * Application base for the older code. It keeps a static instance and, while another application
 * is running, builds a substitute that wraps that application's context, so getApplication keeps
 * working. It also opens a greenDAO DaoMaster on first use, reads the current user, stores the
 * current meeting and returns the beacon manager.
 */
package com.cyrozo.ixrodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import pellara.widget.app.App;

import com.ixrodex.basic.BusinessApp;
import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.utils.GlobalHelper;
import com.v6.ui.test.V62Meeting;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.greendao.DaoMaster;
import com.cyrozo.ixrodex.greendao.Meeting;
import com.cyrozo.ixrodex.greendao.MeetingDao;

import org.altbeacon.beacon.BeaconManager;

/**
 * Application base of the older program: its user, its local database and its beacon manager.
 */
public class OldIxroDex extends App {
    private static OldIxroDex application;
    private DaoMaster daoMaster;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so code that runs during the parent's setup already finds
        // this instance.
        application = this;
        super.onCreate();
    }

    /**
     * Under the current program's Application (no OldIxroDex) one kept on its context answers for it.
     */
    public static OldIxroDex getApplication() {
        BusinessApp running = BusinessApp.instance();
        // Rebuilds when the cached instance is neither the running app nor a wrapper around it. On
        // the first call the field is null, so a wrapper is built; later calls reuse it while it
        // wraps the same app.
        if (application != running && (application == null || application.getBaseContext() != running)) {
            application = new OldIxroDex();
            // The context is attached directly, so the wrapper's Context calls go to the running
            // app; onCreate is not called on it here.
            application.attachBaseContext(running);
        }
        return application;
    }

    public static void openExternalUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android requires the new-task flag when an activity is started from a context that is
        // not an Activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openBrower(Context context, String url) {
        openExternalUrl(context, url);
    }

    public UserEntity getCurrentUser() {
        return GlobalHelper.INSTANCE.getUser();
    }

    /**
     * Synchronized, so concurrent first calls open the database only once.
     */
    public synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(this, "ixrodex-old.db", null).getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * The current meeting, stored in the local database as the last one selected.
     */
    public Meeting getLastSelectedMeeting() {
        V62Meeting current = CXGlobalTools.INSTANCE.getCurrentMeeting();
        // A null includeMemberPosts is stored as false.
        Meeting meeting = new Meeting(current.getId(), current.getName(), Boolean.TRUE.equals(current.getIncludeMemberPosts()));
        MeetingDao dao = getDaoMaster().newSession().getMeetingDao();
        // insertOrReplace overwrites the row with the same id, so repeated calls keep one row per
        // meeting; each call opens a new session.
        dao.insertOrReplace(meeting);
        return meeting;
    }

    public BeaconManager getBeaconManager() {
        return BeaconManager.getInstanceForApplication(this);
    }
}
