/*
 * Polls a region's user API for the single sign-on status of an email and emits the first
 * non-blank token through a flow. startListening calls checkStatus repeatedly. checkStatus queries
 * the API, passes the result or error to a hook that does nothing, and on a token sends it and
 * sets a flag that ends the loop.
 */
package com.ixrodex.user.ui.login

import com.ixrodex.main.source.config.entities.UserRegion
import com.ixrodex.user.source.remote.UserApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class SSOLoginLooper(
    private val apiProvider: (region: UserRegion) -> UserApi
) {
    /**
     * With no buffer, send in checkStatus suspends polling until a collector of token receives the
     * value.
     */
    private val _token = Channel<String>()
    val token = _token.receiveAsFlow()

    /**
     * Reset at each startListening call so that a token from an earlier run does not end a new run
     * early.
     */
    private var tokenSent = false

    suspend fun startListening(email: String, region: UserRegion) {
        // Up to 100 checks, 2 s apart (about 200 s); polling stops once a token is sent.
        tokenSent = false
        repeat(MAX_ATTEMPTS) {
            checkStatus(email, region)
            if (tokenSent) return
            delay(INTERVAL)
        }
    }

    private suspend fun checkStatus(email: String, region: UserRegion) {
        // A failed request does not end the loop; it only uses up one of the attempts.
        val result = runCatching { apiProvider(region).ssoStatus(email) }

        result.getOrNull()?.let { sso ->
            debugInfo(sso.toString())
            // A blank token means sign-on is not finished yet, so polling continues.
            if (sso.token.isNotBlank()) {
                _token.send(sso.token)
                tokenSent = true
            }
        }

        result.exceptionOrNull()?.let {
            debugInfo(it.message.toString())
        }
    }

    // Debug output hook; currently does nothing.
    private suspend fun debugInfo(info: String) {
    }

    companion object {
        private const val MAX_ATTEMPTS = 100
        private const val INTERVAL = 2000L
    }
}
