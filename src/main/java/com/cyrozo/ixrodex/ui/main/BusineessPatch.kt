package com.cyrozo.ixrodex.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixrodex.mec.MecActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.v6.ui.notification.admin.AdminOptionsActivity
import com.v6.ui.news.save.SavedFragment
import com.v6.ui.test.V62Meeting
import com.v6.utils.CXGlobalTools
import io.paperdb.Paper

/**
 * Installs the older program's pages on the router hooks: the saved-news page and the admin options.
 */
fun initEvent() {
    SimpleRouter.tempSavedItem = { SavedFragment.newInstance() }
    SimpleRouter.tempAdmin = { BasicActivity.availableActivity?.let { AdminOptionsActivity.toAdminOptionsActivity(it) }; null }
}

/**
 * Before the router works, a meeting kept by the older program becomes the current one when none
 * is chosen.
 */
fun campusPatch(activity: Activity) {
    if (GlobalHelper.meeting != null) return
    val old = Paper.book().read<V62Meeting>("CURRENT_MEETING") ?: return
    if (!old.id.isNullOrEmpty()) GlobalHelper.meeting = CXGlobalTools.meetingConvert2New(old)
}

/**
 * Opens the meeting selector as a new task.
 */
fun mecIntent(context: Context) {
    context.startActivity(
        Intent(context, MecActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}
