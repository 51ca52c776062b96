/*
 * Extension functions that let an Activity manage a key-to-LiveData map held by its application,
 * when that application is a BusinessApp. pushAppObserverOf creates the entry for a key;
 * setAppObserverOf and getAppObserverOf then write to it or hand it out; popAppObserverOf clears
 * it. If the application is not a BusinessApp or the key has no entry, each call does nothing.
 */
package com.ixrodex.mec2.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.ixrodex.basic.BusinessApp

fun Activity.getAppObserverOf(key: String, onLiveData: (MutableLiveData<*>) -> Unit) {
    (application as? BusinessApp)?.let { app ->
        // 取Observer的具体业务层类型，有利于鉴别有效Observer
        (app.appObservableMap[key] as? MutableLiveData<*>)?.let { observer ->
            onLiveData(observer)
        }
    }
}

/**
 * The value assignment calls LiveData.setValue, which must run on the main thread.
 */
@Suppress("UNCHECKED_CAST")
fun Activity.setAppObserverOf(key: String, value: Any) {
    (application as? BusinessApp)?.let { app ->
        // 取Observer的具体业务层类型，有利于鉴别有效Observer
        (app.appObservableMap[key] as? MutableLiveData<Any>)?.let { observer ->
            observer.value = value
        }
    }
}

fun Activity.pushAppObserverOf(key: String) {
    (application as? BusinessApp)?.let {
        if (it.appObservableMap[key] == null) {
            it.appObservableMap[key] = MutableLiveData<Any>()
        }
    }
}

fun Activity.popAppObserverOf(key: String) {
    (application as? BusinessApp)?.let {
        if (it.appObservableMap[key] != null) {
            // The key is set to null, not removed, so get and set find nothing and a later push
            // creates a fresh LiveData.
            it.appObservableMap[key] = null
        }
    }
}

fun Activity.runWithDelay(millis: Long = 1000, block: () -> Unit) {
    // The main looper runs the block on the main thread whatever thread calls this, and nothing
    // cancels it if the activity finishes first.
    Handler(Looper.getMainLooper()).postDelayed({
        block()
    }, millis)
}
