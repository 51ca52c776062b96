/*
 * Email and phone, both nullable; meetings reuse this type through an alias, and it is parcelled
 * as Gson JSON.
 */
package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The support contact of the config.
 */
data class Support(
    var email: String? = null,
    var phone: String? = null
) : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<Support>()
    }
}
