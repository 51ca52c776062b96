/*
 * Wraps two GET endpoints, beacon names and beacon data, returning RxJava Singles by forwarding
 * each call to the api that BasicApi provides for BeaconApiService.
 */
package com.cyrozo.ixrodex.beacon

import com.ixrodex.api.BasicApi
import io.reactivex.Single
import retrofit2.http.GET

object BeaconApi: BasicApi<BeaconApi.BeaconApiService>(BeaconApi.BeaconApiService::class.java) {

    interface BeaconApiService {

        @GET("/m/beaconList/")
        fun beaconList(): Single<List<String>>

        @GET("/m/beaconDataList/")
        fun beaconDataList(): Single<List<BeaconTo>>
    }

    fun beaconList(): Single<List<String>> {
        return api.beaconList()
    }

    fun beaconDataList(): Single<List<BeaconTo>> {
        return api.beaconDataList()
    }
}
