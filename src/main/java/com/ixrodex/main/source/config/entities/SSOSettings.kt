/*
 * A field-less entity; JsonParcelable writes it as Gson JSON and the static CREATOR parses it
 * back.
 */
package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * Settings of one sign-in provider.
 */
class SSOSettings : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<SSOSettings>()
    }
}
