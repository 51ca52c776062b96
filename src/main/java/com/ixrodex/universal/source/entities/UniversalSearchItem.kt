/*
 * One search result row; string fields default to empty, while mapId, email and department are
 * nullable and default to null.
 */
package com.ixrodex.universal.source.entities

data class UniversalSearchItem(
    val dateTime: String = "",
    val image: String = "",
    val placemarkId: String = "",
    val action: String = "",
    val title: String = "",
    val scheduleId: String = "",
    val mapId: String? = null,
    val subtitle: String = "",
    val email: String? = null,
    val department: String? = null
)
