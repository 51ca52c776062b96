/*
 * Declares a Retrofit GET call that loads the new Mec tab list as an ApiResponse.
 */
package com.ixrodex.mec2.data.source.network

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.mec2.TabData
import retrofit2.http.GET

interface Api{
    //新Mec Tab List
    @GET("/m/newMEC/pages")
    fun newMecTabs(): ApiResponse<List<TabData>>

}
