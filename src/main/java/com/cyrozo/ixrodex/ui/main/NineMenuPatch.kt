package com.cyrozo.ixrodex.ui.main

import com.ixrodex.redirect.SimpleRouter

/**
 * Opens the networking (Klik) page a push names, with the push's link as its argument.
 */
fun klik(activity: MainActivity, page: String, link: String?) {
    SimpleRouter.analysisUrl(activity, page, null, hashMapOf(page to (link ?: "")))
}
