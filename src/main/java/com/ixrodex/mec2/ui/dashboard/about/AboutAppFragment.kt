/*
 * Shows an about screen whose privacy policy and terms of use cards take their labels and links
 * from `GlobalHelper.config?.terms` and open the chosen link in `BrowserActivity`. The screen
 * title is set each time the fragment becomes visible, while the views are filled once in
 * `onViewCreated`. The version label is built from a fixed string, and a long press on it acts
 * only in test mode.
 */
package com.ixrodex.mec2.ui.dashboard.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.mock.MockDb
import com.ixrodex.prefs.isTestMode
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.ClipboardUtils
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick

class AboutAppFragment : BasicFragment() {
    companion object {
        /**
         * Attaches an empty Bundle, so `arguments` is non-null from creation.
         */
        fun newInstance() = AboutAppFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Falls back to the router's hardcoded title when the config, its terms or
        // `privacyPolicyTitle` is null.
        notifyReceiveTitle(
            GlobalHelper.config?.terms?.privacyPolicyTitle ?: SimpleRouter.P_ABOUT_APP.hardcodeTitle
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.mec2_fragment_about_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.privacy_policy_tv)?.text = GlobalHelper.config?.terms?.appPrivacyPolicyName
        view.findViewById<TextView>(R.id.term_of_use_tv)?.text = GlobalHelper.config?.terms?.appTermsOfUseName
        view.findViewById<CardView>(R.id.mec2_about_app_privacy_policy).onClick {
            // Uses the dedicated link unless it is null or empty, then the shared terms link; for
            // example, an empty `appPrivacyPolicyLink` with `link` set opens `link`.
            val url = GlobalHelper.config?.terms?.appPrivacyPolicyLink.orEmpty().ifEmpty { GlobalHelper.config?.terms?.link.orEmpty() }
            val title =
                GlobalHelper.config?.terms?.appPrivacyPolicyName ?: "Privacy Policy"
            BrowserActivity.start(requireContext(), url, title)
        }
        view.findViewById<CardView>(R.id.mec2_about_app_terms).onClick {
            val url = GlobalHelper.config?.terms?.appTermsOfUseLink.orEmpty().ifEmpty { GlobalHelper.config?.terms?.link.orEmpty() }
            val title =
                GlobalHelper.config?.terms?.appTermsOfUseName ?: "Terms Of Use"
            BrowserActivity.start(requireContext(), url, title)
        }
        view.findViewById<TextView>(R.id.mec2_about_app_version)?.text =
            getString(R.string.mec2_about_app_version, "v8.0.2395")
        // In test mode a long press copies the push device token to the clipboard
        view.findViewById<TextView>(R.id.mec2_about_app_version).setOnLongClickListener {
            if (isTestMode()) {
                ClipboardUtils.copyToClipboard(requireContext(), "fcmToken", MockDb.push.deviceToken)
                return@setOnLongClickListener true
            }
            // Not consuming the event outside test mode lets the long press continue to other
            // handling.
            return@setOnLongClickListener false
        }
    }
}
