/*
 * Shows a centred "Page not found" message with the unknown path, and reports the title "404"
 * whenever the page becomes visible.
 */
package com.ixrodex.redirect

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.INotifyReceiveTitle

/**
 * The 404 page of a route the app does not know.
 */
class NotFoundFragment : BasicFragment(), INotifyReceiveTitle {

    /**
     * The path is stored under the P_404 route's path as its key; a missing argument gives an
     * empty path.
     */
    val path: String
        get() = arguments?.getString(SimpleRouter.P_404.path) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            textSize = 16f
            text = "Page not found\n$path"
        }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // This is sent on every onSupportVisible, not only the first.
        notifyReceiveTitle("404")
    }

    companion object {
        fun newInstance(path: String): BasicFragment = NotFoundFragment().apply {
            arguments = Bundle().apply { putString(SimpleRouter.P_404.path, path) }
        }
    }
}
