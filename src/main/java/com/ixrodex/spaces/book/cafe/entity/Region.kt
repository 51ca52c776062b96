/*
 * Groups meetings under a region; name and list may both be null.
 */
package com.ixrodex.spaces.book.cafe.entity

data class Region (
    val name: String?,
    val meetings: List<Meeting>?
)
