/*
 * Admin-only screen that offers two actions for the current meeting: composing a notification, and
 * adding attendees through an in-app browser page. The static launcher records a click metric and
 * then starts the screen. onCreate builds the views and records a page view. onResume re-checks
 * the user's admin flag each time the screen comes to the front and closes the screen when the
 * flag is not set.
 */
package com.v6.ui.notification.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixrodex.browser.BrowserActivity;
import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.utils.GlobalHelper;
import com.melvetix.widget.title.TitleBar;
import com.v6.BaseActivity;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.Metric;
import com.cyrozo.ixrodex.ui.main.MainActivity;

public class AdminOptionsActivity extends BaseActivity {

    /**
     * Records the menu click with the current meeting id before starting the screen, so the metric
     * is committed even if onResume then closes it for a non-admin.
     */
    public static void toAdminOptionsActivity(Context mContext) {
        Metric.init()
                .clickAction(Metric.M_COMMUNITY_MENU_ADMIN, MainActivity.getMeetingId())
                .commit();
        mContext.startActivity(new Intent(mContext, AdminOptionsActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while reading the user is handled like a non-admin and closes the screen.
        try {
            UserEntity userEntity = GlobalHelper.INSTANCE.getUser();
            if (userEntity != null && userEntity.isAppAdmin()) {
                Log.d("isAppAdmin", "isAppAdmin");
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyrozo.ixrodex.R.layout.v6_activity_admin_options);
        TitleBar titleBar = findViewById(com.app.deprecated.R.id.title_bar);
        // The meeting name appears as minor title only when a meeting is set and that meeting is a
        // community.
        if (!CXGlobalTools.INSTANCE.isEmptyMeeting()) {
            if (CXGlobalTools.INSTANCE.getCurrentMeeting().isCommunity()) {
                titleBar.setMMinorTitle(CXGlobalTools.INSTANCE.getCurrentMeeting().getName());
            }
        }

        findViewById(com.cyrozo.ixrodex.R.id.to_send_notification).setOnClickListener(v -> {
            SendNotificationActivity.Companion.toSendNotificationActivity(AdminOptionsActivity.this);
        });
        findViewById(com.cyrozo.ixrodex.R.id.to_add_attendee).setOnClickListener(v -> {
            // The meeting id is read when the button is tapped, not when the screen is built.
            String meetingId = CXGlobalTools.INSTANCE.getCurrentMeeting().getId();
            BrowserActivity.Companion.start(AdminOptionsActivity.this, "https://kiosk-host.example/kiosk#/login-email?meetingId=" + meetingId, "Add Attendees", true, true, true, false);
        });
        Metric.init().viewPage("p_admin", MainActivity.getVId(), MainActivity.getMeetingId()).commit();
    }
}
