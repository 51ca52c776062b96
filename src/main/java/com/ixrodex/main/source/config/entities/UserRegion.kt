package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * A region the user may sign in to.
 */
data class UserRegion(
    var id: String? = null,
    var name: String? = null,
    var apiHost: String? = null
) : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<UserRegion>()
    }
}
