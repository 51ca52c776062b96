package com.v6.utils

import io.paperdb.Book

/**
 * The stored value, or null when the key is missing or its data can't be read back.
 */
fun <T> Book.safeRead(key: String): T? = try {
    read<T>(key)
} catch (e: Exception) {
    null
}
