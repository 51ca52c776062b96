/*
 * Shows non-cancelable update prompts and passes the user's refusal on to listeners. The two show
 * methods share versionDialog, so a new prompt is skipped while one is still showing. In both
 * prompts, the positive button opens the version's Android link with an ACTION_VIEW intent.
 * Choosing "no thanks" on the newer-version prompt emits on dismissEvent, which handlers
 * registered through listenDismissEvent collect in their activity's lifecycle scope.
 */
package com.ixrodex.utils

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.main.source.config.entities.CheckVersion
import com.melvetix.common.base.BasicActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/*
 * <pre>
 *
 * 功能名称：app升级弹窗工具
 * 功能描述：用于显示应用程序升级提示弹窗
 *
 * </pre>
 */
object AppUpdateDialog {

    private var versionDialog:Dialog? = null

    /**
     * With no replay, an emit that happens while nothing is collecting is lost, so listeners must
     * register before the user refuses.
     */
    private val dismissEvent = MutableSharedFlow<Unit>()
    fun listenDismissEvent(activity: BasicActivity?, action:(Unit)->Unit){
        activity?.lifecycleScope?.launchWhenCreated {
            dismissEvent.collectLatest { action(it) }
        }
    }

    fun showBelowMiniDialog(activity: BasicActivity, version: CheckVersion) {
        if (versionDialog?.isShowing == true) return
        activity.dialog {
            title("Uh oh")
            message(activity.getString(R.string.version_checking_too_old))
            onPositive(activity.getString(R.string.version_checking_update_now)) {
                goToUpdate(activity, version.androidLink)
            }
            setCancelable(false)
            show()
            versionDialog = this
        }
    }

    fun showBelowLatestDialog(activity: BasicActivity, version: CheckVersion){
        if (versionDialog?.isShowing == true) return
        activity.dialog{
            title("Uh oh")
            message(activity.getString(R.string.version_checking_found_new))
            setCancelable(false)
            onPositive(activity.getString(R.string.version_checking_update_now)) {
                goToUpdate(activity, version.androidLink)
            }
            onNoThanks {
                // emit is a suspending call, so it runs in a new main-thread scope instead of
                // directly in the click handler.
                CoroutineScope(Dispatchers.Main).launch {
                    dismissEvent.emit(Unit)
                }
                dismiss() }
            setCancelable(false)
            show()
            versionDialog = this
        }
    }

    fun showTermCheckingDialog(activity: BasicActivity, callback: () -> Unit) {
        // Runs the callback at once and shows no dialog.
        callback()
    }

    private fun goToUpdate(activity: BasicActivity, link: String?){
        activity.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(link)))
    }
}
