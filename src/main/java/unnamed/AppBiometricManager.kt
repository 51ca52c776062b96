/*
 * Runs a single app-wide biometric lock that asks the user to re-authenticate once a set interval
 * has passed since the last recorded interaction. A background scheduler ticks every interval and
 * posts to the main thread, where showBiometricDialog decides in order: skip, log out, or show the
 * prompt. The in-progress flag, last interaction time and feature switches live in
 * SharedPreferences, so they survive process restarts. initPreferences must run before any
 * property is read, and initialize must run before any prompt is shown; activity pause and resume
 * stop and restart the scheduler.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.melvetix.common.base.BasicActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AppBiometricManager : LifecycleObserver {
    private const val PREF_NAME = "auth_prefs"
    private const val KEY_AUTH_IN_PROGRESS = "is_authentication_in_progress"
    private const val LAST_AUTH_TIME = "last_auth_time"
    private const val SHOWN_BIOMETRIC_SETUP_DIALOG = "shown_biometric_setup_dialog"
    private const val ENABLE_AUTHENTICATION = "enable_authentication"

    /**
     * Set by initialize and cleared by cleanup; once it is null, showBiometricDialog returns
     * early.
     */
    internal var ctx: BasicActivity? = null
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var biometricPrompt: BiometricPrompt
    /**
     * Period in milliseconds for both the scheduler and the elapsed-time checks; zero or less
     * turns periodic authentication off.
     */
    private var interval = 0
    private var listener: BiometricListener? = null
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Lazy, so it is resolved from the first activity passed to initialize and reused afterwards;
     * it runs prompt callbacks on the main thread.
     */
    private val executor: Executor by lazy { ContextCompat.getMainExecutor(ctx!!) }
    private var scheduler: ScheduledExecutorService? = null

    /**
     * Scheduler ticks run on a worker thread, so dialog work is posted through this handler to the
     * main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Shared callback for the prompt built in initialize.
     */
    private val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            Log.d("Breadcrumbs", "Biometric authentication error: $errorCode - $errString")
            // An error also covers the user dismissing the prompt, and every error here ends the
            // session through the listener.
            isAuthenticationInProgress = false
            listener?.onLogout()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            Log.d("Breadcrumbs", "Biometric authentication succeeded")
            isAuthenticationInProgress = false
            // Restarting the scheduler pushes the next check a full interval past this success.
            resetAuthenticationInterval()
            listener?.onSuccess(result)
        }

        override fun onAuthenticationFailed() {
            Log.d("Breadcrumbs", "Biometric authentication failed, retrying")
            // This goes back through every check in showBiometricDialog rather than calling
            // authenticate directly, and lastInteractionTime was stamped when the prompt was
            // shown.
            showBiometricDialog() // Retry if failed
        }
    }

    /**
     * Defaults to true when nothing is stored; changing it also restarts the scheduler before the
     * new value is saved.
     */
    private var enableAuthentication: Boolean
        get() = sharedPreferences.getBoolean(ENABLE_AUTHENTICATION, true)
        set(value) {
            Log.d("Breadcrumbs", "Setting enableAuthentication: $value")
            resetAuthenticationInterval()
            sharedPreferences.edit().putBoolean(ENABLE_AUTHENTICATION, value).apply()
        }

    private var shownSetupDialog: Boolean
        get() = sharedPreferences.getBoolean(SHOWN_BIOMETRIC_SETUP_DIALOG, false)
        set(value) {
            Log.d("Breadcrumbs", "Setting shown_biometric_setup_dialog: $value")
            sharedPreferences.edit().putBoolean(SHOWN_BIOMETRIC_SETUP_DIALOG, value).apply()
        }

    /**
     * Persisted, so a prompt left open when the process died still counts as pending on the next
     * launch and in checkAuthenticationRequired.
     */
    var isAuthenticationInProgress: Boolean
        get() = sharedPreferences.getBoolean(KEY_AUTH_IN_PROGRESS, false)
        set(value) {
            Log.d("Breadcrumbs", "Setting authentication in progress: $value")
            sharedPreferences.edit().putBoolean(KEY_AUTH_IN_PROGRESS, value).apply()
        }

    /**
     * Zero means no recorded interaction; the resume and required checks treat zero as not due.
     */
    var lastInteractionTime: Long
        get() = sharedPreferences.getLong(LAST_AUTH_TIME, 0L)
        set(value) {
            // The formatted date is built only for the log message.
            Log.d("Breadcrumbs", "Setting lastAuthTime: $value, in dateTime: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(value))}")
            sharedPreferences.edit().putLong(LAST_AUTH_TIME, value).apply()
        }


    /**
     * Always stops the previous scheduler first, so at most one scheduler is ever kept in the
     * field.
     */
    fun startPeriodicAuthentication() {
        stopPeriodicAuthentication() // Ensure no previous executor is running
        if (interval <= 0) return
        Log.d("Breadcrumbs", "Starting periodic authentication every $interval ms")

        // With interval 30000 the first tick comes after 30 s, then one every 30 s. Ticks are
        // skipped while a prompt is marked in progress.
        scheduler = Executors.newSingleThreadScheduledExecutor().apply {
            scheduleAtFixedRate({
                Log.d("Breadcrumbs", "Checking if biometric auth needed")
                if (isAuthenticationInProgress) {
                    Log.d("Breadcrumbs", "Authentication is already in progress $isAuthenticationInProgress")
                    return@scheduleAtFixedRate
                }
                mainHandler.post { showBiometricDialog() }
            }, interval.toLong(), interval.toLong(), TimeUnit.MILLISECONDS)
        }
    }

    fun recordInteractionTime(){
        lastInteractionTime = System.currentTimeMillis()
    }

    /**
     * Safe to call repeatedly; shutdownNow also interrupts a tick that is currently running.
     */
    fun stopPeriodicAuthentication() {
        scheduler?.shutdownNow()
        scheduler = null
        Log.d("Breadcrumbs", "Stopped periodic authentication")
    }

    fun shownBiometricSetupDialog(show: Boolean) {
        shownSetupDialog = show
    }

    fun shownBiometricSetupDialog(): Boolean {
        return shownSetupDialog
    }

    fun enableAuthenticationFeature(enable: Boolean) {
        enableAuthentication = enable
    }

    fun isAuthenticationEnabled(): Boolean {
        return enableAuthentication
    }

    /**
     * Must be called before any preference-backed property is read, or the lateinit field throws.
     */
    fun initPreferences(context: Context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Sets up the shared prompt and registers for pause and resume events. promptInfo built here
     * is also reused by checkAuthenticationRequired.
     */
    fun initialize(ctx: BasicActivity, listener: BiometricListener, interval: Int = 0, title: String, subtitle: String, negativeButtonText: String) {
        Log.d("Breadcrumbs","Initializing AppBiometricManager")

        this.ctx = ctx
        this.listener = listener
        this.interval = interval

        biometricPrompt = BiometricPrompt(ctx, executor, authenticationCallback)

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(negativeButtonText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

        // Register lifecycle observer
        ctx.lifecycle.addObserver(this)
    }

    /**
     * Reports true only for BIOMETRIC_SUCCESS with weak or strong biometrics; the other branches
     * only log the reason.
     */
    private fun isBiometricSetup(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        var isSetup = false

        Log.d("BiometricCheck", "Checking biometric availability")
        val canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or
                BiometricManager.Authenticators.BIOMETRIC_STRONG)
        when (canAuthenticate) {

            BiometricManager.BIOMETRIC_SUCCESS -> {
                Log.d("BiometricCheck", "Biometric is available")
                isSetup = true
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.w("BiometricCheck", "No biometric hardware available")
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.w("BiometricCheck", "Biometric hardware is temporarily unavailable")
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Log.w("BiometricCheck", "No biometric enrolled")
            }

            else -> {
                Log.e("BiometricCheck", "Unknown biometric error: $canAuthenticate")
            }
        }
        return isSetup
    }

    /**
     * True only when hardware exists but nothing is enrolled; missing or unavailable hardware
     * returns false.
     */
    fun isBiometricNotEnrolled(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        Log.d("BiometricCheck", "Checking biometric enrollment")
        return (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or
                BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED).also {
            if (it) Log.w("BiometricCheck", "Biometric hardware available but no biometrics enrolled") else Log.d("BiometricCheck", "Biometric is either enrolled or not supported")
        }
    }

    /**
     * NEW_TASK lets this start from a non-activity context; when no settings screen can be
     * resolved, a toast is shown instead.
     */
    fun openSecuritySettings(appContext: Context) {
        try {
            val intent = Intent(Settings.ACTION_SECURITY_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK // Ensures proper activity start from any context
            }
            appContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("BiometricCheck", "Security settings activity not found", e)
            Toast.makeText(appContext, "Security settings not available on this device", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Restarting with the current value delays the next tick by a full interval from now.
     */
    fun resetAuthenticationInterval() {
        Log.d("Breadcrumbs","Resetting authentication interval")
        setAuthenticationInterval(interval) // Restart with the same interval
    }


    /**
     * With a value of zero or less, startPeriodicAuthentication returns early and no scheduler
     * remains.
     */
    fun setAuthenticationInterval(interval: Int) {
        Log.d("Breadcrumbs","Setting authentication interval to: $interval ms")
        stopPeriodicAuthentication()  // Stop the existing scheduler
        this@AppBiometricManager.interval = interval
        startPeriodicAuthentication() // Restart immediately with the new interval
    }


    /**
     * Entered from scheduler ticks, failed attempts and resume. Gates are checked in order:
     * interval, context, availability, elapsed time, login, loading, then logout or prompt.
     */
    fun showBiometricDialog() {
        Log.d("Breadcrumbs","showBiometricDialog() called")

        // Only proceed if a positive interval is set
        if (interval <= 0) {
            Log.d("Breadcrumbs", "Skipping biometric dialog - Interval is 0 (interval=$interval)")
            stopPeriodicAuthentication()  // Ensure no further checks
            return
        } else if (ctx == null) {
            Log.d("Breadcrumbs", "Skipping biometric dialog - Context is null")
            return
        } else if (!isBiometricSetup(ctx!!) && !isBiometricNotEnrolled(ctx!!)) {
            Log.d("Breadcrumbs", "Skipping biometric dialog - Biometric authentication is not available")
            stopPeriodicAuthentication()  // Ensure no further checks
            return
        } else {
            val elapsedTime = System.currentTimeMillis() - lastInteractionTime
            // With interval 60000 and the last interaction 45000 ms ago, this returns and a later
            // tick checks again.
            if (elapsedTime < interval) {
                Log.d("Breadcrumbs", "Skipping biometric dialog - Interval not reached (elapsedTime=$elapsedTime, requiredInterval=$interval)")
                return
            }
        }

        // Check if the user is logged in
        val isUserLoggedIn = listener?.isLoggedIn() ?: false
        if (!isUserLoggedIn) {
            Log.d("Breadcrumbs", "Skipping biometric authentication - User is not logged in")
            isAuthenticationInProgress = false
            return
        }

        // With no listener, loading counts as complete.
        val isLoadingComplete = listener?.isLoadingComplete() ?: true

        val shouldLogoutUser = !enableAuthentication || isBiometricNotEnrolled(ctx!!)

        // Logout waits for loading to finish; while loading, the return below leaves the decision
        // to a later tick.
        if (shouldLogoutUser && isLoadingComplete) {
            Log.d("Breadcrumbs", "Logging out user - Authentication is disabled or not enrolled")
            isAuthenticationInProgress = false
            listener?.onLogout()
            return
        }

        // Only proceed if loading is finished
        if (!isLoadingComplete) {
            Log.d("Breadcrumbs", "Skipping biometric authentication - Loading is still in progress")
            return
        }

        // Mark authentication as in progress
        isAuthenticationInProgress = true

        Log.d("Breadcrumbs","Starting biometric authentication process")
        // Stamping the time here keeps retries after a failed attempt from passing the elapsed
        // check straight away.
        lastInteractionTime = System.currentTimeMillis()
        biometricPrompt.authenticate(promptInfo) // Authenticate
    }


    // Lifecycle observer to handle app background/foreground transitions
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Log.d("Breadcrumbs","Lifecycle event: ON_PAUSE - Stopping periodic authentication")
        // Prevents prompts from being posted while the activity is in the background.
        stopPeriodicAuthentication()  // Stop the scheduler when app goes to background
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Log.d("Breadcrumbs","Lifecycle event: ON_RESUME - Checking authentication status")

        // Strictly greater than the interval, and false when no interaction was recorded, for
        // example after resetOnLogout sets it to zero.
        val shouldAuthenticate = lastInteractionTime > 0 && System.currentTimeMillis() - lastInteractionTime > interval

        Log.d("Breadcrumbs","isAuthenticationInProgress: $isAuthenticationInProgress, shouldAuthenticate: $shouldAuthenticate")

        // The scheduler is restarted before prompting, so later ticks retry when the prompt is
        // not shown.
        if (!isAuthenticationInProgress && !shouldAuthenticate) {
            Log.d("Breadcrumbs","No authentication in progress, resetting interval")
            // Nothing pending, so only the scheduler is restarted and the first check comes a full
            // interval later.
            resetAuthenticationInterval()
            return
        }
        startPeriodicAuthentication()
        showBiometricDialog()
    }

    fun cleanup() {
        Log.d("Breadcrumbs","Cleaning up AppBiometricManager")
        // Clearing the listener turns its later callbacks into no-ops through the safe calls.
        ctx?.let { it.lifecycle.removeObserver(this) }
        ctx = null
        listener = null
    }

    /**
     * All resets run inside one try block, so a failure, such as preferences not yet initialized,
     * is logged instead of thrown.
     */
    fun resetOnLogout() {
        try {
            Log.d("Breadcrumbs", "Resetting AppBiometricManager")
            stopPeriodicAuthentication()  // Stop any ongoing authentication
            ctx?.let {
                // Check if biometric hardware is available but no biometrics are enrolled
                if (enableAuthentication && isBiometricNotEnrolled(it)) {
                    enableAuthenticationFeature(false) // Disable authentication if biometrics are not enrolled in such cases
                }
            }
            shownSetupDialog = false   // Allow to show the setup dialog again next time
            isAuthenticationInProgress = false  // Reset authentication state
            lastInteractionTime = 0L  // Reset interaction time
        } catch (e: Exception) {
            Log.e("Breadcrumbs", "Exception in resetOnLogout", e)
        }

    }

    /**
     * One-off gate for the given activity that reports through the lambda instead of the listener,
     * with true meaning proceed.
     */
    fun checkAuthenticationRequired(ctx: BasicActivity, onAuthenticationResult: (Boolean) -> Unit) {
        Log.d("Breadcrumbs", "checkAuthenticationRequired() called")

        if (interval <= 0) {
            Log.d("Breadcrumbs", "Skipping biometric dialog - Interval is 0 (interval=$interval)")
            onAuthenticationResult(true)  // No authentication needed, proceed normally
            return
        }

        // Unlike showBiometricDialog, hardware with no enrollment also counts as unavailable here,
        // so the caller proceeds.
        if (!isBiometricSetup(ctx)) {
            Log.d("Breadcrumbs", "Skipping biometric dialog - Biometric authentication is not available")
            stopPeriodicAuthentication()
            onAuthenticationResult(true)  // No authentication needed, proceed normally
            return
        }

        // Check if authentication is required based on the time interval or in progress state
        val shouldAuthenticate = (lastInteractionTime > 0 && System.currentTimeMillis() - lastInteractionTime > interval) || isAuthenticationInProgress

        Log.d("Breadcrumbs", "shouldAuthenticate: $shouldAuthenticate")

        if (!shouldAuthenticate) {
            Log.d("Breadcrumbs", "No authentication required")
            onAuthenticationResult(true)  // No authentication needed, proceed normally
            return
        }

        // If authentication is disabled
        if (!enableAuthentication) {
            Log.d("Breadcrumbs", "Logging out user - Authentication is disabled")
            onAuthenticationResult(false)  // Force logout or handle as necessary
            return
        }

        // A fresh prompt tied to this activity, reusing the promptInfo from initialize, so
        // initialize must have run first.
        val biometricPrompt = BiometricPrompt(
            ctx,
            ContextCompat.getMainExecutor(ctx),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    Log.d("Breadcrumbs", "Biometric authentication error: $errorCode - $errString")
                    isAuthenticationInProgress = false
                    onAuthenticationResult(false)  // Authentication failed
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    Log.d("Breadcrumbs", "Biometric authentication succeeded")
                    isAuthenticationInProgress = false
                    // A success here also refreshes the interaction time and restarts the periodic
                    // schedule.
                    lastInteractionTime = System.currentTimeMillis()
                    resetAuthenticationInterval()
                    onAuthenticationResult(true)  // Authentication succeeded
                }

                override fun onAuthenticationFailed() {
                    Log.d("Breadcrumbs", "Biometric authentication failed, retrying")
                    // A single rejected attempt already reports false to the caller, unlike the
                    // shared callback, which retries.
                    isAuthenticationInProgress = false
                    onAuthenticationResult(false)  // Authentication failed
                }
            }
        )

        // Start biometric authentication
        biometricPrompt.authenticate(promptInfo)
    }
}
