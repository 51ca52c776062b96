/*
 * One country's code name, phone code and display name, each nullable and null by default.
 */
package com.ixrodex.mec2.ui.dashboard.businessCard.countryCode

data class CountryItem(
    val codeName: String? = null,
    val phoneCode: String? = null,
    val countryName: String? = null
)
