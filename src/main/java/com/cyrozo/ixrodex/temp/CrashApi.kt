/*
 * Retrofit declaration of a form-encoded POST to a URL given per call, carrying a crash log and
 * its context fields; CrashHandler runs it synchronously.
 */
package com.cyrozo.ixrodex.temp

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface CrashApi {
    @FormUrlEncoded
    @POST
    fun crashLog(
        @Url url: String,
        @Field("company") company: String,
        @Field("meeting") meeting: String,
        @Field("device") device: String,
        @Field("version") version: String,
        @Field("log") log: String
    ): Call<ResponseBody>
}
