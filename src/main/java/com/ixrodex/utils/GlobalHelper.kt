package com.ixrodex.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrodex.BuildConfig
import com.ixrodex.R
import com.ixrodex.main.source.config.entities.Config
import com.ixrodex.main.source.config.entities.UserRegion
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.mec2.data.model.MySitesEntity
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.utils.gps.addCampusGeoFencing
import com.melvetix.Infrastructure
import com.melvetix.common.ext.string
import com.melvetix.widget.dialog.CXDialog
import io.paperdb.Paper

/**
 * The signed-in user, the chosen meeting (campus), the meeting list and the server config. Each is
 * kept in memory and in Paper (as JSON), so a restarted process reads them back with restore().
 */
object GlobalHelper {

    interface OnMeetingSwitchListener {
        fun onMeetingChanged(old: Meeting?, meeting: Meeting?)
    }

    private const val BOOK = "global_helper"
    private const val KEY_USER = "user"
    private const val KEY_MEETING = "meeting"
    private const val KEY_MEETINGS = "meetings"
    private const val KEY_CONFIG = "config"
    private const val KEY_REGION = "user_region"
    private const val KEY_COMPLETE_PROFILE = "has_complete_profile"
    private const val KEY_SORTED_SITES = "sorted_sites"
    private const val KEY_EVENTS = "has_set_events_"
    private const val KEY_COMMUNITY = "has_set_community_"

    private val gson = Gson()
    private val meetingSwitchListeners = mutableListOf<OnMeetingSwitchListener>()

    @get:JvmName("userProp")
    @set:JvmName("userPropSet")
    var user: UserEntity? = null
        set(value) {
            field = value
            save(KEY_USER, value)
        }

    fun getUser(): UserEntity? = user

    fun setUser(user: UserEntity?) {
        this.user = user
    }

    @get:JvmName("meetingProp")
    @set:JvmName("meetingPropSet")
    var meeting: Meeting? = null
        set(value) {
            val old = field
            field = value
            save(KEY_MEETING, value)
            if (old?.id != value?.id) {
                meetingSwitchListeners.toList().forEach { it.onMeetingChanged(old, value) }
            }
        }

    fun getMeeting(): Meeting? = meeting

    fun setMeeting(meeting: Meeting?) {
        this.meeting = meeting
    }

    var meetings: List<Meeting>? = null
        set(value) {
            field = value
            save(KEY_MEETINGS, value)
            // Known meetings (read back at application start, loaded at home start) get their campus fences.
            if (value != null) Infrastructure.application.addCampusGeoFencing()
        }

    @get:JvmName("configProp")
    @set:JvmName("configPropSet")
    var config: Config? = null
        set(value) {
            field = value
            save(KEY_CONFIG, value)
        }

    fun getConfig(): Config? = config

    /**
     * True while Mec2Activity is shown; the cx-meeting header is then left to each call.
     */
    var mec2ActivityActive: Boolean = false

    fun isMec2ActivityActive(): Boolean = mec2ActivityActive

    /**
     * Reads back what the last process saved. BusinessApp calls it once Paper is set up.
     */
    fun restore() {
        user = read(KEY_USER, UserEntity::class.java)
        meetings = read<List<Meeting>>(KEY_MEETINGS, object : TypeToken<List<Meeting>>() {}.type)
        config = read(KEY_CONFIG, Config::class.java)
        meeting = read(KEY_MEETING, Meeting::class.java)
    }

    /**
     * Makes the meeting of the chosen site the current one.
     */
    fun updateMeeting(site: MySitesEntity) {
        meetings?.firstOrNull { it.id == site.id }?.let { meeting = it }
    }

    fun addOnMeetingSwitchListener(listener: OnMeetingSwitchListener) {
        if (!meetingSwitchListeners.contains(listener)) meetingSwitchListeners.add(listener)
    }

    fun hasCompleteProfile(email: String?) =
        !email.isNullOrEmpty() && Paper.book(BOOK).read(KEY_COMPLETE_PROFILE, HashSet<String>())!!.contains(email.lowercase())

    fun addHasCompleteProfile(email: String?) {
        if (email.isNullOrEmpty()) return
        val emails = Paper.book(BOOK).read(KEY_COMPLETE_PROFILE, HashSet<String>())!!
        emails.add(email.lowercase())
        Paper.book(BOOK).write(KEY_COMPLETE_PROFILE, emails)
    }

    fun hasSetEvents(): Boolean = Paper.book(BOOK).read(KEY_EVENTS + userKey(), false)!!

    fun hasSetCommunity(): Boolean = Paper.book(BOOK).read(KEY_COMMUNITY + userKey(), false)!!

    fun finishEvents(done: Boolean) {
        Paper.book(BOOK).write(KEY_EVENTS + userKey(), done)
    }

    fun finishCommunity(done: Boolean) {
        Paper.book(BOOK).write(KEY_COMMUNITY + userKey(), done)
    }

    fun isPrehireOrKioskUser(): Boolean = user?.isPreHire == true || user?.isKioskUser == true

    /**
     * The venue ids of the current meeting's map, from its comma-separated buildId.
     */
    fun zentaRioVenueIds(): Collection<Int> =
        meeting?.buildId?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()

    fun usingMultiVenue(): Boolean = meeting?.useMultiLocation == true

    /**
     * Without an indoor location service the map only draws routes.
     */
    fun justRoutingPath(): Boolean = BuildConfig.isNoneloservice

    fun saveUserRegion(region: UserRegion?) {
        save(KEY_REGION, region)
    }

    /**
     * Forgets the signed-in state on logout: user, meetings, config and the per-user flags.
     */
    fun notiyCleanCache() {
        user = null
        meeting = null
        meetings = null
        config = null
        mec2ActivityActive = false
        Paper.book(BOOK).destroy()
    }

    /**
     * The saved order of site ids on My Day (empty until one is saved).
     */
    fun getSortedSites(): List<String> = Paper.book(BOOK).read(KEY_SORTED_SITES, ArrayList<String>())!!

    fun getDefaultCampus(): String? = user?.homeCampus?.takeIf { it.isNotEmpty() }

    /**
     * Asks before leaving the app for the online meeting; onOk runs on Join.
     */
    fun showPinDialog(ctx: Context, onOk: () -> Unit) {
        val activity = ctx as? FragmentActivity
        if (activity == null) {
            onOk()
            return
        }
        CXDialog(activity)
            .message(ctx.string(R.string.spaces2_join_online_meeting_tips))
            .onPositive(R.string.spaces2_join_online_meeting) {
                dismiss()
                onOk()
            }
            .onNegative(R.string.Close) {
                dismiss()
            }
            .show()
    }

    private fun userKey(): String = user?.useremail?.lowercase() ?: ""

    private fun save(key: String, value: Any?) {
        runCatching {
            if (value == null) Paper.book(BOOK).delete(key) else Paper.book(BOOK).write(key, gson.toJson(value))
        }.onFailure { it.printStackTrace() }
    }

    private fun <T> read(key: String, type: java.lang.reflect.Type): T? = runCatching {
        Paper.book(BOOK).read<String>(key)?.let { gson.fromJson<T>(it, type) }
    }.getOrNull()
}
