/*
 * Holds an app configuration record and carries it across Android Parcels, with the parcel code
 * written by hand. writeToParcel writes every field in one fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence, straight into the constructor's
 * positional parameters, so the writer, the reader and the parameter order must be changed
 * together. Nullable objects, object lists, nullable booleans and the map are each preceded by an
 * int flag: 0 for null, 1 for present. Lists and the map also carry an element count before their
 * contents. isMSALConfigAvailable checks that the Android MSAL settings are filled in.
 */
package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.ixrodex.spaces2.reservation.list.LabelsAndTexts

/**
 * Every parameter has a default, so Config() builds an empty configuration. The order of the
 * parameters matters because createFromParcel passes its values by position.
 */
data class Config(
    var multiRegion: List<UserRegion>? = null,
    var beaconSignal: Int = 0,
    var contentLabel: ContentLabel = ContentLabel(),
    var pageTitle: PageTitle = PageTitle(),
    var slideOutMenu: SlideOutMenu = SlideOutMenu(),
    var sparkLink: String = "",
    var ssoLink: String = "",
    var ssoCallbackScheme: String? = "",
    var ssoResetLink: String? = "",
    var ssoSubffix: ArrayList<String> = ArrayList<String>(),
    var pollColor: List<String>?=ArrayList<String>(),
    var support: Support = Support(),
    var terms: Terms = Terms(),
    var videoUploadUrl: String = "",
    var recruiterDomain: String = "",
    var studentDomain: String = "student.com",
    var videoStatusUrl: String = "",
    var releaseNotesLink:String="",
    var advanceBookingLimit:String="",
    var advanceRoomBookingLimit:String="",
    var contactTracingLimit: String? = null,
    var onlineMeeting: List<OnlineMeeting>? = null,
    var displayBookingRoomLimit:String="",
    var topCampusId:String?="",
    var ssoSettings: ArrayList<SSOSettings>? = null,
    var campus: Campus?=null,
    var cooldown: CoolDown?=null,
    var features: ArrayList<String>? = null,
    var iconMask: IconMask? = null,
    var syncKioskCampusId:String? = null,
    var enableSignup: Boolean?=null,
    var loginLabel: LoginLabel?=null,
    var labelsAndTexts: LabelsAndTexts?=null,
    var msalConfigAndroid: MsalConfigAndroid?=null,
    var msalConfigIOS: MsalConfigIOS?=null,
    var requirePolicyAcknowledgement: Boolean?=null,
    var appTimeout: Int = 0,
    var jibeVenueIdsToCache: Map<String,List<Int>>? = null,
    var msalConfigAndroidMultiEndpoint:  List<MsalConfigAndroid>?=null
): Parcelable {

    // Returns true only when msalConfigAndroid exists and its authorities,
    // authorization_user_agent, client_id and redirect_uri are all non-null; it checks for null
    // only and does not look at the values.
    fun isMSALConfigAvailable(): Boolean{
        return (msalConfigAndroid != null && msalConfigAndroid?.authorities != null && msalConfigAndroid?.authorization_user_agent!=null&&msalConfigAndroid?.client_id!=null&&msalConfigAndroid?.redirect_uri!=null)
    }

    // Each write here has a matching read in createFromParcel at the same position; inserting,
    // removing or reordering a write without doing the same there shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied into a local val so that the null check smart-casts it; a var
        // property cannot be smart-cast.
        val multiRegion = this.multiRegion
        if (multiRegion == null) {
            // 0 means absent, and the reader turns a 0 flag back into null. The reader treats any
            // other value as present.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes first so the reader knows how many elements to read; two regions are
            // written as 1, 2 and then the two element records.
            parcel.writeInt(multiRegion.size)
            for (element in multiRegion) {
                // Elements are written bare, with no per-element null flag or class name, so the
                // reader must call UserRegion.CREATOR directly for each one.
                element.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(beaconSignal)
        // writeParcelable also writes the class name, which the reader's readParcelable needs,
        // whereas pageTitle on the next line is written through its own writeToParcel and is read
        // with PageTitle.CREATOR; swapping one style for the other misaligns the stream.
        parcel.writeParcelable(contentLabel, flags)
        pageTitle.writeToParcel(parcel, flags)
        parcel.writeParcelable(slideOutMenu, flags)
        // These String fields are non-null here, and the reader unwraps them with !!, so a null
        // read at this point would throw.
        parcel.writeString(sparkLink)
        parcel.writeString(ssoLink)
        parcel.writeString(ssoCallbackScheme)
        parcel.writeString(ssoResetLink)
        // writeStringList accepts a null list, so pollColor needs no flag of its own;
        // createStringArrayList gives null back, and the reader keeps it nullable.
        parcel.writeStringList(ssoSubffix)
        parcel.writeStringList(pollColor)
        parcel.writeParcelable(support, flags)
        terms.writeToParcel(parcel, flags)
        parcel.writeString(videoUploadUrl)
        parcel.writeString(recruiterDomain)
        parcel.writeString(studentDomain)
        parcel.writeString(videoStatusUrl)
        parcel.writeString(releaseNotesLink)
        parcel.writeString(advanceBookingLimit)
        parcel.writeString(advanceRoomBookingLimit)
        // contactTracingLimit is nullable; writeString carries the null, and the reader leaves it
        // unwrapped.
        parcel.writeString(contactTracingLimit)
        val onlineMeeting = this.onlineMeeting
        if (onlineMeeting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(onlineMeeting.size)
            for (element in onlineMeeting) {
                element.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(displayBookingRoomLimit)
        parcel.writeString(topCampusId)
        val ssoSettings = this.ssoSettings
        if (ssoSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ssoSettings.size)
            for (element in ssoSettings) {
                element.writeToParcel(parcel, flags)
            }
        }
        val campus = this.campus
        if (campus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            campus.writeToParcel(parcel, flags)
        }
        val cooldown = this.cooldown
        if (cooldown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cooldown.writeToParcel(parcel, flags)
        }
        // features relies on writeStringList's own null handling, like pollColor.
        parcel.writeStringList(features)
        val iconMask = this.iconMask
        if (iconMask == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iconMask.writeToParcel(parcel, flags)
        }
        parcel.writeString(syncKioskCampusId)
        val enableSignup = this.enableSignup
        if (enableSignup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable Boolean takes two ints: false becomes 1, 0, true becomes 1, 1, and null
            // is a single 0.
            parcel.writeInt(if (enableSignup) 1 else 0)
        }
        val loginLabel = this.loginLabel
        if (loginLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loginLabel.writeToParcel(parcel, flags)
        }
        val labelsAndTexts = this.labelsAndTexts
        if (labelsAndTexts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            labelsAndTexts.writeToParcel(parcel, flags)
        }
        val msalConfigAndroid = this.msalConfigAndroid
        if (msalConfigAndroid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            msalConfigAndroid.writeToParcel(parcel, flags)
        }
        val msalConfigIOS = this.msalConfigIOS
        if (msalConfigIOS == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            msalConfigIOS.writeToParcel(parcel, flags)
        }
        val requirePolicyAcknowledgement = this.requirePolicyAcknowledgement
        if (requirePolicyAcknowledgement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (requirePolicyAcknowledgement) 1 else 0)
        }
        // appTimeout is a plain int with no flag because it cannot be null.
        parcel.writeInt(appTimeout)
        val jibeVenueIdsToCache = this.jibeVenueIdsToCache
        if (jibeVenueIdsToCache == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jibeVenueIdsToCache.size)
            // Each entry is written as the key string, the list size, then the ints; {"a": [3, 4]}
            // becomes 1, 1, "a", 2, 3, 4.
            for ((key, value) in jibeVenueIdsToCache) {
                parcel.writeString(key)
                parcel.writeInt(value.size)
                for (inner in value) {
                    parcel.writeInt(inner)
                }
            }
        }
        // This is the last field written, and createFromParcel reads it last as well; new fields
        // must be added at the same point in both.
        val msalConfigAndroidMultiEndpoint = this.msalConfigAndroidMultiEndpoint
        if (msalConfigAndroidMultiEndpoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(msalConfigAndroidMultiEndpoint.size)
            for (element in msalConfigAndroidMultiEndpoint) {
                element.writeToParcel(parcel, flags)
            }
        }
    }

    // 0 says the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so that Kotlin exposes it as the static CREATOR field, which
    // the Parcelable machinery looks up.
    companion object CREATOR : Parcelable.Creator<Config> {
        /**
         * Silences the warning for the unchecked map cast further down.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Config {
            // Each argument consumes the parcel in turn, and Kotlin evaluates arguments left to
            // right, so this list must follow the write order exactly.
            return Config(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The list is sized up front from the count just read.
                    val list = ArrayList<UserRegion>(size)
                    repeat(size) {
                        list += UserRegion.CREATOR.createFromParcel(parcel)
                    }
                    list
                },
                parcel.readInt(),
                parcel.readParcelable(Config::class.java.classLoader)!!,
                PageTitle.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(Config::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList(),
                parcel.readParcelable(Config::class.java.classLoader)!!,
                Terms.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<OnlineMeeting>(size)
                    repeat(size) {
                        list += OnlineMeeting.CREATOR.createFromParcel(parcel)
                    }
                    list
                },
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<SSOSettings>(size)
                    repeat(size) {
                        list += SSOSettings.CREATOR.createFromParcel(parcel)
                    }
                    list
                },
                if (parcel.readInt() == 0) null else Campus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CoolDown.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else IconMask.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                enableSignup = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else LoginLabel.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else LabelsAndTexts.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else MsalConfigAndroid.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else MsalConfigIOS.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // The map is read back as flag, entry count, then key, list size and ints for
                    // each entry, mirroring the writer.
                    val size = parcel.readInt()
                    // keys are stored as read, a missing key stays null
                    val map = LinkedHashMap<String?, List<Int>>(size)
                    // The map uses insertion order, so entries come back in the order they were
                    // written.
                    repeat(size) {
                        val key = parcel.readString()
                        val innerSize = parcel.readInt()
                        val list = ArrayList<Int>(innerSize)
                        repeat(innerSize) {
                            list += parcel.readInt()
                        }
                        map[key] = list
                    }
                    // The map is built with nullable keys and cast to the non-null key type
                    // declared for the field.
                    map as Map<String, List<Int>>
                },
                if (parcel.readInt() == 0) null else {
                    // The multi-endpoint list is read last, mirroring its position at the end of
                    // writeToParcel.
                    val size = parcel.readInt()
                    val list = ArrayList<MsalConfigAndroid>(size)
                    repeat(size) {
                        list += MsalConfigAndroid.CREATOR.createFromParcel(parcel)
                    }
                    list
                }
            )
        }

        /**
         * Returns an array of the requested length with every slot null, for the Parcel code to
         * fill.
         */
        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
