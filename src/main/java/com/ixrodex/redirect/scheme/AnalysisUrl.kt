/*
 * Routes a link string from an in-app page to a destination, and runs the flow for critical
 * alerts. analysisUrlPlus first rewrites some p values with redirectTo and parses the result as a
 * Uri. It then picks a branch from the path, the prefix or the scheme and host: a web page, mail,
 * another app or the store, a QR code lookup, a back action, or an in-app router page. The
 * critical alerts branch fetches content, checks location permission and position, then opens a
 * browser page, keeping a loading key shown until the branch ends.
 */
package com.ixrodex.redirect.scheme

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.ixrodex.BuildConfig
import com.ixrodex.api.criticalalerts.CriticalAlertsApi
import com.ixrodex.browser.BrowserFragment
import com.ixrodex.main.source.meetings.entities.coordinateLocation
import com.ixrodex.mock.cxMock
import com.ixrodex.mock.tagGb
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.redirect.subrouter.launchOrMarket
import com.ixrodex.redirect.subrouter.launchSafeZone
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.requestLocationUpdate
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.openMarket
import com.melvetix.ext.has
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 路径修改
 */
private fun redirectTo(p: String, url: String) =
    when (p) {
        "p_surveys_list" -> SimpleRouter.P_NOTIFICATIONS_SURVEYS.path
        "p_notifications_list" -> SimpleRouter.P_NOTIFICATIONS.path
        else -> url
    } ?: p


/**
 * Chooses which browser page to open: the confirm message if the device is inside the meeting
 * geofence, otherwise the geofence warning. When the API call fails, no page is opened.
 */
private fun executeCriticalAlertsLogic(activity: BasicActivity, type: String?) {
    // A new API instance is made on each call, so nothing is carried over between runs.
    val api = CriticalAlertsApi()

    // 1. 每次请求确定是否需要提示用户开启定位服务
    // 2. 每次请求接口, 并且请求定位
    // 3. 请求成功后:
    // 3.1 未开启定位服务, 跳转到围栏提示页
    // 3.2 在地理围栏中, 跳转到带确认功能的头盖页
    // 3.3 其他情况, 跳转到围栏提示页
    activity.lifecycleScope.launch {
        // 每次执行都放入loading队列中, 并在各个分支中被清除!!!
        val s = SystemClock.currentThreadTimeMillis().toString()
        // The key comes from thread time, so each run has its own loading entry, and each exit
        // path below closes that same key.
        activity.showLoading(s)

        // meeting数据，每次都立刻获取（前置条件），但不一定使用。
        val meeting = GlobalHelper.meeting
        // The content is fetched before the permission check, so the warning page can still open
        // when location is denied.
        val apiRe = api.getCriticalAlertsContent(type ?: "")

        // 每次都判断是否已授予定位权限(前置条件二)
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission, the warning is the only possible page.
            if (apiRe?.isSucceeded == true) {
                BrowserFragment.instance(activity, apiRe.data?.geofenceWarning ?: "", "").also { activity.start(it) }
            }
            // 已经执行完毕(可能没有进行任何跳转), 所以这里取消loading
            closeLoadingOf(activity, s)
            // Returning here skips the location request; the loading key was already closed on the
            // line above.
            return@launch
        }

        // 用户已授予定位权限, 开启定位 并进行接下来的步骤
        activity.requestLocationUpdate { locList ->
            val loc = locList.firstOrNull()

            // If the API call failed, the callback only closes the loading.
            if (apiRe?.isSucceeded == true) {
                // 计算会议地点信息(围栏等)(前置条件)
                // 默认中心点为会议的坐标, 方便后面距离判断
                val qrcodeCenterCoordinate: Location? = if (meeting != null) meeting.coordinateLocation() else null

                // 存在定位坐标方继续接下来的步骤
                // 距离在围栏半径内则进入带确认功能的browser页, 否则使用围栏提示的browser页
                if (loc != null) {
                    // Without a meeting or its coordinate, the code falls through to the warning
                    // page.
                    if (!meeting?.coordinate.isNullOrEmpty()) {
                        // If the meeting location can't be built, distance becomes 0; with a
                        // radius of 0 the test 0 < 0 is false, so the warning opens. For example,
                        // a radius of 150 and a distance of 80 opens the confirm page.
                        val distance = qrcodeCenterCoordinate?.distanceTo(loc) ?: 0f
                        val geofenceRadius = meeting?.geofenceRadius ?: 0.0
                        if (distance < geofenceRadius) {
                            BrowserFragment.instance(activity, apiRe?.data?.confirmMessage ?: "", "").also {
                                // The alert type and the second confirm tip go into the fragment
                                // arguments, for the browser page to use when it sends.
                                it?.arguments?.putString("BROWSER_CRITICAL_ALERTS_SEND_TYPE", type)
                                it?.arguments?.putString("BROWSER_CRITICAL_ALERTS_SEND_CONFIRM_TIP", apiRe?.data?.secondaryConfirm)
                                activity.start(it)
                            }
                            activity.closeLoading(s)
                            // The early return stops the warning page below from opening as well.
                            return@requestLocationUpdate
                        }
                    }
                }
                //else 不执行>>> 下面使用围栏提示!

                BrowserFragment.instance(activity, apiRe?.data?.geofenceWarning ?: "", "").also {
                    activity.start(it)
                }
            }
            // Reached after the warning page, or after a failed API call.
            activity.closeLoading(s)
        }
    }
}

private fun closeLoadingOf(activity: BasicActivity, key: String) {
    activity.closeLoading(key)
}

