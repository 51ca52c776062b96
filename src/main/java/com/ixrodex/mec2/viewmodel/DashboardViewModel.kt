/*
 * Holds the dashboard's state: a banner list loaded from the repository, an interval flow derived
 * from it, overview data, and the label of the selected tab. refresh replaces the banner list and
 * then calls its callback. getDashboardOverview publishes overview data only when the request
 * succeeds.
 */
package com.ixrodex.mec2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.BannerViewPager
import com.ixrodex.mec2.data.model.DashboardEntity
import com.ixrodex.mec2.data.repository.DashboardRepository
import com.melvetix.BasicViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class DashboardViewModel : BasicViewModel() {
    private val dashboardRepository = DashboardRepository()

    /**
     * Only this view model writes the list; observers read it through banners, and bannersInterval
     * follows every change.
     */
    private val _banners = MutableStateFlow<List<BannerViewPager.ImageEntity>>(emptyList())
    val banners: StateFlow<List<BannerViewPager.ImageEntity>>
        get() = _banners.asStateFlow()
    val overview = MutableLiveData<DashboardEntity>()

    // Interval of the first banner, or 8 when it has no positive period; null when there are no banners
    val bannersInterval = _banners.mapLatest { banners ->
        if (!banners.any()) return@mapLatest null
        val period = banners.first().period
        return@mapLatest if (period > 0) period else 8L
    }

    var selectedTabLabel: String = ""

    fun refresh(doFinally: (Boolean) -> Unit = {}) {
        viewModelScope.launch {
            val banners = dashboardRepository.getDashboardBanners()
            // A null result clears the banners instead of keeping the old ones, so bannersInterval
            // then emits null.
            _banners.value = banners ?: emptyList()
            // The callback always receives true, even when no banners came back.
            doFinally(true)
        }
    }

    /**
     * selectedTabLabel starts empty, so an empty value matches until a tab label is set.
     */
    fun isSelectedTabEqualTo(value: String): Boolean {
        return value == selectedTabLabel
    }

    fun getDashboardOverview() {
        viewModelScope.launch {
            val r = dashboardRepository.getDashboardOverview()
            // On a failed or null response, overview keeps its previous value and observers get no
            // update.
            if (r?.isSucceeded == true) {
                overview.value = r.data
            }
        }
    }
}
