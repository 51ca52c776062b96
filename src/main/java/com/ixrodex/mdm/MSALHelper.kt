/*
 * Every function here, and the upn and mAccessToken getters, calls error, so calling or reading
 * any of them throws IllegalStateException. Only errorEvent can be used: flowOf with no arguments
 * gives a flow that completes at once without emitting.
 */
package com.ixrodex.mdm

import android.app.Activity
import com.ixrodex.user.source.entities.UserEntity
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object MSALHelper {

    fun signIn(activity: Activity, onSuccess: () -> Unit) {
        error("This should never be called.")
    }

    fun signOut(activity: Activity, onSuccess: () -> Unit) {
        error("This should never be called.")
    }
    val errorEvent: Flow<String> = flowOf<String>()

    val upn : String
        get() {
            error("This should never be called.")
        }

    val mAccessToken: String
        get() {
            error("This should never be called.")
        }

    fun pushToken2Server(email: String, token: String): Single<UserEntity> {
        error("This should never be called.")
    }
}
