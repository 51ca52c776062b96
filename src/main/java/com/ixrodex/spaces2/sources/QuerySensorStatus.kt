/*
 * Queries sensor status for every sensor type in the map in parallel and returns all results as
 * one flat list. Each map entry starts its own async request on the IO dispatcher, and the
 * function then awaits them one after another, so all requests run at once.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.spaces2.sources.entities.decorator.ResourceSensorsDecorator
import com.ixrodex.utils.GlobalHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun querySensorStatus(ids: HashMap<String, ArrayList<String>>, meetingId: String, mapId: String):
        ArrayList<ResourceSensorsDecorator> {

    val list = ArrayList<ResourceSensorsDecorator>()

    val jobs = ArrayList<Deferred<List<ResourceSensorsDecorator>?>>(ids.size)
    // Each key is a sensor type and its value is that type's sensor ids; the inner `ids` shadows
    // the map, so each request carries only its own type's list.
    ids.forEach { (type, ids) ->
        jobs.add(CoroutineScope(Dispatchers.IO).async {
            val response =
                Spaces2Api.api.querySensorStatus(
                    meetingId,
                    JsonObject().apply {
                        addProperty("floorId", mapId)
                        addProperty("meetingId", meetingId)
                        add("sensorIds", JsonArray().apply {
                            ids.forEach {
                                add(it)
                            }
                        })
                        addProperty("type", type)
                        // If there is no current user, the email is sent as JSON null.
                        addProperty("email",GlobalHelper.getUser()?.useremail)
                    }
                )
                    .execute()
                    .body()

            // A null body or null data makes this job yield null, which is later treated as an
            // empty list.
            response?.data
        })
    }
    // Results are appended in the map's iteration order, and if any request threw, await rethrows
    // that exception here.
    jobs.forEach {
        list.addAll(it.await() ?: ArrayList<ResourceSensorsDecorator>())
    }
    return list
}
