/*
 * The three page kinds a turn-by-turn banner can show.
 */
package com.ixrodex.jibemap.views

enum class BannerType {
    STEP_POINT, STEP_NEXT, STEP_WEB_SITE
}
