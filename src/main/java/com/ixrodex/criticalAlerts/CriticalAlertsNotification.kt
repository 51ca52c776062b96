/*
 * Asks once whether critical alerts may interrupt, and sets the critical alerts channel importance
 * to match the answer. Showing depends on a config switch, the stored setting, an in-memory flag
 * and a Paper-stored flag; either button marks the question as asked, then raises or silences the
 * channel.
 */
package com.ixrodex.criticalAlerts

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.notifications.push.NotificationConst
import com.ixrodex.utils.GlobalSetting
import com.melvetix.Infrastructure
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.string
import com.melvetix.widget.dialog.CXDialog
import io.paperdb.Paper

class CriticalAlertsNotification {

    /**
     * Blocks a second dialog while one is open; onDismiss clears it.
     */
    private var isShowing = false

    fun showPermissionDialogIfNeeded(context: BasicActivity) {
        if (!AppConfig.isOpenCriticalAlerts) return
        // A missing setting returns here just like a disabled one.
        val isEnabled = GlobalSetting.criticalAlert()?.value ?: return
        if (!isEnabled) return
        if (isShowing) return

        val shouldShowCriticalAlertsPermissionsRequest = try {
            Paper.init(Infrastructure.application)
            Paper.book().read<Boolean>(SHOULD_ASK_FOR_PERMISSION)
        } catch (e: Exception) {
            Paper.book().delete(SHOULD_ASK_FOR_PERMISSION)
            null
        }
        // No stored value means the user has not been asked yet
        if (shouldShowCriticalAlertsPermissionsRequest == false) return
        show(context)
    }

    private fun show(context: BasicActivity) {
        isShowing = true
        // The app name is wrapped in double quotes inside the title.
        CXDialog(context)
            .title(context.getString(R.string.critical_alert_dialog_title, "\"" + context.string(R.string.app_name) + "\""))
            .message(context.getString(R.string.critical_alert_dialog_message))
            .onNegative(context.getString(R.string.critical_alert_dialog_btn_dont_allow)) {
                // Declining records the answer and silences the channel with the default
                // importance.
                onDismiss()
                updateNotificationPriorityUpdate(context)
                dismiss()
            }.onPositive(context.getString(R.string.critical_alert_dialog_btn_allow)) {
                onDismiss()
                updateNotificationPriorityUpdate(context, NotificationManager.IMPORTANCE_HIGH)
                dismiss()
            }.show()
    }

    private fun onDismiss() {
        isShowing = false
        Paper.init(Infrastructure.application)
        Paper.book().write(SHOULD_ASK_FOR_PERMISSION, false)
    }

    /**
     * The default, IMPORTANCE_NONE, silences the channel. Nothing changes if the channel does not
     * exist.
     */
    private fun updateNotificationPriorityUpdate(context: BasicActivity, importance: Int = NotificationManager.IMPORTANCE_NONE) {
        val notificationManager = NotificationManagerCompat.from(context.applicationContext)
        // Importance is applied by passing the changed channel back to createNotificationChannel.
        notificationManager.getNotificationChannel(NotificationConst.criticalAlertsChannel)
            ?.apply {
                this.importance = importance
            }?.also {
                notificationManager.createNotificationChannel(it)
            }
    }

    companion object {
        /**
         * Paper key whose stored value is only ever written as false, after either button.
         */
        private const val SHOULD_ASK_FOR_PERMISSION = "SHOULD_SHOW_ASK_CRITICAL_ALERTS_PERMISSION"
    }
}
