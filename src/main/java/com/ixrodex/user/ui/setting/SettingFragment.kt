/*
 * Fills a form with the signed-in user's fields each time the page becomes visible. On submit it
 * sends a copy carrying the trimmed form values to the server. Only a successful reply replaces
 * GlobalHelper.user, whose setter also stores it. The loading indicator is shown on subscribe and
 * closed in doFinally, and AutoDispose ends the request at the scopeOnDestory scope. The binding
 * lives from onCreateView to onDestroyView, and each method returns early while it is null.
 */
package com.ixrodex.user.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrodex.AppConfig
import com.ixrodex.databinding.SettingFragmentBinding
import com.ixrodex.redirect.SimpleRouter
import com.google.gson.Gson
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.user.ui.region.ChangeRegionDialog
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.io2main
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.INotifyReceiveTitle
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.visible
import com.uber.autodispose.AutoDispose

/**
 * Edits the signed-in user's profile; also the way to the bio editor, region change and logout.
 */
class SettingFragment : BasicFragment(), INotifyReceiveTitle {

    private var binding: SettingFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = SettingFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.titleBar.visible(false)
        // The region row appears only when AppConfig.usingSelectRegion is true.
        b.userRegion.visible(AppConfig.usingSelectRegion)
        b.settingRegionChange.onClick { ChangeRegionDialog.show(basicActivity) }
        b.btnBio.onClick { SimpleRouter.P_USER_BIO.start(this) }
        b.btnLogout.onClick { SimpleRouter.ACTION_LOGOUT_MANUAL.start(this) }
        b.userSettingSubmit.onClick { save() }
    }

    /**
     * Refilling here overwrites unsaved edits whenever the page is shown again, for example on
     * return from the bio editor.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        notifyReceiveTitle("Settings")
        val b = binding ?: return
        val user = GlobalHelper.user ?: return
        b.ivAvatar.bindAvatar(user)
        b.edtFirst.setText(user.firstName)
        b.edtLast.setText(user.lastName)
        b.edtEmail.setText(user.useremail)
        // The email is shown but cannot be changed, and save never reads it.
        b.edtEmail.isEnabled = false
        b.edtTitle.setText(user.title)
        b.edtCompany.setText(user.company)
        b.edtPhone.setText(user.phoneNumber)
        b.edtLocation.setText(user.location)
    }

    private fun save() {
        val b = binding ?: return
        val signedIn = GlobalHelper.user ?: return
        // The form goes out on a copy: the signed-in user changes only when the server accepts it.
        val user = Gson().fromJson(Gson().toJson(signedIn), UserEntity::class.java)
        user.firstName = b.edtFirst.text.toString().trim()
        user.lastName = b.edtLast.text.toString().trim()
        user.title = b.edtTitle.text.toString().trim()
        user.company = b.edtCompany.text.toString().trim()
        user.phoneNumber = b.edtPhone.text.toString().trim()
        user.location = b.edtLocation.text.toString().trim()
        // Fields the form does not cover, such as the bio, go out as the copy holds them.
        UserApi().updateProfile(user)
            .compose(io2main())
            .doOnSubscribe { showLoading("updateProfile") }
            .doFinally { closeLoading("updateProfile") }
            .`as`(AutoDispose.autoDisposable(scopeOnDestory))
            .subscribe({
                // The copy's token equals the signed-in one, so an empty token in the reply is
                // replaced with the current session token.
                if (it.token.isEmpty()) it.token = user.token
                GlobalHelper.user = it
                toast("Profile updated")
            }, { toast(it.message ?: "Update failed") })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept.
        binding = null
    }
}
