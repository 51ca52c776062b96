/*
 * Provides a PermissionsBuilder for a FragmentActivity plus infix helpers that add location or
 * Bluetooth permission sets to it. A helper that adds permissions then passes the builder to the
 * caller's callback and returns it, so requests can be chained.
 */
package com.ixrodex

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.melvetix.common.permissions.PermissionsBuilder

fun FragmentActivity.permissions(): PermissionsBuilder {
    return PermissionsBuilder.instance(this)
}


infix fun PermissionsBuilder.accessLocationPermissions(callback: (PermissionsBuilder) -> Unit): PermissionsBuilder {
    return this.permissions(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    ).also {
        callback.invoke(this)
    }
}

infix fun PermissionsBuilder.accessBackgroundLocationPermissions(callback: (PermissionsBuilder) -> Unit): PermissionsBuilder {
    // With allowBackgroundLocation false, as AppConfig sets it, nothing is added, the callback is
    // skipped and the builder comes back unchanged.
    return if (AppConfig.allowBackgroundLocation) {
        this.permissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ).also {
            callback.invoke(this)
        }
    } else this
}

infix fun PermissionsBuilder.accessBluetoothPermissions(callback: (PermissionsBuilder) -> Unit): PermissionsBuilder {
    // Android 12 (VERSION_CODES.S) and later use the dedicated Bluetooth scan and connect
    // permissions; older versions need location permission to scan.
    val scanPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
    return this.permissions(
        *scanPermissions,
    ).also {
        callback.invoke(this)
    }
}
