/*
 * Starts a local JDK HttpServer and points the API host property at it. The server records each
 * request's JSON body and answers with a fixed success reply. Two calls, events and then
 * communities, run one after another with the same filter tree. The recorded bodies, in request
 * order, are then checked for keyword, paging, recommended flag and the flattened filter ids.
 */
package com.ixrodex.mec2.data.source.network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrodex.BackendRule
import com.ixrodex.basic.BasicConfiguration
import com.ixrodex.mec2.data.model.DiscoverFilterItem
import com.ixrodex.mec2.data.model.DiscoverFilterSubItem
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class EventCommunityApiTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun filterBodyLowerCasesIdsDropsRepeatsAndChildrenOfChosenParents() {
        val bodies = mutableListOf<JsonObject>()
        // Port 0 lets the system pick a free port, which is read back for the host URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                bodies += JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject
                // An empty but succeeded reply lets both calls complete normally.
                val out = """{"result":"succeeded","data":[]}""".toByteArray()
                ex.sendResponseHeaders(200, out.size.toLong())
                ex.responseBody.use { it.write(out) }
            }
            start()
        }
        System.setProperty(BasicConfiguration.API_HOST_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        try {
            val child = DiscoverFilterSubItem("Floor 1", "f1", isSelected = true)
            // Expected selectedIds for Location: m1 is kept and its chosen child f1 is dropped,
            // m2a is kept because its parent m2 is not chosen, and the repeated m1 is dropped.
            // That gives ["m1","m2a"]. Category has no items and yields an empty list.
            val filters = listOf(
                DiscoverFilterItem("Location", "Location", listOf(
                    DiscoverFilterSubItem("North", "m1", isSelected = true, items = listOf(child)),
                    DiscoverFilterSubItem("Harbor", "m2", items = listOf(DiscoverFilterSubItem("Pier", "m2a", isSelected = true))),
                    DiscoverFilterSubItem("North again", "m1", isSelected = true))),
                DiscoverFilterItem("Category", "Category"))
            runBlocking { EventCommunityApi().events(filters, "kot", true, 1) }
            runBlocking { EventCommunityApi().communities(filters, "", false, 0) }
        } finally {
            // Stopping in finally frees the port even if a call throws.
            server.stop(0)
        }
        val events = bodies[0]
        assertEquals("kot", events["keyword"].asString)
        assertEquals(1, events["pageIndex"].asInt)
        assertEquals(true, events["recommended"].asBoolean)
        // In the events body the filterId is the lower-cased "location".
        assertEquals("""[{"filterId":"location","selectedIds":["m1","m2a"]},{"filterId":"category","selectedIds":[]}]""",
            events["filters"].toString())
        // An empty keyword is left out of the communities body entirely.
        assertEquals(false, bodies[1].has("keyword"))
        // Communities keep the filter id's original case, "Location", unlike events.
        assertEquals("Location", bodies[1]["filters"].asJsonArray[0].asJsonObject["filterId"].asString)
    }
}
