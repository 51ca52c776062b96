/*
 * Debug helpers for a login view group: they pre-tick the terms checkbox, and a logo tap or a
 * next-button long press flips the mock force-SSO flag.
 */
package com.ixrodex.user.ui.login

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.ixrodex.R
import com.ixrodex.mock.MockDb
import com.melvetix.ext.showSnackbar

private fun ViewGroup.setupTermsCheck() {
    findViewById<CheckBox>(R.id.step1_login_term_check)?.isChecked = true
}

private fun ViewGroup.setupForceSSOAction() {
    findViewById<View>(R.id.img_logo)?.setOnClickListener {
        toggleForceSSO()
    }
    // Returning true marks the long press as handled, so no ordinary click follows it.
    findViewById<View>(R.id.btn_next)?.setOnLongClickListener {
        toggleForceSSO()
        true
    }
}

private fun ViewGroup.toggleForceSSO() {
    val forceSSO = !MockDb.login.forceSSo
    MockDb.login.forceSSo = forceSSO
    showSnackbar("Force SSO = $forceSSO")
}

fun LoginPagerAdapter.setupDebugActions(view: ViewGroup) {
}
