/*
 * Contract that HorizonNodeAdapter calls to create, bind and handle clicks for EventCommunityItem
 * rows. onLoadMore and onClickSave have empty defaults, so implementers only override them when
 * needed.
 */
package com.ixrodex.mec2.ui.dashboard

import android.view.ViewGroup
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.mec2.data.model.EventCommunityItem

interface HorizonItemViewDelegate {

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder

    fun onBindViewHolder(
        data: EventCommunityItem, holder: AndroidxViewHolder, position: Int
    )

    /**
     * Suspending variant that returns an EventCommunityItem, so a click can yield updated data.
     */
    suspend fun onClickItemAsync(
        data: EventCommunityItem, holder: AndroidxViewHolder
    ): EventCommunityItem

    fun onClickItem(
        data: EventCommunityItem, holder: AndroidxViewHolder
    )

    fun onLoadMore() {
    }

    fun onClickSave(
        data: EventCommunityItem, holder: AndroidxViewHolder
    ) {

    }

}
