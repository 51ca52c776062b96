package com.ixrodex.user.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixrodex.user.ui.signup.SignupActivity
import com.melvetix.common.base.BasicFragment

/**
 * "Create profile" of the start pages: opens the sign-up screen and steps back, so returning from
 * sign-up lands on the start page again.
 */
class CreateProfileFragment : BasicFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SignupActivity.start(basicActivity)
        view.post { pop() }
    }
}
