package com.ixrodex.mec.mainList

/**
 * The global directory row of the MEC list.
 */
class GlobalDirectoryBean(val name: String, val title: String, val icon: Int)
