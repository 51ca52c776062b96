/*
 * Request body with nullable content types, filters and a preference notification flag, all
 * defaulting to null.
 */
package com.ixrodex.mec2.data.model

data class NewsRequestParam(
    var contentTypes: ArrayList<String>? = null,
    var filters: ArrayList<String>? = null,
    var sendPreferenceNotification: Boolean? = null,
)
