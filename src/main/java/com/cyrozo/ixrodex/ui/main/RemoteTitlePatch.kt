package com.cyrozo.ixrodex.ui.main

import com.v6.utils.CXGlobalTools

/**
 * The title the backend configured for a page key, or null.
 */
fun getRemoteTitle(page: String): String? = CXGlobalTools.getConfig().remoteTitles?.get(page)?.takeIf { it.isNotEmpty() }
