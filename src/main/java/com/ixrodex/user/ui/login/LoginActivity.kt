package com.ixrodex.user.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixrodex.BuildConfig
import com.ixrodex.main.source.config.entities.Config
import com.ixrodex.mec.MecActivity
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.cxSendEmail
import com.melvetix.common.base.BasicActivity

/**
 * The sign-in screen: the SSO page on SSO builds, else the start page.
 */
class LoginActivity : BasicActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // Must run before the root is chosen, because enableSignup is read from this config.
        intent?.getParcelableExtra<Config>(LOGIN_ACTIVITY_CONFIG)?.let { GlobalHelper.config = it }

        // A root is loaded only on first creation; after a recreation the fragments are restored
        // rather than loaded again.
        if (savedInstanceState == null) {
            val root = when {
                BuildConfig.isSso -> LoginSSOFragment()
                GlobalHelper.config?.enableSignup == true -> LoginOrRegistrationFragment()
                else -> StartFragment()
            }
            loadRootFragment(android.R.id.content, root)
        }
    }

    companion object {
        const val LOGIN_ACTIVITY_CONFIG = "LOGIN_ACTIVITY_CONFIG"

        private var toDoLogin: BasicActivity.() -> Unit = { start(this) }
        private var toDoMEC: BasicActivity.() -> Unit = { MecActivity.start(this) }

        /**
         * "Help" on the sign-up page: writes to the support address of the config.
         */
        var todoContact: (BasicActivity) -> Unit = {
            it.cxSendEmail(GlobalHelper.config?.support?.email ?: "", "", "")
        }

        /**
         * Opens sign-in as the only screen of a new task.
         */
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, LoginActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK removes every other activity of the task, so
                // back cannot return to the screens left behind.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }

        fun setToDoLogin(block: BasicActivity.() -> Unit) {
            toDoLogin = block
        }

        fun setToDoMEC(block: BasicActivity.() -> Unit) {
            toDoMEC = block
        }

        fun toDoLogin(activity: BasicActivity) = activity.toDoLogin()

        fun toDoMEC(activity: BasicActivity) = activity.toDoMEC()
    }
}
