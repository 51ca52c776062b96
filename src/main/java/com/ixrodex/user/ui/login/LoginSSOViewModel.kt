/*
 * Runs the SSO login screen. It reuses the cached app config or fetches it once, works out from
 * that config whether a login agreement must be accepted, and blocks sign-in until the terms box
 * is checked. Sign-in then starts an Rx token request that is tied to the activity's lifecycle.
 * One-shot effects (snackbars, loaders keyed "config" or "sso", and navigation) go through a
 * channel, while the terms error is kept as state. Seven taps on the footer version emit a
 * navigation event.
 */
package com.ixrodex.user.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrodex.R
import com.ixrodex.basic.BusinessApp
import com.ixrodex.main.source.config.source.ConfigApi
import com.ixrodex.mdm.MSALHelper
import com.ixrodex.sso.CXSSO
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.string
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class LoginSSOViewModel : ViewModel() {

    sealed interface UiEvent {
        object NavigateToLoginScreen : UiEvent
        data class ShowSnackbar(val message: String) : UiEvent
        data class ToggleLoader(val showLoader: Boolean, val key: String) : UiEvent
    }

    /**
     * Reset to 0 once it reaches the threshold, so every seventh tap triggers navigation.
     */
    private var footerVersionClickCount = 0
    companion object {
        private const val CLICKS_COUNT_FOR_LOGIN_SCREEN = 7
    }

    /**
     * A default rendezvous channel makes send suspend until a collector takes the event, so events
     * wait for a collector, and each event reaches only one collector.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * Starts from the globally cached config; checkConfig fetches it only when this is null.
     */
    val config = MutableStateFlow(GlobalHelper.config)

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    private val isTermsChecked = MutableStateFlow(false)

    // Agreement text is shown unless the config explicitly waives policy acknowledgement
    val loginAgreementContent = config
        .map {
            // A null requirePolicyAcknowledgement still shows the terms; blank terms content maps
            // to null, so no checkbox is required.
            if (it?.requirePolicyAcknowledgement == false) null
            else it?.terms?.appLoginAgreementContent
                .takeUnless { content -> content.isNullOrBlank() }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // These run as separate coroutines, so a slow config fetch does not hold back the
        // forwarding of MSAL errors.
        viewModelScope.launch { checkConfig() }
        viewModelScope.launch {
            MSALHelper.errorEvent.collectLatest {
                _uiEvent.send(UiEvent.ShowSnackbar(it))
                _uiEvent.send(UiEvent.ToggleLoader(false, "sso"))
            }
        }
    }

    private suspend fun checkConfig() {
        if (config.value != null) return
        _uiEvent.send(UiEvent.ToggleLoader(true, "config"))
        // The finally block runs on success and on the early return in catch, so the "config"
        // loader is always hidden.
        val response = try {
            ConfigApi().configSuspended()
        } catch (error: Exception) {
            _uiEvent.send(UiEvent.ShowSnackbar(error.message ?: "Failed to load config."))
            return
        } finally {
            _uiEvent.send(UiEvent.ToggleLoader(false, "config"))
        }
        // Caching it globally lets later instances skip the fetch.
        GlobalHelper.config = response
        config.value = response
    }

    fun onFooterVersionClick() {
        footerVersionClickCount += 1
        // For example, taps 1 to 6 return here, and tap 7 resets the counter and navigates.
        if (footerVersionClickCount < CLICKS_COUNT_FOR_LOGIN_SCREEN) return

        footerVersionClickCount = 0
        _error.value = null
        viewModelScope.launch {
            _uiEvent.send(UiEvent.NavigateToLoginScreen)
        }

    }
    
    fun onTermsCheckboxChange(isChecked: Boolean) {
        isTermsChecked.value = isChecked
        // Reset error when user checks the box
        if (isChecked) {
            _error.value = null
        }
    }

    fun onSignInCTA(activity: BasicActivity) {
        // Reads the same derived value as the UI, so a waived or blank agreement skips the
        // checkbox requirement.
        val shouldAgreeToTerms = loginAgreementContent.value.isNullOrBlank().not()
        if (shouldAgreeToTerms && isTermsChecked.value.not()) {
            _error.value = string(BusinessApp.instance(), R.string.login_term_of_use)
            return
        }
        _error.value = null
        signIn(activity)
    }

    private fun signIn(activity: BasicActivity) {
        // The SSO link comes from config, so it stays blank until checkConfig has succeeded.
        val spa = config.value?.ssoLink
        if (spa.isNullOrBlank()) {
            viewModelScope.launch {
                _uiEvent.send(UiEvent.ShowSnackbar("SSO link not found."))
            }
            return
        }
        viewModelScope.launch {
            _uiEvent.send(UiEvent.ToggleLoader(true, "sso"))
        }
        signInUsingSSOLink(activity, spa)
    }

    /**
     * Requires an MSAL config; after an interactive sign-in, the upn and access token are pushed
     * to the server through observe.
     */
    private fun signInUsingMSAL(activity: BasicActivity) {
        if (config.value?.isMSALConfigAvailable() != true) {
            viewModelScope.launch {
                _uiEvent.send(UiEvent.ShowSnackbar("MDM not configured."))
            }
            viewModelScope.launch {
                _uiEvent.send(UiEvent.ToggleLoader(false, "sso"))
            }
            return
        }
        MSALHelper.signIn(activity) {
            observe(MSALHelper.pushToken2Server(
                MSALHelper.upn,
                MSALHelper.mAccessToken!!,
            ),
                activity = activity,
            )
        }
    }

    private fun signInUsingSSOLink(activity: BasicActivity, ssoLink: String) {
        observe(
            CXSSO.acquireTokenPrompt(ssoLink, null),
            activity = activity,
        )
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread. The activity's "sso" loader
     * opens on subscribe and closes on success, error or disposal. AutoDispose ends the
     * subscription at ON_DESTROY, so callbacks never reach a destroyed activity.
     */
    private fun <T> observe(single: Single<T>, activity: BasicActivity) {
        single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { activity.showLoading("sso") }
            .doFinally { activity.closeLoading("sso") }
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)
            ))
            .subscribe(
                { LoginFragment.onLoginSucceed.invoke(activity) },
                { viewModelScope.launch {
                    // The error callback is not suspending, so it launches a coroutine to send the
                    // snackbar; a null message becomes an empty string.
                    _uiEvent.send(UiEvent.ShowSnackbar(it.message ?: ""))
                } },
            )


    }

}
