/*
 * Supplies subclasses with shared request context: a lazily created CxApiServices, the current
 * meeting and user fields, cache-control header values and a connectivity check. Meeting and user
 * fields are read once at construction, so later login or meeting changes are not seen, and
 * missing ones become empty strings.
 */
package com.cyrozo.ixrodex.temp

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.ixrodex.user.source.entities.UserEntity
import com.v6.IxroDex
import com.v6.data.CxApiServices
import com.v6.data.RemoteHelper
import com.v6.ui.test.V62Meeting
import com.v6.utils.CXGlobalTools

abstract class BaseApi {

    val context: IxroDex = IxroDex.getInstance()

    /**
     * Created on first access, not at construction.
     */
    val apiServices: CxApiServices by lazy {
        return@lazy RemoteHelper.provideCxApiService()
    }

    val meeting: V62Meeting? = CXGlobalTools.currentMeeting

    /** 當前會議 ID */
    val meetingId: String = this.meeting?.id ?: ""

    /** 當前用戶 */
    val user: UserEntity? = this.context.currentUser

    /** 當前用戶郵件 */
    val useremail: String = this.context.currentUser?.useremail ?: ""

    /** 當前用戶 Token */
    val token: String = context.currentUser?.token ?: ""

    val fromNetwork = "public, no-cache"

    /**
     * max-stale allows cached responses up to 2592000 seconds (30 days) old.
     */
    val fromCache = "public,  max-stale=" + 60 * 60 * 24 * 30

    /**
     * nanoTime is a monotonic count, not wall-clock time, so it only orders values within one
     * process run.
     */
    fun timestamp(): String {
        return "${System.nanoTime()}"
    }

    fun isNetworkAvailable(): Boolean {
        val context = IxroDex.getApp()
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                if (activeNetworkInfo.state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
        }
        return false
    }
}
