/*
 * Three constants naming the community discovery, community saved and event saved pages.
 */
package com.ixrodex.mec2.data.model

enum class LoadMoreType {
    COMMUNITY_DISCOVERY_PAGE,

    COMMUNITY_SAVED_PAGE,

    EVENT_SAVED_PAGE,
}
