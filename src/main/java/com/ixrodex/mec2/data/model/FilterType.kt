/*
 * Two filter kinds; each one's Gson serialized name equals its n string.
 */
package com.ixrodex.mec2.data.model

import com.google.gson.annotations.SerializedName

enum class FilterType (val n : String) {
    @SerializedName("check")
    Check("check"),
    @SerializedName("radio")
    Radio("radio")
}
