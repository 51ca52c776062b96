/*
 * Contract for showing and closing loading indicators identified by a string key.
 */
package com.ixrodex.spaces2.map

interface LoadingHandler {
    fun closeLoading(key: String, onFragment: Boolean = false)

    fun showLoading(key: String, desc: String, cancelable: Boolean = false, onFragment: Boolean = false)
}
