/*
 * Subscribe shortcuts for Single and Observable. Each error is printed and then passed to onError
 * when one is given. Because an error consumer is always supplied, errors do not surface as
 * RxJava's OnErrorNotImplementedException.
 */
package com.melvetix.common.ext

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * onError comes first, so the success handler can be a trailing lambda.
 */
fun <T> Single<T>.subscribePlus(onError: ((Throwable) -> Unit)? = null, onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { it.printStackTrace(); onError?.invoke(it) })

fun <T> Observable<T>.subscribePlus(onError: ((Throwable) -> Unit)? = null, onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { it.printStackTrace(); onError?.invoke(it) })
