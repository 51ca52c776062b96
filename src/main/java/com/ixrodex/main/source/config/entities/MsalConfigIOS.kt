package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The iOS MSAL block of the config; unused on Android.
 */
class MsalConfigIOS : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<MsalConfigIOS>()
    }
}
