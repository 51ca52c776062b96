package com.ixrodex.overview.source.entites

/**
 * The current announcement of a campus.
 */
data class Announcement(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var image: String? = null,
    var action: String? = null
)
