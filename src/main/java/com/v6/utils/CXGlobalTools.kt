/*
 * Keeps app-wide session state behind static accessors: the current meeting, the latest config,
 * the terms version, the SSO flag and per-user campus choices. The current meeting is read from
 * GlobalHelper, converted through Gson, and mirrored to the Paper key "CURRENT_MEETING". Config
 * comes from Paper first and falls back to GlobalHelper. doLogout resets these stores together.
 */
package com.v6.utils

import android.app.NotificationManager
import android.content.Context
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.user.source.entities.isSSOAccount
import com.ixrodex.utils.GlobalHelper
import com.google.gson.Gson
import com.v6.IxroDex
import com.v6.data.response.ConfigRes
import com.v6.ui.test.V62Meeting
import com.cyrozo.ixrodex.http.Apis.UserApi
import io.paperdb.Paper

object CXGlobalTools {
    private var mCurrentMeeting: V62Meeting? = null

    // Captured once when the object is first loaded
    val meetingId: String = currentMeeting.id
    val meetingName: String? = currentMeeting.name

    val currentUser: UserEntity?
        get() {
            return GlobalHelper.getUser()
        }

    fun setCurrentUser(user: UserEntity) {
        GlobalHelper.setUser(user)
    }

    /**
     * Rebuilds the meeting on every read from GlobalHelper through a JSON round trip, then stores
     * it with resetCurrentMeeting. When GlobalHelper has no meeting, toJson gives "null", fromJson
     * returns null, and the !! throws and is caught. The null branch then persists a blank meeting
     * with id "".
     */
    val currentMeeting: V62Meeting
        get() {
            val mGson = Gson()
            try {
                mCurrentMeeting = mGson.fromJson(
                    mGson.toJson(
                        GlobalHelper.getMeeting()
                    ), V62Meeting::class.java
                )
                resetCurrentMeeting(mCurrentMeeting!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (mCurrentMeeting == null) {
                // Paper is initialised here before writing in the fallback path.
                Paper.init(IxroDex.getContext())
                mCurrentMeeting = V62Meeting()
                mCurrentMeeting!!.id = ""
                val book = Paper.book()
                book.write("CURRENT_MEETING", mCurrentMeeting!!)
                return mCurrentMeeting!!
            }
            return mCurrentMeeting!!
        }

    /**
     * An id of "" is the marker that isEmptyMeeting tests. Only the in-memory copy and Paper are
     * reset here.
     */
    fun clearCurrentMeeting() {
        mCurrentMeeting = V62Meeting()
        mCurrentMeeting!!.id = ""
        val book = Paper.book()
        book.write("CURRENT_MEETING", mCurrentMeeting!!)
    }

    fun resetCurrentMeeting(meeting: V62Meeting) {
        this.mCurrentMeeting = meeting
        // GlobalHelper is written only when the ids differ, so the getter's own reload does not
        // rewrite the meeting it just read.
        if (GlobalHelper.getMeeting()?.id != meeting.id) GlobalHelper.setMeeting(meetingConvert2New(meeting))
        val book = Paper.book()
        book.write("CURRENT_MEETING", mCurrentMeeting!!)
    }

    val isEmptyMeeting: Boolean
        get() = currentMeeting.getId() == ""


    /**
     * Uses the Paper cache first. On a miss, it converts GlobalHelper's config and caches it. The
     * default ConfigRes returned when both fail is not cached.
     */
    fun getConfig(): ConfigRes {
        val book = Paper.book()
        var configRes: ConfigRes? = book.safeRead("LATEST_CONFIG")

        if (configRes == null) {
            try {
                val mGson = Gson()
                configRes = mGson.fromJson(mGson.toJson(GlobalHelper.getConfig()), ConfigRes::class.java)
                if (configRes != null) {
                    updateConfig(configRes)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return configRes ?: ConfigRes()
    }

    //if this app is sso login
    fun useSSO(): Boolean {
        // SSO needs a non-empty suffix list and a non-empty link. Each getConfig call here
        // re-reads Paper.
        return !(getConfig().ssoSubffix == null || getConfig().ssoSubffix.size <= 0 || getConfig().ssoLink.isNullOrEmpty())
    }

    fun updateConfig(configRes: ConfigRes) {
        val book = Paper.book()
        book.write("LATEST_CONFIG", configRes)
    }


    fun getLocalTermVersion(): Float {
        val book = Paper.book()
        val version: Float? = book.safeRead("LOCAL_TERM_VERSION")
        // Returns 0 when no version has been stored.
        return version ?: 0.0f
    }

    fun setLocalTermVersion(latest: Float) {

        val book = Paper.book()
        book.write("LOCAL_TERM_VERSION", latest)
    }

    val isSSoLogin: Boolean
        get() = GlobalHelper.getUser().isSSOAccount

    fun setSsoLogin(ssoLogin: Boolean) {
        val book = Paper.book()
        book.write("isSsoLogin", ssoLogin)
    }

    fun hasSetVisibe(meetingId: String, userId: String) {
        val book = Paper.book()
        // The key concatenates both ids without a separator, e.g. meeting "m1" and user "u2" give
        // "visiblem1u2".
        book.write("visible$meetingId$userId", true)
    }

    val defaultCampus: String
        get() {
            val book = Paper.book()
            // With no current user, the null id's toString yields "null", so the key becomes
            // "null_default_campus".
            return book.read(currentUser?.userId.toString() + "_default_campus") ?: ""

        }

    fun saveDefaultCampus(meetingId: String) {
        val book = Paper.book()
        book.write(currentUser?.userId.toString() + "_default_campus", meetingId)
    }

    val rejectCampus: String
        get() {
            val book = Paper.book()
            return book.read(currentUser?.userId.toString() + "_reject_campus") ?: ""

        }

    fun saveRejectCampus(meetingId: String) {
        val book = Paper.book()
        book.write(currentUser?.userId.toString() + "_reject_campus", meetingId)
    }

    /**
     * Writing "" to both campus keys clears them for the current user. Afterwards all
     * notifications are cancelled and a background FCM token fetch is started.
     */
    fun doLogout(ctx: Context) {
        UserApi.logout(ctx)
        saveRejectCampus("")
        saveDefaultCampus("")
        clearCurrentMeeting()
        setSsoLogin(false)

        val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        LogoutAsyncTask().execute()
    }

    /**
     * Gson maps fields by name, so fields the target class lacks are dropped and fields it adds
     * get their defaults.
     */
    fun meetingConvert2New(old: V62Meeting): Meeting {
        val json = Gson().toJson(old)
        return Gson().fromJson(json, Meeting::class.java)
    }


    fun meetingConvert2Old(new: Meeting): V62Meeting {
        val json = Gson().toJson(new)
        return Gson().fromJson(json, V62Meeting::class.java)
    }

}
