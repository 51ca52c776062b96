/*
 * Holds recently selected colleagues and a loading flag as LiveData, fills the list from the
 * colleagues API, and records new picks both locally and remotely.
 */
package com.ixrodex.spaces2.colleagues.booking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.melvetix.common.ext.notifyChanged
import com.melvetix.common.ext.toArrayList

import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava2.toApiEntity

class CBFilterViewModel : ViewModel() {
    val selectedRecentlySearch = MutableLiveData(arrayListOf<ColleagueEntity>())
    val selectedRecentlyLoading = MutableLiveData(false)

    fun getSelectedRecentlySearch() {
        viewModelScope.launch {
            // Clearing in place does not notify LiveData observers, so notifyChanged is called and
            // observers see the emptied list before loading turns true.
            selectedRecentlySearch.value?.clear()
            selectedRecentlySearch.notifyChanged()

            selectedRecentlyLoading.value = true
            val result = Spaces2Api.colleaguesApi.getSelectedRecentlySearch().toApiEntity()
            selectedRecentlySearch.value = result.toArrayList()
            selectedRecentlyLoading.value = false
        }
    }

    fun putSelectedRecentlySearch(colleague: ColleagueEntity) {
        val userId = colleague.id;
        if (userId.isNullOrEmpty()) {
            return
        }

        // A null list counts as empty. An id that is already present stops here, so a repeat pick
        // neither reorders the list nor reaches the API.
        val containKey = (selectedRecentlySearch.value ?: arrayListOf()).any { it.id == userId }

        if (containKey) {
            return
        }

        viewModelScope.launch {
            val result = (selectedRecentlySearch.value ?: arrayListOf()).toArrayList()
            // Index 0 keeps the newest pick first.
            result.add(0, colleague)
            selectedRecentlySearch.value = result
            Spaces2Api.colleaguesApi.putSelectedRecentlySearch(arrayListOf(userId))
        }
    }
}
