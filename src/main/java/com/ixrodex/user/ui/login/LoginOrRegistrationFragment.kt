/*
 * Entry screen with two choices: the create button opens profile creation and the login button
 * opens the login screen, each handed to BasicFragment's start.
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

class LoginOrRegistrationFragment : BasicFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.login_or_create_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new fragment is built on every click, so each tap passes a fresh instance to start.
        view.findViewById<CButton>(R.id.btn_create).onClick {
            start(CreateProfileFragment())
        }
        view.findViewById<CButton>(R.id.btn_login).onClick {
            start(LoginFragment())
        }
    }
}
