/*
 * Screen for a forgotten password: it inflates its layout, shows the title bar and tips text, and
 * receives the email only through the arguments bundle that newInstance fills.
 */
package com.ixrodex.user.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.visible
import com.melvetix.widget.title.TitleBar

class ForgotPwdFragment : BasicFragment() {
    /**
     * Falls back to an empty string when no arguments were set or the key is absent, so callers
     * never get null.
     */
    val email: String get() = arguments?.getString(EMAIL) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.login_forgot_pwd, container, false)
        view.findViewById<TitleBar>(R.id.title_bar).visible()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.forgot_pwd_tips).apply {
            visible()
        }
    }

    companion object {
        private const val EMAIL = "email"

        /**
         * Create instances through this factory; the email is stored in arguments, which Android
         * restores when it recreates the fragment.
         */
        fun newInstance(email: String) = ForgotPwdFragment().apply {
            arguments = Bundle().apply { putString(EMAIL, email) }
        }
    }
}
