/*
 * Stores the user's photo-upload consent choice and a "do not ask again" flag in Paper storage,
 * and exposes the consent as a StateFlow. The flow is seeded from storage when the object is first
 * used and refreshed only by setConsentGiven, so writing the flag emits nothing. showConsentDialog
 * writes both values from its buttons, and shouldShowConsentDialog reads them back to decide
 * whether to ask.
 */
package com.ixrodex.user.ui.setting

import androidx.fragment.app.FragmentActivity
import com.ixrodex.R
import com.melvetix.Infrastructure
import com.melvetix.widget.dialog.CXDialog
import io.paperdb.Paper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object PhotoUploadConsent {

    private const val KEY_CONSENT_GIVEN = "KEY_CONSENT_GIVEN"
    private const val KEY_DO_NOT_SHOW_CONSENT_DIALOG_AGAIN = "KEY_DO_NOT_SHOW_CONSENT_DIALOG_AGAIN"

    /**
     * Null means no choice is stored yet or the stored value failed to read.
     */
    private val _isConsentGivenFlow: MutableStateFlow<Boolean?> = MutableStateFlow(isConsentGiven())

    internal fun setConsentGiven(value: Boolean) {
        Paper.init(Infrastructure.application)
        Paper.book().write(KEY_CONSENT_GIVEN, value)
        // Re-read from storage rather than using the argument, so the flow holds what was
        // persisted.
        _isConsentGivenFlow.value = isConsentGiven() // trigger flow
    }

    internal fun setDoNotShowConsentDialogAgain(value: Boolean) {
        Paper.init(Infrastructure.application)
        Paper.book().write(KEY_DO_NOT_SHOW_CONSENT_DIALOG_AGAIN, value)
    }

    fun isConsentGivenFlow(): StateFlow<Boolean?> {
        return _isConsentGivenFlow.asStateFlow()
    }

    fun shouldShowConsentDialog(): Boolean {
        // After declining, consent is false and the flag true, so this returns false; with nothing
        // stored, both are null and it returns true.
        return isConsentGiven() != true && getDoNotShowConsentDialogAgain() != true
    }

    fun showConsentDialog(activity: FragmentActivity) {
        CXDialog(activity)
            .title(R.string.photo_consent_page_header)
            .message(R.string.photo_consent_page_message)
            .onPositive(R.string.photo_consent_page_button_positive) { dialog ->
                setConsentGiven(true)
                dialog.dismiss()
            }
            .onNegative(R.string.photo_consent_page_button_negative) { dialog ->
                setConsentGiven(false)
                setDoNotShowConsentDialogAgain(true)
                dialog.dismiss()
            }
            .show()
    }

    private fun isConsentGiven(): Boolean? {
        return try {
            Paper.init(Infrastructure.application)
            Paper.book().read(KEY_CONSENT_GIVEN)
        } catch (e: Exception) {
            Paper.book().delete(KEY_CONSENT_GIVEN)
            null
        }
    }

    private fun getDoNotShowConsentDialogAgain(): Boolean? {
        return try {
            Paper.init(Infrastructure.application)
            Paper.book().read(KEY_DO_NOT_SHOW_CONSENT_DIALOG_AGAIN)
        } catch (e: Exception) {
            Paper.book().delete(KEY_DO_NOT_SHOW_CONSENT_DIALOG_AGAIN)
            null
        }
    }
}
