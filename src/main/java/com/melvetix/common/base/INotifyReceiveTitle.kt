package com.melvetix.common.base

import androidx.fragment.app.Fragment

/**
 * A page that reports its title to the hosting activity.
 */
interface INotifyReceiveTitle {
    fun notifyReceiveTitle(title: String?) {
        ((this as? Fragment)?.activity as? IReceiveTitleListener)?.onReceivedTitle(title)
    }
}
