/*
 * Checks ExtendService's licence handling. validate refuses the built-in key, an empty key and a
 * random key. A client bound through IExtend receives messages 108 and 109 after addTag, the
 * second reporting not authenticated. The second test builds License objects from JSON with dates
 * relative to now and checks that only a window spanning today is valid, and that a valid licence
 * still reads as not active.
 */
package com.solvatec.odp

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.ixrodex.EXtendConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.solvatec.odp.svc.License
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class ExtendServiceTest {

    @Test
    fun licenceRefusesEveryKey() {
        val service = Robolectric.buildService(ExtendService::class.java).create().get()
        // 69 random bytes from a fixed seed give a 92-character URL-safe Base64 string without
        // padding: 69 is a multiple of 3, so 69 / 3 * 4 = 92.
        val bytes = ByteArray(69).also { Random(7).nextBytes(it) }
        val random = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        assertEquals(92, random.length)
        for (key in listOf(EXtendConst.key, "", random)) assertFalse(key, service.validate(key))

        val received = mutableListOf<Message>()
        // Each message is copied because the Message handed to the handler is recycled once
        // handling returns.
        val client = Messenger(Handler(Looper.getMainLooper()) { received += Message.obtain(it); true })
        val extend = IExtend.Stub.asInterface(service.onBind(Intent()))
        extend.setMessenger(client)
        extend.addTag(random)
        // Runs the main looper so the messages sent to the client's handler are delivered before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(108, 109), received.map { it.what })
        // The default of true makes this check fail if the authenticated key is missing.
        assertFalse(received[1].data.getBoolean("authenticated", true))
        assertFalse(extend.isActive)
    }

    @Test
    fun licenceDatesMustCoverToday() {
        fun licence(createdDaysAgo: Int, endsInDays: Int): License {
            val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            // Formats now plus offset days in the licence's date pattern, which carries no zone.
            fun day(offset: Int) = f.format(Date(System.currentTimeMillis() + offset * 86_400_000L))
            return License(JSONObject().put("licenseVersion", 1).put("licenseKey", "AAAA").put("packageName", "com.ixrodex")
                .put("licenseTimeout", day(endsInDays)).put("creationDate", day(-createdDaysAgo))
                .put("subscriptionCode", "ff").put("active", true))
        }
        val current = licence(30, 30)
        assertTrue(current.isLicenseValid)
        assertFalse(current.active)
        assertFalse(licence(60, -2).isLicenseValid)
        // Created five days in the future and ended ten days ago, so the window covers no part of
        // today.
        assertFalse(licence(-5, -10).isLicenseValid)
    }
}
