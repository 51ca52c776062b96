package com.ixrodex.mec2.data.model

/**
 * rotationDuration is in seconds.
 */
data class BannerEntity(
    val action: String?,
    val title: String?,
    val img: String?,
    val rotationDuration: Long
)
