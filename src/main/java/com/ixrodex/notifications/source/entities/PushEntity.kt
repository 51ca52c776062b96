/*
 * Carries one push notification as string fields and passes it between Android components through
 * a Parcel. The parcel constructor reads fields in the same order writeToParcel writes them, so
 * both must change together. link2Page and link2Url split the link at its first colon, and
 * isMessage uses the page part to spot chat pushes.
 */
package com.ixrodex.notifications.source.entities

import android.os.Parcel
import android.os.Parcelable

class PushEntity : Parcelable{

    /**
     * Lets Android rebuild instances from a Parcel by delegating to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PushEntity> {
        override fun createFromParcel(parcel: Parcel): PushEntity = PushEntity(parcel)
        override fun newArray(size: Int): Array<PushEntity?> = arrayOfNulls(size)
    }

    /**
     * PushEntityMapper fills this with the whole input JSON when the parsed value is empty.
     */
    var rowMessage: String = ""

    var mid: String = ""
    var message: String = ""
    var title: String = "Notification"
    var type: String = ""
    var link: String = ""
    var pid: String = ""
    var img_url: String = ""
    var isMultiWorkFlow: String = "false"
    var action: String? = null
    constructor()

    // Missing values read back as empty strings, title and action included.
    constructor(parcel: Parcel) : this() {
        this.rowMessage = parcel.readString() ?: ""
        this.mid = parcel.readString() ?: ""
        this.message = parcel.readString() ?: ""
        this.title = parcel.readString() ?: ""
        this.type = parcel.readString() ?: ""
        this.link = parcel.readString() ?: ""
        this.pid = parcel.readString() ?: ""
        this.img_url = parcel.readString() ?: ""
        // A null action comes back as "", so a parcel round trip does not keep null.
        this.action = parcel.readString() ?: ""
        this.isMultiWorkFlow = parcel.readString() ?: ""
    }

    // Part of the link before the first ':', or the whole link.
    fun link2Page(): String {
        val i = link.indexOf(':')
        // Because i must be above 0, ":x" is returned whole, while "chat:42" gives "chat".
        if (i > 0) return link.substring(0, i)
        return link
    }

    // Part of the link after the first ':', or the whole link.
    fun link2Url(): String {
        val i = link.indexOf(':')
        // For "chat:42" this returns "42"; a link without a colon comes back unchanged.
        if (i > 0) return link.substring(i + 1)
        return link
    }


    /**
     * Write order must match the parcel constructor's read order, field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rowMessage)
        parcel.writeString(mid)
        parcel.writeString(message)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(link)
        parcel.writeString(pid)
        parcel.writeString(img_url)
        parcel.writeString(action)
        parcel.writeString(isMultiWorkFlow)
    }

    override fun describeContents(): Int {
        return 0
    }


}

/**
 * A chat message push: its link reads "chat:<userId>".
 */
fun PushEntity.isMessage(): Boolean = link2Page() == "chat" || link2Page() == "p_chat"
