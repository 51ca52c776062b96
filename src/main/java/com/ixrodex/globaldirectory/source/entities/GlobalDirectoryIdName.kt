/*
 * Holds an optional id and name pair, both null by default.
 */
package com.ixrodex.globaldirectory.source.entities

data class GlobalDirectoryIdName(val id: String? = null, val name: String? = null)
