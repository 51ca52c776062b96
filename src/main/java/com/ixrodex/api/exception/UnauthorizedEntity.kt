package com.ixrodex.api.exception

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The authorization page to open for an unauthorized response.
 */
@Parcelize
data class UnauthorizedEntity(val url: String? = null, val message: String? = null) : Parcelable
