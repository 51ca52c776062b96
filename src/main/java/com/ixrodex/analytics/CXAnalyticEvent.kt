/*
 * Immutable record of one analytics event: key, event name and message.
 */
package com.ixrodex.analytics

data class CXAnalyticEvent(val key:String, val event:String, val message :String)
