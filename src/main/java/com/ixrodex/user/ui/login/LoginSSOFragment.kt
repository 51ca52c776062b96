/*
 * Runs the single sign-on login screen by wiring its widgets to LoginSSOViewModel. Taps on the
 * terms checkbox, the sign-in button and the version footer go to the view model. Its error,
 * agreement-text and UI-event flows are collected while the fragment is STARTED and written back
 * to the binding. The agreement text gets clickable privacy and terms links from the view model's
 * current config. An optional biometric toggle reads and writes AppBiometricManager directly.
 */
package com.ixrodex.user.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.databinding.LoginSsoPageBinding
import com.ixrodex.main.source.config.entities.Terms
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.collectLatest
import com.ixrodex.utils.ext.buildSpan
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.ext.showSnackbar
import unnamed.AppBiometricManager

class LoginSSOFragment: BasicFragment() {
    /**
     * Assigned in onCreateView; all listeners and collectors set up in onViewCreated assume that
     * has already run.
     */
    private lateinit var binding: LoginSsoPageBinding
    private val viewModel: LoginSSOViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no container, so the supplied
        // inflater and parent are unused.
        binding = LoginSsoPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //region biometric
        if (view.findViewById<CheckBox>(R.id.step2_biometric_check) != null) {
            AppBiometricManager.initPreferences(view.context)
            // The row is hidden when appTimeout is 0 or the config is null, since null falls back
            // to 0.
            view.findViewById<RelativeLayout>(R.id.step2_biometric_auth).gone(
                (GlobalHelper.config?.appTimeout ?: 0) == 0
            )
            view.findViewById<CheckBox>(R.id.step2_biometric_check).isChecked = AppBiometricManager.isAuthenticationEnabled()
            view.findViewById<CheckBox>(R.id.step2_biometric_check).setOnCheckedChangeListener { _, isChecked ->
                AppBiometricManager.enableAuthenticationFeature(isChecked)
            }
        }
        //endregion

        binding.step1LoginTermCheck.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onTermsCheckboxChange(isChecked)
        }

        binding.btnSignin.setOnClickListener {
            viewModel.onSignInCTA(activity = basicActivity)
        }

        binding.userLoginVersion.setOnVersionClickListener {
            viewModel.onFooterVersionClick()
        }

        // A null or empty message hides the tip view through setTextOrGone.
        viewModel.error.collectLatest(this@LoginSSOFragment, Lifecycle.State.STARTED) {
            binding.tvLoginErrorTips.setTextOrGone(it)
        }

        viewModel.loginAgreementContent.collectLatest(this@LoginSSOFragment, Lifecycle.State.STARTED) {
            // The terms checkbox is shown only for non-blank agreement text, so "  " hides it.
            binding.step1LoginTermCheck.visibility = if (!it.isNullOrBlank()) View.VISIBLE else View.GONE
            binding.step1TermOfUseDescription.setTextOrGone(it)
            // Runs after the agreement text is set and reads the config at this moment; if it is
            // still null, no links are added.
            setupTermsOfUse(viewModel.config.value?.terms)
        }

        viewModel.uiEvent.collectLatest(this@LoginSSOFragment, Lifecycle.State.STARTED) {
            when (it) {
                LoginSSOViewModel.UiEvent.NavigateToLoginScreen -> {
                    start(LoginFragment())
                }

                is LoginSSOViewModel.UiEvent.ToggleLoader -> {
                    if (it.showLoader) {
                        // Show and close both pass the event's key, so a loader is closed by an
                        // event carrying the same key.
                        basicActivity.showLoading(it.key)
                    } else {
                        basicActivity.closeLoading(it.key)
                    }
                }

                is LoginSSOViewModel.UiEvent.ShowSnackbar -> {
                    this.showSnackbar(it.message)
                }
            }
        }
    }

    private fun setupTermsOfUse(terms: Terms?) {
        if (terms == null) return
        binding.step1TermOfUseDescription.buildSpan {
            // A null privacy label falls back to "Privacy Policy" but an empty one is kept,
            // whereas the terms label also falls back when blank, e.g. "  " becomes "Terms Of
            // Use"; with no link a tap does nothing.
            urlSpan(placeHolder = "{{appPrivacyPolicy}}", text = terms.privacyPolicyUiText ?: "Privacy Policy",
                clickListener = {
                    terms.privacyPolicyLink?.let {
                        openTermsLink(it)
                    }
                }, colorRes = R.color.login_sso_screen_terms_link)
            urlSpan(placeHolder = "{{appTermsOfUse}}", text = terms.appTermsOfUseName?.takeIf { it.isNotBlank() } ?: "Terms Of Use", clickListener = {
               terms.termsOfUseLink?.let { openTermsLink(it) }
            }, colorRes = R.color.login_sso_screen_terms_link)
        }
    }

    fun openTermsLink(link: String) {
        // Custom Tabs use comes from the app-wide AppConfig flag, not from the link.
        BrowserActivity.start(requireContext(), link, useCustomTabs = AppConfig.useCustomTabsForPolicyLinks)
    }
}
