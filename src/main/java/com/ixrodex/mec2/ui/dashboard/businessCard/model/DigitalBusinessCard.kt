package com.ixrodex.mec2.ui.dashboard.businessCard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DigitalBusinessCard(
    var firstName: String = "",
    var lastName: String = "",
    var pronounce: String = "",
    var jobTitle: String = "",
    var department: String = "",
    var email: String = "",
    var phoneMobile: String = "",
    var phoneWork: String = "",
    var address: String = "",
    var linkedin: String = ""
) : Parcelable
