/*
 * Hosts the live map screen. onCreate runs a Bluetooth check, then asks for location permissions
 * (plus Bluetooth permissions on Android 12 and later), then calls the companion's shared realm
 * callback, which adds a SolvatecNaoFragment. start() swaps in its own realm before launching, so
 * the callback must be set before onCreate runs. Touch timing is kept in mutable companion fields.
 * Back at the task root leads to CampusActivity or LoginActivity, and a new intent with a routing
 * key moves the turn-by-turn pager.
 */
package com.ixrodex.jibemap

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import com.ixrodex.JibeConst
import com.ixrodex.R
import com.ixrodex.jibemap.solvatec.DestGpsGenfence
import com.ixrodex.jibemap.solvatec.SolvatecNaoFragment
import com.ixrodex.locationservice.LoService
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.bluetooth.BTUtils
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toast
import com.melvetix.common.permissions.PermissionsBuilder
import com.melvetix.helper.BlueToothAndroid12

class SolvatecMainActivity : BasicActivity() {
    private val blueToothAndroid12: BlueToothAndroid12 by lazy {
        BlueToothAndroid12(this, shouldCheckBluetooth)
    }

    override var pageCode: String = SimpleRouter.P_LIVE_MAP.path
    val shouldCheckBluetooth: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The key goes to realm as its mapId. The default realm ignores it, and the realm set by
        // start passes it to newInstance.
        val lastRequestRoutingKey = intent.getStringExtra(DestGpsGenfence.LAST_REQUEST_ROUTING_KEY)
        setContentView(R.layout.solvatec_fragment)
        // realm runs whenever foregroundLocation's callback fires, even when the flag is false
        // after a denial, because the lambda ignores the flag.
        blueToothAndroid12.checkBlueTooth(true) {
            foregroundLocation(this, shouldCheckBluetooth) {
                realm(this, savedInstanceState, lastRequestRoutingKey)
            }
        }
    }

    private fun foregroundLocation(activity: BasicActivity, shouldCheck: Boolean, cb: (success: Boolean) -> Unit) {
        if (!shouldCheck) {
            cb(true)
            return
        }
        val items = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // On API 31 (S) and above the request covers four permissions; below that it covers only
        // the two location ones.
        val solid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            items + listOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            items
        }.toTypedArray()
        PermissionsBuilder.instance(activity)
            .permissions(*solid)
            .rationale(activity.string(R.string.permissions_mr_location_require, "Live Map"))
            .onItemDenied {
                toast(string(R.string.permissions_location_off, "Live Map"))
                cb(false)
            }
            .onItemGranted {
                // This tests the activity's field, which is always true, rather than the
                // shouldCheck parameter. cb(true) runs right away, without waiting for
                // enableManually's result.
                if (shouldCheckBluetooth) {
                    BTUtils.enableManually(activity) { success ->
                        if (!success) {
                            toast(R.string.permissions_bluetooth_off)
                        }
                        backgroundLocation(activity)
                    }
                }
                cb(true)
            }
            .access()
    }

    internal fun backgroundLocation(activity: BasicActivity) {
        // do nothing
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ev.apply {
            // Only a finger lift while LoService reports a valid location is recorded. Until the
            // first one, lastTouchScreenTime stays at Long.MAX_VALUE.
            if (action == MotionEvent.ACTION_UP && LoService.locationIsValid) {
                fromUserTouchScreen = true
                lastTouchScreenTime = System.nanoTime()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressedSupport() {
        // A launch through start clears the task, which makes this activity the root. Back then
        // opens a new screen and finishes instead of just closing, passing the meeting when there
        // is one.
        if (isTaskRoot) {
            if (GlobalHelper.user != null) {
                if (GlobalHelper.meeting != null) {
                    CampusActivity.start(this, GlobalHelper.meeting!!)
                } else {
                    CampusActivity.start(this)
                }
            } else {
                LoginActivity.start(this)
            }
            finish()
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val currentFragment = topFragment
        val lastRequestRoutingKey = intent.getStringExtra(DestGpsGenfence.LAST_REQUEST_ROUTING_KEY)
        if (currentFragment is SolvatecNaoFragment) {
            if (!lastRequestRoutingKey.isNullOrEmpty()) {
                // The pager lands on the step after the first step with googleMapInfo. For
                // example, a match at index 2 gives currentItem 3. Nothing moves if the key is
                // null or empty, or if no step matches.
                val index = currentFragment.venueStepList.indexOfFirst { it.googleMapInfo != null }
                if (index != -1) {
                    currentFragment.view!!.findViewById<ViewPager2>(R.id.turn_by_turn).currentItem = index + 1
                }
            }
        }
    }


    companion object {
        const val enableNao = true
        /**
         * These are process-wide fields shared by every instance, and they are not reset when the
         * activity is recreated.
         */
        var fromUserTouchScreen = false
        var mapRotationOffset = 0f
        var lastTouchScreenTime = Long.MAX_VALUE
        var lastDrawOnMapTime = Long.MAX_VALUE

        fun start(ctx: Context, from: Int? = null, placemark: Int? = null, defaultVenueId: Int = -1) {
            // This replaces the shared realm for all later onCreate calls, not just the next one,
            // and captures this launch's arguments.
            realm = { activity, _, mapId ->
                if (activity.findFragment<SolvatecNaoFragment>(SolvatecNaoFragment::class.java) == null) {
                    activity.loadRootFragment(
                        android.R.id.content,
                        SolvatecNaoFragment.newInstance(from, placemark, defaultVenueId, mapId)
                    )
                }
            }
            // NEW_TASK with CLEAR_TASK removes the activities already in the task, so the new
            // activity becomes the task root.
            ctx.startActivity(Intent(ctx, SolvatecMainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }

        /**
         * Null arguments appear as the text "null", e.g. toPath("12") gives
         * "p_zentario_map?placemark=12&venueId=-1&mapId=null".
         */
        fun toPath(placemark: String? = null, mapId: String? = null, defaultVenueId: Int = -1) =
            "p_zentario_map?placemark=${placemark}&venueId=${defaultVenueId}&mapId=${mapId}"

        /**
         * The default realm loads JIBE_VENUE_ID with no placemark or map id. Both realms skip
         * loading when a SolvatecNaoFragment already exists, for example after recreation.
         */
        internal var realm: (activity: BasicActivity, savedInstanceState: Bundle?, mapId: String?) -> Unit = { activity, _, _ ->
            if (activity.findFragment<SolvatecNaoFragment>(SolvatecNaoFragment::class.java) == null) {
                activity.loadRootFragment(
                    android.R.id.content,
                    SolvatecNaoFragment.newInstance(null, null, JibeConst.JIBE_VENUE_ID, null)
                )
            }
        }
    }
}
