/*
 * Lists the property types. Gson maps the lowercase JSON names to these constants.
 */
package com.ixrodex.utils

import com.google.gson.annotations.SerializedName

enum class SettingType {
    @SerializedName("text")
    TEXT,

    @SerializedName("color")
    COLOR,

    @SerializedName("switch")
    SWITCH,

    @SerializedName("boolean")
    BOOLEAN,

    @SerializedName("array")
    ARRAY,

    /**
     * SettingItem uses OTHER when no type is given.
     */
    @SerializedName("other")
    OTHER;
}
