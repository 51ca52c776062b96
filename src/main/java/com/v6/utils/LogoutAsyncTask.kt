/*
 * Started by doLogout, it calls FcmService.fetchFCMToken off the main thread, ignores the returned
 * token, prints any IOException and does nothing on completion.
 */
package com.v6.utils

import android.os.AsyncTask
import com.ixrodex.notifications.push.FcmService
import java.io.IOException

class LogoutAsyncTask : AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg params: Void?): Void? {
        try {
            FcmService.fetchFCMToken { _ ->

            }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
        return null
    }

    override fun onPostExecute(aVoid: Void?) {
    }
}
