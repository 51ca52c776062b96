/*
 * Carries a scanned tag's action, type, id, meeting fields and optional extended actions; all
 * fields are nullable, and only meetingId can be reassigned.
 */
package com.ixrodex.qrcode.cxQrcodeScan

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class QrcodeTagData(
    val action: String?,

    val inMeeting: Boolean?,

    val type: String?,

    val id:String?,

    var meetingId: String?,

    val actions: ArrayList<QrcodeExtendActions>?
) : Parcelable
