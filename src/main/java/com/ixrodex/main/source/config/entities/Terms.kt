package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Terms, policy and copyright texts and links shown on sign-in and in the footer.
 */
data class Terms(
    var privacyPolicyUiText: String? = null,
    var privacyPolicyLink: String? = null,
    var appTermsOfUseName: String? = null,
    var termsOfUseLink: String? = null,
    var appLoginAgreementContent: String? = null,
    var privacyPolicyTitle: String? = null,
    var appPrivacyPolicyLink: String? = null,
    var appPrivacyPolicyName: String? = null,
    var appTermsOfUseLink: String? = null,
    var copyright: Copyright = Copyright(),
    var link: String = ""
) : Parcelable {

    data class Copyright(var text: String? = null, var link: String = "")

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Terms> {
            override fun createFromParcel(parcel: Parcel): Terms =
                Gson().fromJson(parcel.readString(), Terms::class.java)

            override fun newArray(size: Int): Array<Terms?> = arrayOfNulls(size)
        }
    }
}
