/*
 * Runs the launch work in one lifecycle coroutine in this order: load the config, check the
 * version, complete the profile, then hand over through the replaceable afterLaunch block. Network
 * calls run on the IO dispatcher. Each call is wrapped in runCatching, so a failure only drops
 * that result and launch goes on. The app-lock setup is not run here; it is stored as
 * Mec2Activity's refresh listener for later.
 */
package com.ixrodex.splash.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import com.ixrodex.databinding.LaunchSplashBinding
import com.ixrodex.main.source.config.source.ConfigApi
import com.ixrodex.mec.MecActivity
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.user.ui.login.LoginFragment
import com.ixrodex.utils.AppUpdateDialog
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppBiometricManager
import unnamed.BiometricListener

/**
 * The launcher: shows the splash, sets up the app lock, applies the version gate, completes a
 * token-only user's profile, then hands over to the onAfterLaunch block.
 */
class LaunchActivity : BasicActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LaunchSplashBinding.inflate(layoutInflater).root)
        AppBiometricManager.initPreferences(this)
        // The reference is kept statically, so setupAppLock runs whenever Mec2Activity invokes it
        // with its home screen.
        Mec2Activity.onMec2RefreshListener = ::setupAppLock

        lifecycleScope.launch {
            // The config is fetched only while none is cached. A failed fetch leaves it null.
            GlobalHelper.config ?: runCatching {
                withContext(Dispatchers.IO) { ConfigApi().configSuspended() }
            }.getOrNull()?.also { GlobalHelper.config = it }
            // A failed version check yields null, which skips both update gates below.
            val version = runCatching { withContext(Dispatchers.IO) { ConfigApi().checkVersion() } }.getOrNull()
            // Below the minimum version, the coroutine ends after the dialog, so afterLaunch never
            // runs.
            if (version != null && version.isBelowMiniVersion(this@LaunchActivity)) {
                AppUpdateDialog.showBelowMiniDialog(this@LaunchActivity, version)
                return@launch
            }
            // Only a user who has a token but an empty userId gets a profile fetch. If the fetch
            // fails, the stored user stays. The push token is registered in both cases.
            GlobalHelper.user?.takeIf { it.userId.isEmpty() && it.token.isNotEmpty() }?.let { user ->
                runCatching { withContext(Dispatchers.IO) { UserApi().profile(user).blockingFirst() } }
                    .getOrNull()?.let { GlobalHelper.user = it }
                // Signed in by the SSO page: its token comes here, not through LoginFragment.onLoginSucceed.
                LoginFragment.registerPushToken()
            }
            if (version != null && version.isBelowLatestVersion(this@LaunchActivity)) {
                AppUpdateDialog.showBelowLatestDialog(this@LaunchActivity, version)
                // In this case the handoff waits for the dialog to be dismissed instead of running
                // right away.
                AppUpdateDialog.listenDismissEvent(this@LaunchActivity) { afterLaunch(this@LaunchActivity) }
                return@launch
            }
            afterLaunch(this@LaunchActivity)
        }
    }

    companion object {

        /**
         * The default opens the home screen when a user is stored and the login screen otherwise,
         * then finishes the launcher.
         */
        private var afterLaunch: LaunchActivity.() -> Unit = {
            if (GlobalHelper.user != null) MecActivity.start(this) else LoginActivity.start(this)
            finish()
        }

        /**
         * Sets what runs once the launch work is done, with the launch screen as receiver.
         */
        fun onAfterLaunch(block: LaunchActivity.() -> Unit) {
            // The block is held in the companion, so it replaces the default for every later
            // launch in the process.
            afterLaunch = block
        }

        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, LaunchActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context. CLEAR_TASK removes the
                // task's existing activities, so the launcher is left alone.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }

        /**
         * The biometric app lock of the home screen, asking again after config.appTimeout of
         * inactivity; a refused or disabled lock logs out.
         */
        private fun setupAppLock(home: BasicActivity) {
            // A missing config or timeout counts as 0, which leaves the lock off. The timeout is
            // multiplied by 1000 when passed on, e.g. 300 becomes 300000.
            val timeout = GlobalHelper.config?.appTimeout ?: 0
            if (timeout <= 0 || !AppBiometricManager.isAuthenticationEnabled()) return
            AppBiometricManager.initialize(home, object : BiometricListener {
                // A successful unlock needs no action here. Loading always reports complete, and
                // being logged in follows the stored user.
                override fun onSuccess(result: BiometricPrompt.AuthenticationResult) {}
                override fun onLogout() = SimpleRouter.ACTION_LOGOUT_SILENT.start(home)
                override fun isLoggedIn(): Boolean = GlobalHelper.user != null
                override fun isLoadingComplete(): Boolean = true
            }, timeout * 1000, "Unlock", "Confirm it's you", "Log out")
        }
    }
}
