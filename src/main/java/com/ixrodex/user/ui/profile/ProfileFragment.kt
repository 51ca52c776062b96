/*
 * Shows the signed-in user's avatar, name, title, company and bio from GlobalHelper.user, and
 * opens the settings and preferences screens through SimpleRouter. The buttons are wired once,
 * when the view is created. The texts are filled again on every onSupportVisible, so changes saved
 * on other screens appear when this page is shown again.
 */
package com.ixrodex.user.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.INotifyReceiveTitle
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.title.TitleBar

/**
 * The signed-in user's profile, with the ways to edit it and the preferences.
 */
class ProfileFragment : BasicFragment(), INotifyReceiveTitle {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.user_profile_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips this step when the layout has no such view.
        view.findViewById<TitleBar>(R.id.title_bar)?.visible(false)
        view.findViewById<View>(R.id.edt_one_btn_style)?.visible(false)
        view.findViewById<View>(R.id.btn_edit_profile_2).onClick { SimpleRouter.P_USER_SETTING.start(this) }
        view.findViewById<View>(R.id.btn_edit_preference_2).onClick { SimpleRouter.P_STEP_MY_PREFERENCES.start(this) }
        setupDebugActions(view)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        notifyReceiveTitle("Profile")
        // Visibility can be reported while no view exists, and nothing is filled then.
        val view = view ?: return
        val user = GlobalHelper.user
        view.findViewById<AvatarView>(R.id.user_avatar).bindAvatar(user)
        // Null name parts are dropped: first name "Ana" with no last name gives "Ana", and both
        // null give an empty name.
        view.findViewById<TextView>(R.id.username).text = listOfNotNull(user?.firstName, user?.lastName).joinToString(" ")
        view.findViewById<TextView>(R.id.user_title).text = user?.title
        view.findViewById<TextView>(R.id.user_company).text = user?.company
        view.findViewById<TextView>(R.id.user_bio).text = user?.bio
        // The heading shows only for a non-empty bio.
        view.findViewById<View>(R.id.user_bio_heading).visible(!user?.bio.isNullOrEmpty())
    }
}