/**
 * 支持小程序的分析 url
 * 规则是:
 * 小程序需要跳转 直接传p值   如 p=p_notifications_surveys
 * 需要跳出app或者h5的 在p的值那传全url  如 p=https://www.baidu.com
 * 需要跳到其他app的 在p的值那传全url
 */
fun analysisUrlPlus(
    fragment: BasicFragment?,
    p: String?,
    title: String? = null,
    additions: HashMap<String, String>? = null
) {
    // Without a fragment and its activity nothing can be started, so it quietly returns.
    val ba = fragment?.basicActivity ?: return
    if (p.isNullOrEmpty()) return
    cxMock.tLog(tagGb, p)
    // The same string is both key and fallback, so unmapped values pass through unchanged.
    val mUrl = redirectTo(p, p)
    val u = Uri.parse(mUrl)

    // Slashes are trimmed from the path, so a leading "/" still matches the router path.
    if (u.path?.trim('/') == SimpleRouter.P_CRITICAL_ALERTS.path) {
        executeCriticalAlertsLogic(ba, u.getQueryParameter("type") ?: "")
        return
    }

    // https://www.baidu.com
    if (mUrl.startsWith("https") || mUrl.startsWith("http")) {
        // Both http and https pass, since "https" also starts with "http".
        SimpleRouter.P_IFRAME.start(ba,   0, Bundle().apply {
            putString("url", mUrl)
            putString("title", title)
        })
    } else if (mUrl.startsWith("mailto")) {
        SimpleRouter.ACTION_MAILTO.start(ba, bundle = Bundle().apply {
            putString(SimpleRouter.ACTION_MAILTO.path, mUrl)
        })
    }
    // safeZone
    else if (u.scheme == "com.criticalarc.safezoneapp") {
        ba.launchSafeZone(u)
    }
    // qrcode
    else if (u.scheme == "ixrodex-warnermedia" && u.host == "qrcode") {
        // Returns when has reports the from/Mec2Activity pair in additions, so no lookup starts.
        if (additions.has("from", "Mec2Activity")) return
        val spList = u.pathSegments
        // With path /12/34, the merchant is 12 and the store is 34; with a single segment, both
        // are the same value.
        val merchantID = spList.firstOrNull()
        val merchantStoreID = spList.lastOrNull()
        if(merchantID.isNullOrEmpty()) return
        ba.showLoading("qrcode", false)
        GlobalScope.launch(Dispatchers.Main) {
            // The network lookup runs on IO; the action it returns is routed again through
            // SimpleRouter.analysisUrl.
            val re = withContext(Dispatchers.IO) { SimpleRouter.qrcodeApi.getInfo(merchantID, merchantStoreID ?: "") }
            // The "qrcode" loading is closed before the null check, so it closes on both outcomes.
            ba.closeLoading("qrcode")
            if (re == null) return@launch
            SimpleRouter.analysisUrl(ba, re.action ?: "")
        }
        return
    } else if (u.scheme == "ixrodex-warnermedia" && u.host == "p_submit_ticket") {
        SimpleRouter.analysisUrl(ba, u.schemeSpecificPart)
        return
    } else if (u.scheme == "slack") {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.apply {
            data = u
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // If no installed app handles the link, the store page for the fixed package opens
        // instead.
        if (intent.resolveActivity(ba.packageManager) != null) { ba.startActivity(intent) } else { ba.openMarket("com.Slack") }
    }
    else if (u.scheme == "myqc") {
        ba.dialog {
            message("You will now be taken to the My Quickcharge App")
            onOK {
                // launchOrMarket is called only after the user confirms the dialog.
                ba.launchOrMarket(u, "com.mmhayes.myqc.alpha")
                dismiss()
            }
            show()
        }
    }
    //其他外部跳转
    else if (u.scheme != "ixrodex-warnermedia" && BuildConfig.otherSchemeWithBundleId.containsKey(u.scheme)) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.apply {
            data = u
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (intent.resolveActivity(ba.packageManager) == null) {
            // The !! holds because containsKey was checked in the condition.
            val bId = BuildConfig.otherSchemeWithBundleId[u.scheme]!!
            ba.openMarket(bId)
        } else {
            ba.startActivity(intent)
        }
        return
    }
    else if (!u.scheme.isNullOrEmpty() && u.scheme != "ixrodex-warnermedia" && u.scheme?.contains("?") != true)  { // 外部链接
        // Any other real scheme goes to the external page with the full URL.
        SimpleRouter.P_EXTERNAL.start(ba, 0, Bundle().apply { putString("url", mUrl) })
    }
    else if (u.scheme == "ixrodex-warnermedia" && u.host == "back") ba.finish()
    else { // 小程序
        var mU = u
        if (u.scheme.isNullOrEmpty() || u.scheme?.contains("?") == true) { mU = Uri.parse("ixrodex-warnermedia://dl/${mUrl}") }
        // Every slash is removed, not only the first, so /a/b becomes ab.
        val path = mU.path?.replace("/", "") ?: ""
        val router = SimpleRouter.get(path)
        val bundle = Bundle();
        mU.queryParameterNames.forEach { bundle.putString(it, mU.getQueryParameter(it) ?: "") }
        // additions are added after the query parameters, so a shared key takes its value from
        // additions.
        additions?.forEach { bundle.putString(it.key, it .value) }
        if (!title.isNullOrEmpty()) bundle.putString("title", title)
        router.start(fragment, 0, bundle)
    }
}
