package com.ixrodex.user.source.remote

import com.ixrodex.api.BasicApi
import com.ixrodex.main.source.config.entities.UserRegion
import com.ixrodex.user.source.entities.SSOStatus
import com.ixrodex.user.source.entities.UserEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Sign-in, sign-up, profile and logout of the user; region is the one signed in to, if any.
 */
class UserApi(val region: UserRegion? = null) : BasicApi<UserApi.UserService>(UserService::class.java) {

    interface UserService {
        @POST("/m/login")
        fun login(@Body body: JsonObject): Single<UserEntity>

        @POST("/m/signup")
        fun signup(@Body body: JsonObject): Single<JsonObject>

        @GET("/m/ssoStatus")
        suspend fun ssoStatus(@Query("email") email: String): SSOStatus

        @GET("/m/profile")
        fun profile(): Observable<UserEntity>

        @POST("/m/update-profile")
        fun updateProfile(@Body body: JsonObject): Observable<UserEntity>

        @POST("/m/logout")
        fun logout(@Body body: JsonObject): Single<JsonObject>
    }

    /**
     * A failed sign-in comes back with an empty token and the reason in error.
     */
    fun login(email: String, password: String): Single<UserEntity> = api.login(JsonObject().apply {
        addProperty("email", email)
        addProperty("password", password)
    })

    fun signup(firstName: String, lastName: String, email: String, password: String): Single<JsonObject> =
        api.signup(JsonObject().apply {
            addProperty("firstName", firstName)
            addProperty("lastName", lastName)
            addProperty("email", email)
            addProperty("password", password)
        })

    suspend fun ssoStatus(email: String): SSOStatus = api.ssoStatus(email)

    /**
     * The server's profile of the user, keeping the user's token when the answer carries none.
     */
    fun profile(user: UserEntity): Observable<UserEntity> = api.profile().map {
        if (it.token.isEmpty()) it.token = user.token
        it
    }

    /**
     * An answer carrying an error (e.g. the offline answer) fails rather than giving an empty user.
     */
    fun updateProfile(user: UserEntity): Observable<UserEntity> =
        api.updateProfile(Gson().toJsonTree(user.toDataUser()).asJsonObject).map {
            if (!it.error.isNullOrEmpty()) throw IOException(it.error)
            it
        }

    fun logout(): Single<JsonObject> = api.logout(JsonObject())
}
