package com.melvetix.interceptor

/**
 * One link of a chain: handles [context] itself or calls next to pass it on.
 */
abstract class Interceptor<A> {
    abstract fun intercept(context: A, next: () -> Unit)
}
