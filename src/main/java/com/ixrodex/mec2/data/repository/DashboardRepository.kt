/*
 * Fetches dashboard data through its own DashboardApi instance. Banners are converted into
 * BannerViewPager image entities, and the overview response is returned unchanged.
 */
package com.ixrodex.mec2.data.repository

import androidx.viewpager.widget.BannerViewPager
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.mec2.data.model.DashboardEntity
import com.ixrodex.mec2.data.source.network.DashboardApi

class DashboardRepository {

    private val dashboardApi = DashboardApi()

    suspend fun getDashboardBanners(): List<BannerViewPager.ImageEntity>? {
        // Returns null when the response or its data is null. A missing action, title or image
        // becomes an empty string.
        return dashboardApi.getDashboardBanners()?.data?.map {
            BannerViewPager.ImageEntity().apply {
                this.mDeepLink = it.action ?: ""
                this.mContentDescription = it.title ?: ""
                this.mImageLink = it.img ?: ""
                this.period = it.rotationDuration
            }
        }
    }

    suspend fun getDashboardOverview(): ApiResponse<DashboardEntity> {
        return dashboardApi.overview()
    }
}
