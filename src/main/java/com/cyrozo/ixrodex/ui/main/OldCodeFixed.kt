package com.cyrozo.ixrodex.ui.main

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Modifier

object OldCodeFixed {
    /**
     * A Gson that leaves out static and transient fields (Parcelable creators, caches), for
     * converting between the current and the old entities.
     */
    fun createSafeGson(): Gson = GsonBuilder()
        .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
        .create()
}
