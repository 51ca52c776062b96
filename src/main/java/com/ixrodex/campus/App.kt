/*
 * Sets up the app at start, skipping map and channel setup during a reboot, and registers the
 * callbacks that route screens after launch and login requests.
 */
package com.ixrodex.campus

import com.ixrodex.basic.BusinessApp
import com.ixrodex.map.CXMap
import com.ixrodex.mec.MecActivity
import com.ixrodex.notifications.push.NotificationHelper
import com.ixrodex.redirect.Reboot
import com.ixrodex.splash.launch.LaunchActivity
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.utils.GlobalHelper

class App : BusinessApp() {

    override fun onCreate() {
        super.onCreate()

        if (Reboot.isRebooting(this)) return

        CXMap.init(this)
        NotificationHelper.createChannels(this)

        businessPatch()
    }

    private fun businessPatch() {
        LaunchActivity.onAfterLaunch {
            // A non-null user counts as signed in, so the launch screen opens the MEC screen
            // instead of login, then finishes itself.
            if (GlobalHelper.user != null) {
                MecActivity.start(this)
            } else {
                LoginActivity.start(this)
            }
            finish()
        }
        LoginActivity.setToDoLogin {
            LoginActivity.start(this)
        }
        LoginActivity.setToDoMEC {
            MecActivity.start(this)
        }
    }

}
