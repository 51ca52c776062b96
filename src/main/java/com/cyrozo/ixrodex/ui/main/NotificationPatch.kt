package com.cyrozo.ixrodex.ui.main

import android.widget.PopupWindow
import com.melvirex.gcm.FcmListenerService
import com.v6.IxroDex
import com.v6.data.source.HomeDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.WeakHashMap

private val events = WeakHashMap<MainActivity, Disposable>()
private var unread = 0

fun notifyMoreBtn(activity: MainActivity) {
    activity.hideMore()
}

/**
 * Pushes that arrive while the old main screen is open raise its message count.
 */
fun notificationRouter(activity: MainActivity) {
    clearEvent(activity)
    events[activity] = FcmListenerService.onNotificationPopupListener()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ activity.resetMessageCount(++unread) }, { it.printStackTrace() })
}

/**
 * Deletes all notifications of the meeting, then closes the popup and clears the count.
 */
fun clearNotification(activity: MainActivity, popupWindow: PopupWindow) {
    activity.addDisposable(HomeDataSource(IxroDex.getInstance().apiServices, MainActivity.getCurrentUser())
        .delAllNotification()
        .subscribe({
            popupWindow.dismiss()
            unread = 0
            activity.resetMessageCount(0)
        }, { it.printStackTrace() }))
}

fun clearEvent(activity: MainActivity) {
    events.remove(activity)?.dispose()
}

/**
 * After a push has been routed, the drawer is closed and the push no longer counts as unread.
 */
fun fixedPopupRoute(activity: MainActivity, pid: String?, type: String?, link: String?) {
    activity.closeToggle()
    if (unread > 0) activity.resetMessageCount(--unread)
}
