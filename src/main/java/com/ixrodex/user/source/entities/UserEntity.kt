/*
 * Extends BasicUserEntity with account fields and makes it Parcelable. The base class reads and
 * writes its own parcel data first, then this class handles its fields in one fixed order.
 * Nullable flags are written as 1 only when true, so after a round trip a null flag comes back as
 * false. toDataUser copies profile fields into an immutable snapshot. Top-level extensions derive
 * flags from role, the global user or the global config.
 */
package com.ixrodex.user.source.entities

import android.os.Parcel
import android.os.Parcelable
import com.ixrodex.basic.BasicUserEntity
import com.google.gson.annotations.Expose
import com.ixrodex.main.source.config.entities.isSSOAccount
import com.ixrodex.utils.GlobalHelper

open class UserEntity : BasicUserEntity, Parcelable {


    var userId: String = ""
    var attendeeId: String = ""
    // Falls back to the base entity's email when no user email is set
    var useremail: String? = ""
        get() = if (field.isNullOrEmpty() && !email.isNullOrEmpty()) email!! else field

    var result: String = ""
    var error: String = ""
    var token: String = ""
    var msalToken: String = ""
    var countryFileName: String = ""
    var create_date: String = ""
    var resume: String = ""
    var imageData: String = ""

    /**
     * Under Gson's Expose-based exclusion, this flag is skipped in both directions of JSON, but it
     * is still written to parcels.
     */
    @Expose(deserialize = false, serialize = false)
    var beaconMsgToggle: Boolean? = null

    @Expose(deserialize = false, serialize = false)
    var socialMappingToggle: Boolean? = null

    var isAppAdmin: Boolean? = null
    var isStudent: Boolean = false
    var notes: Boolean = false
    var isExempt: Boolean = false
    var isPreHire: Boolean? = null
    var isKioskUser: Boolean = false

    constructor() : super()


    /**
     * Must read fields in exactly the order writeToParcel writes them. A null string becomes "",
     * except useremail, which stays nullable.
     */
    constructor(parcel: Parcel) : super(parcel) {
        userId = parcel.readString() ?: ""
        attendeeId = parcel.readString() ?: ""
        useremail = parcel.readString()
        // Any nonzero byte means true, so a flag that was null when written is restored as false,
        // not null.
        beaconMsgToggle = parcel.readByte() != 0.toByte()
        socialMappingToggle = parcel.readByte() != 0.toByte()
        result = parcel.readString() ?: ""
        token = parcel.readString() ?: ""
        countryFileName = parcel.readString() ?: ""
        isAppAdmin = parcel.readByte() != 0.toByte()
        create_date = parcel.readString() ?: ""
        isStudent = parcel.readByte() != 0.toByte()
        resume = parcel.readString() ?: ""
        notes = parcel.readByte() != 0.toByte()
        imageData = parcel.readString() ?: ""
        isExempt = parcel.readByte() != 0.toByte()
        isPreHire = parcel.readByte() != 0.toByte()
        isKioskUser = parcel.readByte() != 0.toByte()
    }


    data class DataUser(
        val imageData: String,
        val firstName: String,
        val lastName: String,
        val title: String,
        val location: String,
        val company: String,
        val phoneNumber: String,
        val useremail: String,
        val bio: String,
        val isPhoneShown: Boolean,
        val allowEmail: Boolean,
        val receiveNotifications: Boolean? = null,
        val notifySurveys: Boolean,
        val notifyComments: Boolean,
        val notifyLikes: Boolean,
        val notifyFollowingComments: Boolean,
        val notifyFollowingLikes: Boolean,
        val shareMeridianLocation: Boolean,
        val isLinkedInShown: Boolean
    )


    /**
     * Android looks up a companion named CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Adding a field means writing it here and reading it in the parcel constructor at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        parcel.writeString(userId)
        parcel.writeString(attendeeId)
        parcel.writeString(useremail)
        parcel.writeByte(if (beaconMsgToggle == true) 1 else 0)
        parcel.writeByte(if (socialMappingToggle == true) 1 else 0)
        parcel.writeString(result)
        parcel.writeString(token)
        parcel.writeString(countryFileName)
        parcel.writeByte(if (isAppAdmin == true) 1 else 0)
        parcel.writeString(create_date)
        parcel.writeByte(if (isStudent == true) 1 else 0)
        parcel.writeString(resume)
        parcel.writeByte(if (notes) 1 else 0)
        parcel.writeString(imageData)
        parcel.writeByte(if (isExempt) 1 else 0)
        parcel.writeByte(if (isPreHire == true) 1 else 0)
        parcel.writeByte(if (isKioskUser) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings become "", while receiveNotifications keeps null.
     */
    fun toDataUser(): DataUser {
        return DataUser(
            imageData,
            firstName.orEmpty(),
            lastName.orEmpty(),
            title.orEmpty(),
            location.orEmpty(),
            company.orEmpty(),
            phoneNumber.orEmpty(),
            useremail.orEmpty(),
            bio.orEmpty(),
            isPhoneShown,
            allowEmail,
            receiveNotifications,
            notifySurveys,
            notifyComments,
            notifyLikes,
            notifyFollowingComments,
            notifyFollowingLikes,
            shareMeridianLocation,
            isLinkedInShown
        )
    }


}

/**
 * Reads GlobalHelper's current user rather than the receiver. It is true only when that user shows
 * LinkedIn and has a non-empty URL.
 */
val UserEntity?.isLinkedinAvailable: Boolean
    get() = GlobalHelper.user?.isLinkedInShown == true && !GlobalHelper.user?.linkedInURL.isNullOrEmpty()

/**
 * A null config makes the result false. A null receiver passes a null email to the config check.
 */
val UserEntity?.isSSOAccount: Boolean
    get() = GlobalHelper.config?.isSSOAccount(this?.email) == true

val UserEntity.isStudent: Boolean
    get() = role == "student"

val UserEntity.isRecruiter: Boolean
    get() = role == "recruiter"
