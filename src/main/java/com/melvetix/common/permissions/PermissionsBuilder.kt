/*
 * Builds a runtime permission request for a FragmentActivity: callers chain permissions, an
 * optional rationale and granted or denied callbacks, then call access. access finds the
 * permissions still missing and runs the granted callback at once when none are. Otherwise it may
 * show a rationale dialog first, then adds a headless RequestFragment that asks the system and
 * reports one combined result back through a lambda holding this builder's callbacks.
 */
package com.melvetix.common.permissions

import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions through a headless fragment; onItemGranted runs when all are granted,
 * onItemDenied when any is refused.
 */
class PermissionsBuilder private constructor(private val activity: FragmentActivity) {

    /**
     * Insertion-ordered set, so a repeated name is asked for once and names are asked in the order
     * given.
     */
    private val permissions = linkedSetOf<String>()
    private var rationale: String? = null
    private var onGranted: (() -> Unit)? = null
    private var onDenied: (() -> Unit)? = null

    companion object {
        private const val TAG = "melvetix.permissions"

        @JvmStatic
        fun instance(activity: FragmentActivity) = PermissionsBuilder(activity)
    }

    fun permissions(vararg permissions: String): PermissionsBuilder {
        this.permissions.addAll(permissions)
        return this
    }

    fun rationale(rationale: String): PermissionsBuilder {
        this.rationale = rationale
        return this
    }

    fun onItemGranted(block: () -> Unit): PermissionsBuilder {
        onGranted = block
        return this
    }

    fun onItemDenied(block: () -> Unit): PermissionsBuilder {
        onDenied = block
        return this
    }

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun access() {
        // Only permissions not yet granted are requested; when all are granted, or none were
        // added, onGranted runs at once.
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) {
            onGranted?.invoke()
            return
        }
        val text = rationale
        // The dialog appears only when a rationale is set and the system wants one shown for at
        // least one missing permission; OK goes on to the request, Cancel counts as denied, and
        // the dialog cannot be dismissed any other way.
        if (text != null && missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok) { _, _ -> request(missing) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onDenied?.invoke() }
                .setCancelable(false)
                .show()
        } else {
            request(missing)
        }
    }

    /**
     * Each request adds a new fragment under the same tag; its result lambda closes over this
     * builder, so this builder's callbacks fire.
     */
    private fun request(missing: List<String>) {
        val fragment = RequestFragment()
        fragment.onResult = { granted -> if (granted) onGranted?.invoke() else onDenied?.invoke() }
        fragment.permissions = missing.toTypedArray()
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    /**
     * Headless fragment that asks for its permissions in onCreate, removes itself when the answer
     * comes, then reports whether every one was granted.
     */
    class RequestFragment : Fragment() {
        internal var permissions: Array<String> = emptyArray()
        internal var onResult: ((Boolean) -> Unit)? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            // onResult is held only in memory, so a fragment the system recreates has none; it
            // removes itself instead of asking again.
            if (onResult == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            // Request code 1 is fixed and the result handler does not check it, since each
            // fragment makes a single request.
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // An empty result array, as the system gives for an interrupted request, counts as
            // denied; otherwise every permission must be granted.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // Removes itself before reporting, so no finished fragment is left under the tag.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onResult?.invoke(granted)
        }
    }
}
