package com.ixrodex.sso

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import io.reactivex.Single

/**
 * Sign-in through the SSO page at the config's ssoLink, shown by SSOActivity.
 */
object CXSSO {

    /**
     * The email of the last SSO sign-in.
     */
    var cacheEmail: String = ""

    /**
     * Opens the SSO page; succeeds with the signed-in user (already stored in GlobalHelper), fails on
     * cancel or a page error.
     */
    fun acquireTokenPrompt(ssoLink: String, refusedResponse: Any?): Single<SSOUserEntity> = Single.create { emitter ->
        val disposable = SSOActivity.listenerSSOResult().firstOrError().subscribe({ n ->
            val user = n.value
            if (n.isOnNext && user != null) {
                cacheEmail = user.mSSOEmail
                emitter.onSuccess(user)
            } else {
                emitter.tryOnError(n.error ?: RuntimeException("Cancel"))
            }
        }, { emitter.tryOnError(it) })
        emitter.setCancellable { disposable.dispose() }
        SSOActivity.start(ssoLink)
    }

    /**
     * Signs in again after the server refused the token (the response of the refused call).
     */
    fun acquireTokenSilentAsync(activity: BasicActivity, response: ApiResponse<*>?) {
        val link = GlobalHelper.config?.ssoLink
        if (link.isNullOrEmpty()) return
        acquireTokenPrompt(link, response).subscribe({}, { it.printStackTrace() })
    }
}
