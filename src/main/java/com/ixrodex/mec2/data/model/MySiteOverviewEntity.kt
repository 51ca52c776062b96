/*
 * Holds one entry's title, icon, background and action, all optional except action, which defaults
 * to empty.
 */
package com.ixrodex.mec2.data.model

data class MySiteOverviewEntity(
        val title: String?= null,
        val icon: String?= null,
        val bg: String?= null,
        val action: String=""
)
