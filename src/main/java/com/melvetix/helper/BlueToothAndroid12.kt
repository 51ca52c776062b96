package com.melvetix.helper

import android.Manifest
import android.os.Build
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.permissions.PermissionsBuilder

/**
 * From Android 12 on, Bluetooth needs its own runtime permissions; this asks for them before [checkBlueTooth]'s callback runs.
 */
class BlueToothAndroid12(private val activity: BasicActivity, private val shouldCheck: Boolean) {

    fun checkBlueTooth(requestPermissions: Boolean, callback: () -> Unit) {
        if (!shouldCheck || !requestPermissions || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            callback()
            return
        }
        PermissionsBuilder.instance(activity)
            .permissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            .onItemGranted(callback)
            .onItemDenied(callback)
            .access()
    }
}
