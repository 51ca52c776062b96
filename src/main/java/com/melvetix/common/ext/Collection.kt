/*
 * Small helpers for lists, LiveData and SparseArray. The SparseArray helpers treat the array as a
 * stack ordered by key: put appends after the highest key, lastOrNull reads that entry and
 * removeLast drops it.
 */
package com.melvetix.common.ext

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Null gives a new empty list; otherwise a fresh copy, so later changes do not touch the source.
 */
fun <T> Iterable<T>?.toArrayList(): ArrayList<T> = if (this == null) arrayListOf() else ArrayList(this.toList())

/**
 * Replaces the first element matching [predicate] with [item]; false when none matches.
 */
fun <T> MutableList<T>.replaceAt(item: T, predicate: (T) -> Boolean): Boolean {
    val index = indexOfFirst(predicate)
    if (index < 0) return false
    this[index] = item
    return true
}

fun <T> LiveData<out Collection<T>?>?.isNullOrEmpty(): Boolean {
    val value = this?.value
    return value == null || value.isEmpty()
}

fun <T> MutableLiveData<T>.notifyChanged() {
    // Reassigning the same object notifies observers after it was changed in place. As setValue,
    // it must run on the main thread.
    value = value
}

fun <T> SparseArray<T>.lastOrNull(): T? = if (size() == 0) null else valueAt(size() - 1)

fun <T> SparseArray<T>.put(value: T) {
    // SparseArray keeps keys sorted, so the last key is the highest. Keys 0 and 5 give a new key
    // of 6, and an empty array starts at 0.
    put(if (size() == 0) 0 else keyAt(size() - 1) + 1, value)
}

fun <T> SparseArray<T>.removeLast() {
    if (size() > 0) removeAt(size() - 1)
}
