package brolin.lib.network

import android.app.Application
import com.ixrodex.utils.ext.isNetworkAvailable

/**
 * Answers whether the device is online, for the application it was started with.
 */
class NetworkUtils private constructor() {
    private var app: Application? = null

    fun init(app: Application) {
        this.app = app
    }

    fun isConnected(): Boolean = app?.isNetworkAvailable() ?: false

    companion object {
        private val INSTANCE = NetworkUtils()

        fun instance(): NetworkUtils = INSTANCE
    }
}
