/*
 * Builds a plain form in code, with a text box prefilled with the current bio and an Update
 * button. On Update it sends the whole signed-in user, carrying the new bio, to the server. The
 * bio is written into the shared user object before the request and put back in doFinally unless
 * the request succeeded. On success the server's user replaces GlobalHelper.user and the page
 * closes.
 */
package com.ixrodex.user.ui.setting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.io2main
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.INotifyReceiveTitle
import com.melvetix.common.ext.toast
import com.uber.autodispose.AutoDispose

/**
 * Edits the signed-in user's bio.
 */
class EditBioFragment : BasicFragment(), INotifyReceiveTitle {

    private var editor: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        // This is 16 dp in pixels, for example 44 at a density of 2.75.
        val pad = (16 * ctx.resources.displayMetrics.density).toInt()
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(EditText(ctx).apply {
                gravity = Gravity.TOP
                minLines = 6
                setText(GlobalHelper.user?.bio)
                editor = this
            })
            addView(Button(ctx).apply {
                text = "Update"
                setOnClickListener { save() }
            })
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        notifyReceiveTitle("Bio")
    }

    private fun save() {
        val user = GlobalHelper.user ?: return
        val oldBio = user.bio
        var saved = false
        // Uses the trimmed text, or an empty bio when no editor is set.
        user.bio = editor?.text?.toString()?.trim() ?: ""
        UserApi().updateProfile(user)
            .compose(io2main())
            .doOnSubscribe { showLoading("updateBio") }
            .doFinally {
                // This also runs after a success, where saved stops the rollback.
                if (!saved) user.bio = oldBio
                closeLoading("updateBio")
            }
            .`as`(AutoDispose.autoDisposable(scopeOnDestory))
            .subscribe({
                saved = true
                // A reply with an empty token keeps the session token of the user that was sent.
                if (it.token.isEmpty()) it.token = user.token
                GlobalHelper.user = it
                pop()
            }, { toast(it.message ?: "Update failed") })
    }
}
