/*
 * Pairs a result string with a token as one immutable value.
 */
package com.ixrodex.user.source.entities

data class SSOStatus(val result:String, val token:String)
