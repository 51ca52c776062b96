package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator
import androidx.databinding.BaseObservable

/**
 * An entry of a meeting's home icons or navigation menu.
 */
data class HomeIcons(
    var action: String? = null,
    var label: String? = null,
    var icon_id: String? = null,
    var count: Int = 0
) : BaseObservable(), JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<HomeIcons>()
    }
}
