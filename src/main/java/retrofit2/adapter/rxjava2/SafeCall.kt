package retrofit2.adapter.rxjava2

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.exception.UnauthorizedException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the block on the IO dispatcher. A failure is logged and gives null (as does a null body), so
 * callers read the result with ?.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> safeCall(block: suspend () -> T?): T = withContext(Dispatchers.IO) {
    try {
        block() as T
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
        null as T
    }
}

/**
 * Runs the block on the IO dispatcher and wraps the outcome: an unauthorized envelope becomes
 * Error(UnauthorizedException), an empty body GenericError, an HTTP error GenericError with its
 * code, an I/O failure NetworkError.
 */
suspend fun <T> safeApiCall(block: suspend () -> T?): ResultWrapper<T> = withContext(Dispatchers.IO) {
    try {
        val value = block()
        if (value == null) {
            ResultWrapper.GenericError(null, ErrorResponse("Empty response"))
        } else if (value is ApiResponse<*> && value.isUnauthorized) {
            ResultWrapper.Error(UnauthorizedException(value))
        } else {
            ResultWrapper.Success(value)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        ResultWrapper.GenericError(e.code(), ErrorResponse(e.response()?.errorBody()?.string() ?: e.message()))
    } catch (e: IOException) {
        ResultWrapper.NetworkError
    } catch (e: Throwable) {
        ResultWrapper.Error(e)
    }
}

/**
 * The envelope's data of a successful call, else null.
 */
fun <T> ResultWrapper<ApiResponse<T>?>.toApiEntity(): T? =
    (this as? ResultWrapper.Success)?.value?.data

fun <T> ResultWrapper<T>.toEntity(): T? = (this as? ResultWrapper.Success)?.value

/**
 * Subscribes on IO and answers on the main thread: onSuccess gets the data of a succeeded
 * envelope, onError anything else.
 */
fun <T> Single<ApiResponse<T>>.toApiEntity(onSuccess: (T?) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
            when {
                response.isUnauthorized -> onError(UnauthorizedException(response))
                response.isSucceeded -> onSuccess(response.data)
                else -> onError(IllegalStateException(response.message() ?: "Request failed"))
            }
        }, onError)
