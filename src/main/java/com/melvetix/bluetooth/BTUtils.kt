/*
 * Turns Bluetooth on through the system's enable request when an adapter exists and is off, and
 * always answers one callback with whether Bluetooth ends up on.
 */
package com.melvetix.bluetooth

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import com.melvetix.common.base.BasicActivity

object BTUtils {
    /**
     * Asks the user to turn Bluetooth on; [callback] hears whether it is on afterwards.
     */
    @SuppressLint("MissingPermission")
    fun enableManually(activity: BasicActivity, callback: (Boolean) -> Unit) {
        // The safe cast and null-safe call send a missing service or a missing adapter to the
        // false branch instead of throwing.
        val adapter = (activity.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        when {
            adapter == null -> callback(false)
            adapter.isEnabled -> callback(true)
            else -> try {
                // The callback gets true when the user accepts or when the adapter is already on
                // by the time the result arrives.
                activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE) { resultCode, _ ->
                    callback(resultCode == Activity.RESULT_OK || adapter.isEnabled)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A request that cannot be launched still answers the callback, with false.
                callback(false)
            }
        }
    }

    private const val REQUEST_ENABLE = 0x0B7
}
