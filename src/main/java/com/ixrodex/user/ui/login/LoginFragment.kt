/*
 * Two-step credential sign-in inside a ViewPager2 with swiping turned off: page 0 checks the email
 * and page 1 takes the password. The email is kept in a field, so both pages and the
 * forgot-password screen share it. An email that the config marks as SSO, when ssoLink is not
 * empty, skips the password page and signs in through CXSSO instead. Both paths end in
 * onLoginSucceed, a replaceable companion hook that fills in the profile, registers the push
 * token, runs the MEC hook and finishes the activity.
 */
package com.ixrodex.user.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.databinding.LoginStep1CheckEmailBinding
import com.ixrodex.databinding.LoginStep2CheckPasswordBinding
import com.ixrodex.main.source.config.entities.isSSOAccount
import com.ixrodex.notifications.push.FcmService
import com.ixrodex.notifications.source.remote.PushApi
import com.ixrodex.sso.CXSSO
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.isEmail
import com.melvetix.common.ext.onClick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Credential sign-in: the email page, then the password page; SSO emails go to the SSO page.
 */
class LoginFragment : BasicFragment() {

    private var pager: ViewPager2? = null
    private var email: String = ""
    private val userApi by lazy { UserApi() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(inflater.context).apply {
            // A generated id lets the pager's state be saved and restored, which views without an
            // id do not get.
            id = View.generateViewId()
            // Swiping is off, so the password page can be reached only after the email check
            // passes.
            isUserInputEnabled = false
            adapter = LoginPagerAdapter(::bindEmailPage, ::bindPasswordPage)
            pager = this
        }

    /**
     * Back on the password page goes to the email page instead of leaving the screen.
     */
    override fun onBackPressedSupport(): Boolean {
        if (pager?.currentItem == 1) {
            pager?.currentItem = 0
            return true
        }
        return super.onBackPressedSupport()
    }

    private fun bindEmailPage(binding: LoginStep1CheckEmailBinding) {
        // Restores the kept email whenever the page is bound again, for example after going back
        // from the password page.
        binding.edtEmail.setText(email)
        binding.btnNext.onClick {
            email = binding.edtEmail.text.toString().trim()
            // The email is trimmed before the check, so spaces around it do not make it fail.
            if (!email.isEmail()) {
                binding.tvLoginErrorTips.setTextOrGone("Please enter a valid email")
                return@onClick
            }
            binding.tvLoginErrorTips.setTextOrGone(null)
            val config = GlobalHelper.config
            // All three conditions are needed: an email that isSSOAccount accepts still goes to
            // the password page when ssoLink is empty.
            if (config != null && config.isSSOAccount(email) && config.ssoLink.isNotEmpty()) {
                signInWithSSO(config.ssoLink)
            } else {
                pager?.currentItem = 1
            }
        }
    }

    private fun bindPasswordPage(binding: LoginStep2CheckPasswordBinding) {
        binding.loginForgotPwd.onClick {
            start(ForgotPwdFragment.newInstance(email))
        }
        binding.step2BtnNext.onClick {
            val password = binding.edtPass.text.toString()
            if (password.isEmpty()) {
                binding.tvLoginPassErrorTips.setTextOrGone("Please enter your password")
                return@onClick
            }
            binding.tvLoginPassErrorTips.setTextOrGone(null)
            showLoading("login")
            // The request runs on a background thread and its result is handled on the main
            // thread.
            userApi.login(email, password)
                .subscribeIO()
                .observeMain()
                .subscribe({ user ->
                    closeLoading("login")
                    // A refused sign-in arrives as a user with an empty token rather than as an
                    // error, so the token decides success; the server's error text is shown if
                    // present, else a default message.
                    if (user.token.isEmpty()) {
                        binding.tvLoginPassErrorTips.setTextOrGone(user.error.ifEmpty { "Incorrect email or password" })
                    } else {
                        // Stored before onLoginSucceed runs, because that hook reads
                        // GlobalHelper.user.
                        GlobalHelper.user = user
                        onLoginSucceed(basicActivity)
                    }
                }, {
                    closeLoading("login")
                    binding.tvLoginPassErrorTips.setTextOrGone(it.message ?: "Sign-in failed")
                })
        }
    }

    private fun signInWithSSO(ssoLink: String) {
        // Captured before the call, so the callbacks use this activity even if the fragment
        // detaches in the meantime.
        val activity = basicActivity
        CXSSO.acquireTokenPrompt(ssoLink, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoginSucceed(activity) }, {
                it.printStackTrace()
                Toast.makeText(activity, it.message ?: "Sign-in failed", Toast.LENGTH_SHORT).show()
            })
    }

    companion object {

        /**
         * Ends a sign-in: loads the profile of a token-only user, registers the push token, runs the
         * toDoMEC hook and closes the sign-in screen.
         */
        var onLoginSucceed: (BasicActivity) -> Unit = { activity ->
            activity.lifecycleScope.launch {
                // Only a user with a token but no userId gets the profile fetch. If the fetch
                // fails, the current user is kept and the hook carries on.
                GlobalHelper.user?.takeIf { it.userId.isEmpty() && it.token.isNotEmpty() }?.let { user ->
                    runCatching { withContext(Dispatchers.IO) { UserApi().profile(user).blockingFirst() } }
                        .getOrNull()?.let { GlobalHelper.user = it }
                }
                // Runs after the profile step and before the MEC hook; finishing the activity
                // comes last.
                registerPushToken()
                LoginActivity.toDoMEC(activity)
                activity.finish()
            }
        }

        fun registerPushToken() {
            // An empty token is ignored, and runCatching swallows any failure of the upload.
            FcmService.fetchFCMToken { token ->
                if (token.isEmpty()) return@fetchFCMToken
                // GlobalScope, so the upload is not cancelled when the sign-in activity finishes.
                GlobalScope.launch(Dispatchers.IO) {
                    runCatching { PushApi().updatePushToken(token) }
                }
            }
        }
    }
}
