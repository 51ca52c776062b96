package com.ixrodex.api.entity

import com.google.gson.JsonObject
import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedException
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.openBrowser
import com.melvetix.common.ext.string
import com.melvetix.widget.dialog.CXDialog
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun <T> Single<T>.subscribeIO(): Single<T> = subscribeOn(Schedulers.io())

fun <T> Single<T>.observeMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * An error shows the message in a dialog; onError runs when the dialog is closed.
 */
fun <T> Single<T>.showError(fragment: BasicFragment, onError: (() -> Unit)? = null): Single<T> =
    showError(fragment.basicActivity, onError)

fun <T> Single<T>.showError(activity: BasicActivity, onError: (() -> Unit)? = null): Single<T> =
    observeOn(AndroidSchedulers.mainThread()).doOnError { e ->
        if (activity.isFinishing) return@doOnError
        CXDialog(activity)
            .message(e.message ?: activity.string(R.string.network_connectivity_issues))
            .onOK {
                dismiss()
                onError?.invoke()
            }
            .show()
    }

/**
 * The loading overlay is shown on subscribe and closed when the Single ends or is disposed.
 */
fun <T> Single<T>.showLoading(fragment: BasicFragment): Single<T> {
    val key = "api-" + System.nanoTime()
    return doOnSubscribe { fragment.showLoading(key) }.doFinally { fragment.closeLoading(key) }
}

fun <T> Single<T>.showLoading(activity: BasicActivity): Single<T> {
    val key = "api-" + System.nanoTime()
    return doOnSubscribe { activity.showLoading(key) }.doFinally { activity.closeLoading(key) }
}

/**
 * Unwraps data; a failed envelope errors with its message, an unauthorized one with
 * UnauthorizedException.
 */
fun <T> Single<out ApiResponse<T>>.toApiEntity(): Single<T> = map { response ->
    when {
        response.isUnauthorized -> throw UnauthorizedException(response)
        !response.isSucceeded -> throw IllegalStateException(response.message() ?: "Request failed")
        else -> response.data ?: throw NullPointerException("Response has no data")
    }
}

/**
 * An unauthorized response asks the user to authorize: the server's page (data.url) opens in the
 * browser, or, without one, the request is tried again. Closing the dialog calls onCancel. Both
 * ways the Single ends with UnauthorizedException unless the retry answers.
 */
fun <T> Single<ApiResponse<T>>.showUnauthorized(
    activity: BasicActivity,
    onCancel: () -> Unit,
    onRetry: () -> Single<ApiResponse<T>>
): Single<ApiResponse<T>> = observeOn(AndroidSchedulers.mainThread()).flatMap { response ->
    if (!response.isUnauthorized) return@flatMap Single.just(response)
    Single.create<ApiResponse<T>> { emitter ->
        val url = (response.data as? JsonObject)?.get("url")?.takeIf { it.isJsonPrimitive }?.asString
        CXDialog(activity)
            .cancelable(false)
            .message(response.message() ?: activity.string(R.string.Unauthorized_tips))
            .onPositive(R.string.Login) {
                dismiss()
                if (url.isNullOrEmpty()) {
                    onRetry().subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
                } else {
                    activity.openBrowser(url)
                    emitter.tryOnError(UnauthorizedException(response))
                }
            }
            .onNegative(R.string.Close) {
                dismiss()
                onCancel()
                emitter.tryOnError(UnauthorizedException(response))
            }
            .show()
    }
}

@JvmName("showUnauthorizedOf")
fun <T> showUnauthorized(
    single: Single<ApiResponse<T>>,
    activity: BasicActivity,
    onCancel: () -> Unit,
    onRetry: () -> Single<ApiResponse<T>>
): Single<ApiResponse<T>> = single.showUnauthorized(activity, onCancel, onRetry)

/**
 * Subscribes for the fragment's lifetime; errors are only logged.
 */
fun <T> Single<T>.subscribe(fragment: BasicFragment): Disposable =
    `as`(AutoDispose.autoDisposable(fragment.scopeOnDestory)).subscribe({}, { it.printStackTrace() })
