package brolin.lib.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Answers whether the device is online, for the application it was started with.
 */
class NetworkUtils private constructor() {
    private var app: Application? = null

    fun init(app: Application) {
        this.app = app
    }

    fun isConnected(): Boolean {
        val manager = app?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {
        private val INSTANCE = NetworkUtils()

        fun instance(): NetworkUtils = INSTANCE
    }
}
