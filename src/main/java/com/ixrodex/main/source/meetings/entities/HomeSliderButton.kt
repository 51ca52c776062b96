package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The slider button of a meeting's home.
 */
class HomeSliderButton : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<HomeSliderButton>()
    }
}
