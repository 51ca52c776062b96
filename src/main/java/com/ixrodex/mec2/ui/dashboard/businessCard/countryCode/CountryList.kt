/*
 * Supplies the fixed country and dialing-code list shown by CountryListAdapter, with 16 entries
 * ordered by country name.
 */
package com.ixrodex.mec2.ui.dashboard.businessCard.countryCode

object CountryList {

    /**
     * Builds a new ArrayList on every call, so callers may change it freely. Canada and the United
     * States share +1.
     */
    fun setCountryList(): ArrayList<CountryItem> = arrayListOf(
        CountryItem("AU", "+61", "Australia"),
        CountryItem("BR", "+55", "Brazil"),
        CountryItem("CA", "+1", "Canada"),
        CountryItem("CN", "+86", "China"),
        CountryItem("FR", "+33", "France"),
        CountryItem("DE", "+49", "Germany"),
        CountryItem("IN", "+91", "India"),
        CountryItem("IE", "+353", "Ireland"),
        CountryItem("IT", "+39", "Italy"),
        CountryItem("JP", "+81", "Japan"),
        CountryItem("MX", "+52", "Mexico"),
        CountryItem("NL", "+31", "Netherlands"),
        CountryItem("SG", "+65", "Singapore"),
        CountryItem("ES", "+34", "Spain"),
        CountryItem("GB", "+44", "United Kingdom"),
        CountryItem("US", "+1", "United States")
    )
}
