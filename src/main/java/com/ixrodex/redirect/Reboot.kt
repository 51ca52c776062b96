/*
 * Restarts the app through a helper activity. start creates rebooting.lock in the cache directory,
 * then launches RebootActivity with the target intent and the caller's process id as extras. The
 * activity deletes the lock, kills that pid, starts the target and exits its own process. While
 * the lock file exists, isRebooting reports a restart in progress.
 */
package com.ixrodex.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import com.melvetix.common.base.BasicActivity
import java.io.File

/**
 *
 * Reboot the application.
 *
 */
object Reboot {
    private const val FORCE_INTENT = "TO_INTENT"
    private const val FORCE_CLOSE_PID = "FORCE_CLOSE_PID"

    class RebootActivity : BasicActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            File(cacheDir.absolutePath, "rebooting.lock")
                .delete()

            val toIntent = intent.getParcelableExtra<Intent>(FORCE_INTENT)
                ?: run {
                    exit()
                    return
                }

            val pid = intent.getIntExtra(FORCE_CLOSE_PID, -1)
            Process.killProcess(pid)

            startActivity(toIntent)
            exit()
        }

        private fun exit() {
            finish()
            // Ends the running process right after finish, instead of leaving it alive in the
            // background.
            Runtime.getRuntime().exit(0)
        }
    }

    fun start(context: Context, toIntent: Intent) {
        val lock = File(context.cacheDir.absolutePath, "rebooting.lock")
        if (!lock.exists()) {
            lock.createNewFile()
        }
        // NEW_TASK together with CLEAR_TASK makes the target start a fresh task, discarding the
        // existing back stack.
        toIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        Intent(context, RebootActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(FORCE_INTENT, toIntent)
            putExtra(FORCE_CLOSE_PID, Process.myPid())
            context.startActivity(this)
        }
    }

    fun isRebooting(context: Context): Boolean {
        val lock = File(context.cacheDir.absolutePath, "rebooting.lock")
        return lock.exists()
    }
}
