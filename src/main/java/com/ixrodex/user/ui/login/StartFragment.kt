/*
 * Shows the first login screen, whose start button opens the login form.
 */
package com.ixrodex.user.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrodex.R
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick

class StartFragment : BasicFragment() {
    /**
     * Passing false for attachToRoot leaves adding the view to the fragment host; container only
     * supplies layout parameters.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.login_start_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button is found again on each view creation, so the listener is set again whenever
        // the view is rebuilt.
        view.findViewById<CButton>(R.id.btn_start).onClick {
            start(LoginFragment())
        }
    }
}
