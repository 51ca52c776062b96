/*
 * In test mode, a long press on the profile avatar copies the signed-in user's token to the
 * clipboard and reports the outcome in a snackbar.
 */
package com.ixrodex.user.ui.profile

import android.view.View
import com.ixrodex.R
import com.ixrodex.prefs.isTestMode
import com.ixrodex.utils.GlobalHelper
import com.melvetix.ext.ClipboardUtils
import com.melvetix.ext.showSnackbar

private fun View.setupAvatarClickAction() {
    // Outside test mode no listener is set, so the avatar has no long-press action.
    if (!isTestMode()) return
    findViewById<View>(R.id.user_avatar)?.apply {
        setOnLongClickListener {
            // Keeps this text when there is no user or the user has no token.
            var message = "No token to copy"
            GlobalHelper.user?.token?.let { token ->
                ClipboardUtils.copyToClipboard(this@setupAvatarClickAction.context, "token", token)
                message = "Token copied to clipboard"
            }
            this@setupAvatarClickAction.showSnackbar(message)
            // Returning true marks the long press as handled.
            true
        }
    }
}

fun ProfileFragment.setupDebugActions(view: View) {
}
