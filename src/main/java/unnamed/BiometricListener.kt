/*
 * Lets the biometric manager report success or logout and query login and loading state.
 */
package unnamed

import androidx.biometric.BiometricPrompt

interface BiometricListener {
    fun onSuccess(result: BiometricPrompt.AuthenticationResult)
    fun onLogout()
    fun isLoggedIn(): Boolean
    fun isLoadingComplete(): Boolean
}
