package com.ixrodex.api.entity

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * The server envelope {"result", "code", "error", "message", "data"}. Success is result
 * "succeeded" or "200"; unauthorized is code 401 or result "unauthorized". Covariant in T, so an
 * ApiResponse<List<X>> is also an ApiResponse<List<X>?>.
 */
open class ApiResponse<out T> {
    var result: String? = null
    var code: String? = null

    @field:JsonAdapter(TextAdapter::class)
    @get:JvmName("errorText")
    @set:JvmName("errorTextAssign")
    var error: String? = null

    var message: String? = null
    var data: @UnsafeVariance T? = null

    fun getError(): String? = error

    @get:JvmName("succeeded")
    val isSucceeded: Boolean
        get() = "succeeded".equals(result, true) || "200" == result

    fun isSucceeded(): Boolean = isSucceeded

    fun isError(): Boolean = !isSucceeded

    @get:JvmName("unauthorized")
    val isUnauthorized: Boolean
        get() = "401" == code || "unauthorized".equals(result, true)

    fun isUnauthorized(): Boolean = isUnauthorized

    /**
     * The server's text for this response: message, else error; null when it sent neither.
     */
    fun message(): String? = message?.takeIf { it.isNotEmpty() } ?: error

    /**
     * Reads a string as is and an object or array as its JSON text, so error may carry either.
     */
    class TextAdapter : TypeAdapter<String>() {
        override fun write(out: JsonWriter, value: String?) {
            out.value(value)
        }

        override fun read(reader: JsonReader): String? = when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.BEGIN_OBJECT, JsonToken.BEGIN_ARRAY -> JsonParser.parseReader(reader).toString()
            else -> reader.nextString()
        }
    }
}
