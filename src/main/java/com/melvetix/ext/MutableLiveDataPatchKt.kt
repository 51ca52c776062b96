/*
 * Reads Int and Long LiveData values, giving zero where isNullOrZone holds.
 */
package com.melvetix.ext

import androidx.lifecycle.MutableLiveData
import com.melvetix.common.ext.isNullOrZone

fun MutableLiveData<Int>.get(): Int {
    return if (value.isNullOrZone()) 0 else value!!
}

/**
 * Both getters erase to one JVM signature, so this one needs a distinct JVM name.
 */
@JvmName("get_2")
fun MutableLiveData<Long>.get(): Long {
    return if (value.isNullOrZone()) 0L else value!!
}
