/*
 * Gives Parcelable subclasses a copy made by serializing the object to JSON with Gson and parsing
 * it back into the runtime class.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcelable

import com.google.gson.Gson

abstract class CXParcelable : Parcelable {
    fun clone(): CXParcelable {
        val gson = Gson()
        // javaClass is the runtime subclass, so the copy has the caller's concrete type, and only
        // fields that Gson serializes are carried over.
        return gson.fromJson(gson.toJson(this), javaClass)
    }
}
