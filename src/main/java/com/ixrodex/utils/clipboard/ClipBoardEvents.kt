/*
 * The three app lifecycle moments on which the clipboard handler can act.
 */
package com.ixrodex.utils.clipboard

enum class ClipBoardEvents {
    ON_APP_BACK_GROUND,
    ON_APP_CLOSE,
    ON_APP_CRASH
}
