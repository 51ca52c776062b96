/*
 * Pairs a result string with optional tag data; both fields are nullable, and Parcelize makes it
 * parcelable.
 */
package com.ixrodex.qrcode.cxQrcodeScan

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class QrcodeResponse(
    val data: QrcodeTagData?,
    val result: String?
) : Parcelable
