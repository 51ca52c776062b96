/*
 * Helpers for RxJava chains. io2main returns one transformer that compose accepts on Single,
 * Observable, Maybe and Flowable. The subscribePlus family subscribes with a success handler alone
 * and sends each error to logError, both on plain streams and on the AutoDispose proxies returned
 * by as().
 */
package com.ixrodex.utils

import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * Subscribes on the IO scheduler and delivers on the main thread; for compose() on any Rx type.
 */
class IoToMainTransformer<T> : SingleTransformer<T, T>, ObservableTransformer<T, T>,
    MaybeTransformer<T, T>, FlowableTransformer<T, T> {
    override fun apply(upstream: Single<T>): Single<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Observable<T>): Observable<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Maybe<T>): Maybe<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Flowable's transformer must return a Publisher, and the Flowable built here is one.
     */
    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Returns a new transformer per call; the item type comes from the stream it is composed into.
 */
fun <T> io2main(): IoToMainTransformer<T> = IoToMainTransformer()

/**
 * Printing the stack trace counts as handling the error, so RxJava never treats a failed stream as
 * having no error handler.
 */
private val logError: (Throwable) -> Unit = { it.printStackTrace() }

/**
 * Subscribes with onNext only; errors are logged.
 */
fun <T> Single<T>.subscribePlus(onSuccess: (T) -> Unit): Disposable = subscribe({ onSuccess(it) }, logError)

fun <T> Observable<T>.subscribePlus(onNext: (T) -> Unit): Disposable = subscribe({ onNext(it) }, logError)

fun <T> SingleSubscribeProxy<T>.subscribePlus(onSuccess: (T) -> Unit): Disposable = subscribe({ onSuccess(it) }, logError)

fun <T> ObservableSubscribeProxy<T>.subscribePlus(onNext: (T) -> Unit): Disposable = subscribe({ onNext(it) }, logError)

/**
 * Without its own JVM name, this would clash with the Single extension above, which compiles to
 * the same static subscribePlus(Single, Function1) signature.
 */
@JvmName("subscribePlusOf")
fun <T> subscribePlus(single: Single<T>, onSuccess: (T) -> Unit): Disposable = single.subscribePlus(onSuccess)

@JvmName("subscribePlusOfProxy")
fun <T> subscribePlus(proxy: SingleSubscribeProxy<T>, onSuccess: (T) -> Unit): Disposable = proxy.subscribePlus(onSuccess)
