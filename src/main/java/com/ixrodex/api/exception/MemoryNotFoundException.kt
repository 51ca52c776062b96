/*
 * An Exception whose default message is read from the app's api_memory_empty_exception string
 * resource.
 */
package com.ixrodex.api.exception

import com.ixrodex.R
import com.ixrodex.basic.BusinessApp
import com.melvetix.common.ext.string

class MemoryNotFoundException(
    message: String = BusinessApp.instance().string(R.string.api_memory_empty_exception),
) : Exception(message)
