/*
 * Sends requests through BasicApi to an in-process HTTP server on a loopback port, with
 * connectivity simulated through Robolectric's ConnectivityManager shadow. setUp starts the
 * server, points the API host system property at it and sets a logged-in user; tearDown undoes all
 * three so later tests do not inherit them. The server records the request path and each header in
 * seen, keyed by lowercased name with its first value. The tests read that map to check the
 * headers sent, or to tell whether a request reached the server at all.
 */
package com.ixrodex.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.basic.BasicConfiguration
import com.ixrodex.basic.BusinessApp
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.utils.GlobalHelper
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.http.GET
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class BasicApiTest {

    interface Service {
        @GET("/m/ping")
        fun ping(): ApiResponse<JsonObject>
    }

    private lateinit var server: HttpServer
    /**
     * Written by the server's handler thread and read by the test thread, hence the concurrent
     * map.
     */
    private val seen = ConcurrentHashMap<String, String>()

    @Before
    fun setUp() {
        // Port 0 asks the system for a free port, which is read back from server.address when the
        // host URL is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen["path"] = exchange.requestURI.path
            exchange.requestHeaders.forEach { (name, values) -> seen[name.lowercase()] = values.first() }
            val body = """{"result":"succeeded","code":200,"data":{"pong":true}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(BasicConfiguration.API_HOST_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        GlobalHelper.user = UserEntity().apply {
            token = "token-1"
            userId = "user-1"
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(BasicConfiguration.API_HOST_PROPERTY)
        GlobalHelper.user = null
        server.stop(0)
    }

    private fun online(connected: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Leaving out the INTERNET capability is what makes the offline case look disconnected.
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    @Test
    fun requestsCarryTheCxHeaders() {
        online(true)
        val response = object : BasicApi<Service>(Service::class.java) {}.api.ping()
        assertTrue(response.isSucceeded)
        assertTrue(response.data!!.get("pong").asBoolean)
        assertEquals("/m/ping", seen["path"])
        // The handler lowercases header names, so the cx- headers are looked up in lowercase here.
        assertEquals("token-1", seen["cx-token"])
        assertEquals("user-1", seen["cx-user-id"])
        assertEquals("v8.0.2395", seen["cx-version"])
        assertEquals("Android", seen["cx-device-os"])
        assertEquals(BusinessApp.uuid(), seen["cx-deviceid"])
    }

    @Test
    fun offlineAnswerIsAnErrorEnvelope() {
        online(false)
        val response = object : BasicApi<Service>(Service::class.java) {}.api.ping()
        assertFalse(response.isSucceeded)
        assertTrue(response.getError()!!.isNotEmpty())
        // With no path recorded, the error envelope came from the client without any request
        // reaching the server.
        assertFalse(seen.containsKey("path"))
    }
}
