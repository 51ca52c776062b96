package com.ixrodex.podcast.ui

/**
 * Subscribe events are split by the screen that raised them.
 */
enum class Event {
    SubscribeOnDetail, //订阅/退订
    SubscribeOnMainList, //订阅/退订
    NewDetail //进详情页

}
