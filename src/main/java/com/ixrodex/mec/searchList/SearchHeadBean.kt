package com.ixrodex.mec.searchList

/**
 * Header of the MEC search results.
 */
class SearchHeadBean(val hasResult: Boolean)
