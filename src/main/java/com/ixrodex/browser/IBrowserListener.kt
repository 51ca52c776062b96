package com.ixrodex.browser

import android.content.Intent
import com.melvetix.widget.title.TitleBar

/**
 * The host of a BrowserFragment: gets the page's titles and the result when the page closes.
 */
interface IBrowserListener {
    fun onReceivedTitle(title: String?)

    fun onReceivedMinorTitle(minorTitle: String?)

    fun getTitleBar(): TitleBar

    fun onDestroyResult(resultCode: Int, data: Intent?)
}
