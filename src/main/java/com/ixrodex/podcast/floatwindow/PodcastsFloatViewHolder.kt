/*
 * Lets a float-window holder report a bottom offset; zero unless overridden.
 */
package com.ixrodex.podcast.floatwindow

/**
 * 播放器悬浮窗持有者
 */
interface PodcastsFloatViewHolder {
    /**
     * 底部距离
     * 适配窗口的底部安全范围
     */
    fun marginBottom(): Float {
        return 0f
    }
}
