package com.ixrodex.mec2.ui.setting

/**
 * Keys whose string values equal their constant names.
 */
const val IS_FIRST_TIME = "IS_FIRST_TIME"
const val IS_FROM_GLOBAL = "IS_FROM_GLOBAL"
const val IS_UPDATE_PROFILE = "IS_UPDATE_PROFILE"
const val HIDE_TITLE_BAR = "HIDE_TITLE_BAR"
