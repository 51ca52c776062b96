package com.ixrodex.mec

import com.melvetix.common.base.BasicFragment

class MecSelectorFragment : BasicFragment() {

    companion object {
        /**
         * True until the first-launch tips have been seen.
         */
        var isAppFirstLaunch: Boolean = true

        @JvmName("updateAppFirstLaunch")
        fun setAppFirstLaunch(value: Boolean) {
            isAppFirstLaunch = value
        }
    }
}
