/*
 * Names the layout kinds a form entry can take; Gson maps the lowercase JSON strings to constants,
 * and UNKNOWN only by its own name.
 */
package com.ixrodex.ticket.gson

import com.google.gson.annotations.SerializedName

enum class STLayoutType(name: String){
    @SerializedName("list")
    LIST("list"),
    @SerializedName("iconlist")
    ICONLIST("iconlist"),
    @SerializedName("checkbox")
    CHECKBOX("checkbox"),
    @SerializedName("input")
    INPUT("input"),
    @SerializedName("text")
    TEXT("text"),
    @SerializedName("label")
    LABEL("label"),
    UNKNOWN("UNKNOWN");
}
