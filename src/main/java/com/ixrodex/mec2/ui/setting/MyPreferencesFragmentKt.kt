/*
 * Declares bundle argument keys and a skip marker for this package.
 */
@file:JvmName("MyPreferencesFragmentKt")

package com.ixrodex.mec2.ui.setting

const val ARG_TYPE = "bundle.extra.arg_type"

const val SKIP_IT = "skip_it"

const val SYNC_EVENT_COMMUNITY_KEY = "SYNC_EVENT_COMMUNITY_KEY"
