/*
 * Sets the app timeout to 1 in the fetched config and makes the shadow BiometricManager report
 * strong biometrics available. It then runs LaunchActivity, enables authentication and opens
 * Mec2Activity, and waits until a fragment from the androidx.biometric package shows the prompt.
 */
package com.ixrodex.splash.launch

import android.hardware.biometrics.BiometricManager
import com.ixrodex.BackendRule
import com.ixrodex.main.source.config.source.ConfigApi
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.utils.GlobalHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import unnamed.AppBiometricManager

@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun homeAsksForBiometricsAfterTheConfiguredTimeout() {
        val ctx = RuntimeEnvironment.getApplication()
        // The real config from ConfigApi, with only appTimeout overridden.
        GlobalHelper.config = runBlocking { ConfigApi().configSuspended() }.apply { appTimeout = 1 }
        Shadow.extract<ShadowBiometricManager>(ctx.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        // The launch runs before the feature is enabled and the home activity is opened.
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        AppBiometricManager.enableAuthenticationFeature(true)
        val home = Robolectric.buildActivity(Mec2Activity::class.java).setup().get()
        // A prompt counts as shown when any fragment's class name starts with the
        // androidx.biometric package.
        fun prompted() = home.supportFragmentManager.fragments.any { it.javaClass.name.startsWith("androidx.biometric.") }
        backend.await { prompted() }
        assertTrue(prompted())
    }
}
