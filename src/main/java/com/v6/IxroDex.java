/*
 * Application object that sets the app up at start. Unless a reboot is under way, it records
 * itself as the shared instance, runs the parent start-up, builds the API service and network
 * helper, and plugs two callbacks into the router and campus screens. Other code reaches it
 * through getInstance() or get(context). It supplies the API service, the cached user token,
 * resource lookups and the official-account check.
 */
package com.v6;

import android.app.Activity;
import android.content.Context;

import brolin.lib.network.NetworkUtils;

import com.aaaa_backup.AfterLauchKt;
import com.ixrodex.AppConfig;
import com.ixrodex.mec.MecActivity;
import com.ixrodex.redirect.Reboot;
import com.ixrodex.redirect.RouterActivity;
import com.v6.data.CxApiServices;
import com.v6.data.RemoteHelper;
import com.v6.ui.start.StartActivity;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.ui.main.BusineessPatchKt;

public class IxroDex extends OldIxroDex {
    /**
     * Set in onCreate before the parent's onCreate runs, and stays null while a reboot skips
     * start-up.
     */
    private static IxroDex instance;
    CxApiServices appServices;
    /**
     * 用户当前activity
     */
    private Activity topActivity;

    private String mToken;
    /**
     * Returns the service built in onCreate, or builds one on first use if onCreate never set it,
     * as after the reboot return.
     */
    public CxApiServices getApiServices() {
        if (appServices == null) {
            appServices = RemoteHelper.INSTANCE.provideCxApiService();
        }
        return appServices;
    }


    public static IxroDex getInstance() {
        return instance;
    }

    /**
     * The cast holds only while this class is the app's declared application class; otherwise it
     * throws ClassCastException.
     */
    public static IxroDex get(Context context) {
        return (IxroDex) context.getApplicationContext();
    }


    public String getToken() {
        // Read once from the current user and then kept. Nothing here clears mToken, so a later
        // change of user does not change the returned token.
        if (mToken == null) {
            mToken = getCurrentUser().getToken();
        }
        return mToken;
    }
    @Override
    public void onCreate() {
         // During a reboot none of the set-up below runs, including the instance assignment.
         if (Reboot.INSTANCE.isRebooting(this)) {
             return;
         }
        AfterLauchKt.onAfterLaunch();
        // Assigned before super.onCreate(), so getInstance() already returns this object while the
        // parent's start-up runs.
        instance = this;
        super.onCreate();
        appServices = RemoteHelper.INSTANCE.provideCxApiService();
        NetworkUtils.Companion.instance().init(this);
        BusineessPatchKt.initEvent();
        // The Kotlin callbacks expect a Unit result, so the Java lambdas return null.
        RouterActivity.Companion.setSetRouterBeforeWorks(activity -> {
            BusineessPatchKt.campusPatch(activity);
            return null;
        });
        // The campus step after sign-in is the older program's own start.
        MecActivity.Companion.setTodoStartMec((context, isPreUser) -> {
            StartActivity.start(context);
            return null;
        });

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static boolean getBoolean(int resId) {
        return getApplication().getResources().getBoolean(resId);
    }

    public static String getStringFromRes(int resId) {
        return getApplication().getResources().getString(resId);
    }



    public boolean isOfficialAccount() {
        String s = CXGlobalTools.INSTANCE.getCurrentUser().getUseremail().toLowerCase();
        if (s.endsWith("@vendor.example") ) {
            return true;
        }
        String[] internal_mails = AppConfig.INSTANCE.getINTERNAL_MAIL();
        for (String mail:
             internal_mails) {
            if (s.endsWith(mail)) {
                return true;
            }
        }
        return false;
    }
}
