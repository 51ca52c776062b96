/*
 * Holds one adapter row: its search type, payload and loading flag.
 */
package com.ixrodex.universal.binder

import com.ixrodex.universal.source.remote.UniversalSearchType

open class UniversalSearchData(val type: UniversalSearchType?, val entity: Any, var loading: Boolean = false)
