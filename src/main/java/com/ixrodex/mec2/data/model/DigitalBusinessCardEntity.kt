/*
 * Extension helpers that look up card fields by key and report whether any contact field is
 * enabled.
 */
package com.ixrodex.mec2.data.model

fun List<DigitalBusinessCardData>.getItemByKey(key: String) : DigitalBusinessCardData? {
    // Scans backwards, so with duplicate keys the last entry wins.
    for (i in this.indices.reversed() ) {
        val cell = this[i]
        if (cell.key.equals(key)) return cell
    }
    return null
}

fun List<DigitalBusinessCardData>.checkContactDetails() : Boolean {

    val contactKeyList = listOf("email", "phoneMobile", "phoneNum", "location", "linkedInURL")

    for(key in contactKeyList) {
        val item = getItemByKey(key)
        if (item != null && item.isEnabled) {
            return true
        }
    }
    return false
}
