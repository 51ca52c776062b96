/*
 * Checks that SytadexActivity starts with an empty layout container, and that
 * SytadexServiceProvider reports error code ESP02 for the placeholder licence id.
 */
package com.sytadex

import android.view.ViewGroup
import com.ixrodex.BackendRule
import com.norletro.echossserviceprovider.SytadexServiceProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SytadexActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun licenceIdKeepsRefusing() {
        val activity = Robolectric.buildActivity(SytadexActivity::class.java).setup().get()
        // No child views are added to the layout container when the activity starts.
        assertEquals(0, activity.findViewById<ViewGroup>(com.ixrodex.R.id.layout).childCount)

        var code: String? = null
        val provider = SytadexServiceProvider()
        provider.getSytadexServiceURL(RuntimeEnvironment.getApplication(), provider.REGION_CODE_TYPE.APSE1, "YOUR_SYTADEX_LICENSE_ID",
            "jamie.chen@campus.example", "example-app", "", "", JSONObject(), object : SytadexServiceProvider.OnDataListener {
                override fun onSuccess(url: String?) {}
                override fun onError(errCode: String?, resMsg: String?) { code = errCode }
            })
        // code is read right after the call returns, so onError is expected to have run by then.
        assertEquals("ESP02", code)
    }
}
