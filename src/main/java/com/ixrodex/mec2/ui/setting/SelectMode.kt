/*
 * Enumerates two selection modes: HomeSite and Secondary.
 */
package com.ixrodex.mec2.ui.setting

enum class SelectMode {
    HomeSite,
    Secondary
}
