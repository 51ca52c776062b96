package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * Terms, policy and copyright texts and links shown on sign-in and in the footer.
 */
data class Terms(
    var privacyPolicyUiText: String? = null,
    var privacyPolicyLink: String? = null,
    var appTermsOfUseName: String? = null,
    var termsOfUseLink: String? = null,
    var appLoginAgreementContent: String? = null,
    var privacyPolicyTitle: String? = null,
    var appPrivacyPolicyLink: String? = null,
    var appPrivacyPolicyName: String? = null,
    var appTermsOfUseLink: String? = null,
    var copyright: Copyright = Copyright(),
    var link: String = ""
) : JsonParcelable {

    /**
     * Not parcelable on its own; it travels inside the parent's JSON, and link defaults to an
     * empty string rather than null.
     */
    data class Copyright(var text: String? = null, var link: String = "")

    companion object {
        @JvmField
        val CREATOR = jsonCreator<Terms>()
    }
}
