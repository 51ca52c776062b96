/*
 * Sync outcome holding the result code text, which may be null, and the data strings.
 */
package com.ixrodex.mec2.data.model

data class SyncEventAndCommunity(val result: String?, val data: List<String>)
