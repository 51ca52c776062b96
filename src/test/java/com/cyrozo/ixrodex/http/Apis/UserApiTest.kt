/*
 * Checks that a profile update reaches the test backend. It sends company, title and city through
 * UserApi, waits for the result flag, then reads the stored profile back and compares company and
 * title.
 */
package com.cyrozo.ixrodex.http.Apis

import com.cyrozo.ixrodex.ui.socailmap.SMdata
import com.ixrodex.BackendRule
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserApiTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun updateProfileIsStored() {
        val data = SMdata().apply { companyName = "Northwind"; yourTitle = "Staff Engineer"; yourCity = "Oakland" }
        var ok: Boolean? = null
        UserApi().updateProfile(data).subscribe({ ok = it }, Throwable::printStackTrace)
        // Waits until the subscriber sets ok or the wait of 60 runs out. If ok is still null, the
        // assertion below fails.
        backend.await(60) { ok != null }
        assertEquals(true, ok)
        val profile = OldApp.get(backend.backend, "m/profile").asJsonObject
        assertEquals("Northwind", profile["company"].asString)
        assertEquals("Staff Engineer", profile["title"].asString)
    }
}
