/*
 * Holds one extended action for a scanned QR code. Gson fills it from the JSON keys named in
 * SerializedName, and every field may be null.
 */
package com.ixrodex.qrcode.cxQrcodeScan

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class QrcodeExtendActions(
    @SerializedName("action_label")
    val actionLabel: String?,

    @SerializedName("action_ico")
    val actionIcon: String?,

    @SerializedName("action")
    val action: String?
) : Parcelable
