/*
 * Extension helpers for reflective calls, null Booleans and map entry checks.
 */
package com.melvetix.ext

import com.melvetix.helper.JavaReflectHelper

fun Any.callRefMethod(methodName: String): Boolean {
    return JavaReflectHelper.callRefMethod(this, methodName)
}

fun Boolean?.toBooleanOrFalse() = this ?: false

fun HashMap<String, String>?.has(key: String, value: String): Boolean {
    // A null map yields false, since null never equals the non-null value.
    return this?.getOrDefault(key, "") == value
}
