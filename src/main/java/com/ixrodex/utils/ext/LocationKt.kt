/*
 * Gets the device position for an activity. With fine or coarse permission it asks the fused
 * provider for one high-accuracy fix, delivered on the main looper. When that request fails or
 * throws, it falls back to the last fixes that the enabled platform providers remember.
 */
package com.ixrodex.utils.ext

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Asks for one fresh fix and hands it to callback. Without location permission, or when the fused
 * provider is unavailable, the last known fixes of the platform providers are passed (maybe none).
 */
@SuppressLint("MissingPermission")
fun Activity.requestLocationUpdate(callback: (List<Location>) -> Unit) {
    val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
    // With neither permission, the callback gets an empty list at once.
    if (!granted) {
        callback(emptyList())
        return
    }
    try {
        val client = LocationServices.getFusedLocationProviderClient(this)
        val request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(1000)
            .setNumUpdates(1)
        client.requestLocationUpdates(request, object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Stops the request after the first result, together with setNumUpdates(1).
                client.removeLocationUpdates(this)
                // A result may carry more than one location.
                callback(result.locations)
            }
        }, Looper.getMainLooper()).addOnFailureListener { callback(lastKnownLocations()) }
    } catch (e: Exception) {
        callback(lastKnownLocations())
    }
}

@SuppressLint("MissingPermission")
private fun Context.lastKnownLocations(): List<Location> {
    val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return emptyList()
    // Only enabled providers are asked; one that has no fix or that throws is skipped, so the list
    // may be empty.
    return manager.getProviders(true).mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
}
