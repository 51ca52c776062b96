package com.ixrodex.mec2.data.source.network

/**
 * Top-level so every file in this package shares one page size of 20.
 */
val EVENTS_PAGE_SIZE = 20
