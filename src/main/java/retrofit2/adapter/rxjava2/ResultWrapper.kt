package retrofit2.adapter.rxjava2

/**
 * Own result type of the app's suspend API calls (kept in this package beside Retrofit's adapter).
 */
sealed class ResultWrapper<out T> {
    data class Success<out T>(val value: T) : ResultWrapper<T>()
    data class GenericError(val code: Int? = null, val error: ErrorResponse? = null) : ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>()
    data class Error(val error: Throwable) : ResultWrapper<Nothing>()
}

data class ErrorResponse(val message: String)

enum class LocalError(val code: Int) {
    ParamsError(-1)
}
