/*
 * Loads pages of global news through NewsApi and posts each result, paired with its refresh flag,
 * to `news`. `currentIndex` is the next page to request; it restarts at 0 whenever `meetingId`
 * emits.
 */
package com.ixrodex.mec2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrodex.news.source.entities.NewsEntities
import com.ixrodex.news.source.remote.NewsApi
import com.melvetix.BasicViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class Mec2ViewModel : BasicViewModel() {

    private val api by lazy { NewsApi(true) }

    val news = MutableLiveData<Pair<Boolean, NewsEntities?>>()

    var currentIndex = 0

    val meetingId = MutableStateFlow<String?>(null)
    init {
        observeMeetingId()
    }

    private fun observeMeetingId() {
        viewModelScope.launch {
            // A StateFlow emits its current value on collection and then only distinct changes, so
            // setting the same id again leaves currentIndex unchanged.
            meetingId.collectLatest {
                //  meetingId was reset, so reset currentIndex
                currentIndex = 0
            }
        }
    }

    fun getNews(
        filterIds: String,
        keyword: String,
        onlySaved: Boolean,
        meetingId: String,
        isRefresh: Boolean
    ) {
        viewModelScope.launch {
            val entity = api.getGlobalNews(
                currentIndex,
                filterIds,
                keyword,
                meetingId,
                onlySaved
            )
            // Advance the page when a result came back
            if (entity != null) {
                currentIndex++
            }
            // A null entity is still posted, and because currentIndex did not advance, the next
            // call asks for the same page again.
            news.value = isRefresh to entity
        }
    }
}
