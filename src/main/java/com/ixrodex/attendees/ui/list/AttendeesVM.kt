/*
 * Holds the attendee list's search and filter state in a ViewModel: the keyword, the company and
 * tag choices, and their selected positions.
 */
package com.ixrodex.attendees.ui.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AttendeesVM : ViewModel() {
    val mKeywords = MutableLiveData<String>()
    val mCompanies = MutableLiveData<ArrayList<String>>()
    /**
     * Both selected positions start at 0, while the company and tag lists start with no value.
     */
    val mSelectedCompanyIndex = MutableLiveData(0)
    val mTags = MutableLiveData<ArrayList<String>>()
    val mSelectedTagIndex = MutableLiveData(0)
}
