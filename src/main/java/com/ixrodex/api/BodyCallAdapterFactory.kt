package com.ixrodex.api

import com.ixrodex.api.entity.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * For service methods that return the body itself (ApiResponse, JsonObject ...) without suspend:
 * the call runs synchronously on the caller's thread. A non-2xx answer whose body still parses as
 * an ApiResponse is returned with the HTTP code as its code; anything else throws HttpException.
 */
class BodyCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val raw = getRawType(returnType)
        if (raw == Call::class.java || raw.name.startsWith("io.reactivex.") || raw.name.startsWith("kotlin.coroutines.")) {
            return null
        }
        // suspend functions arrive as Call<T>; Rx types belong to the RxJava2 factory.
        if (returnType is ParameterizedType && raw.name.startsWith("retrofit2.")) return null
        val errorConverter = if (ApiResponse::class.java.isAssignableFrom(raw)) {
            retrofit.nextResponseBodyConverter<Any>(null, returnType, annotations)
        } else null
        return object : CallAdapter<Any, Any?> {
            override fun responseType(): Type = returnType

            override fun adapt(call: Call<Any>): Any? {
                val response = call.execute()
                if (response.isSuccessful) return response.body()
                val body: ResponseBody? = response.errorBody()
                val parsed = try {
                    body?.let { errorConverter?.convert(it) } as? ApiResponse<*>
                } catch (e: Exception) {
                    null
                }
                if (parsed != null) {
                    if (parsed.code.isNullOrEmpty()) parsed.code = response.code().toString()
                    return parsed
                }
                throw HttpException(response)
            }
        }
    }
}
