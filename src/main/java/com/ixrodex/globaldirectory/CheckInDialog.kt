package com.ixrodex.globaldirectory

import com.ixrodex.globaldirectory.source.GlobalDirectoryApi
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.toast
import com.melvetix.widget.dialog.CXDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Asks the user to check in to the current campus (again, when the last check-in expired) and
 * sends the check-in.
 */
class CheckInDialog {
    private val api = GlobalDirectoryApi()

    fun popup(activity: BasicActivity, isExpired: Boolean): CXDialog {
        val campus = GlobalHelper.meeting?.name ?: "this campus"
        return CXDialog(activity)
            .title("Campus Check-in")
            .message(if (isExpired) "Your check-in has expired. Check in to $campus again?" else "Check in to $campus?")
            .onPositive("Check In") {
                dismiss()
                checkIn(activity)
            }
            .onNegative("Cancel") { dismiss() }
            .also { it.show() }
    }

    private fun checkIn(activity: BasicActivity) {
        api.checkIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ json ->
                val ok = json.get("result")?.asString == "succeeded"
                activity.toast(if (ok) "You are checked in" else json.get("error")?.asString ?: "Check-in failed")
            }, { activity.toast(it.message ?: "Check-in failed") })
    }
}
