/*
 * Two states, LOADING and FINISH, telling whether work is still running or done.
 */
package com.ixrodex.mec2.data.model

enum class LoadingState {
    LOADING,
    FINISH
}
