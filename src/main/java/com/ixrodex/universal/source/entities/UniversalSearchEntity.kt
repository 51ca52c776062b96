/*
 * One page of search results for a category, with total, index and page size counters; every field
 * defaults to zero or empty.
 */
package com.ixrodex.universal.source.entities

data class UniversalSearchEntity(
    val total: Int = 0,
    val index: Int = 0,
    val pageSize: Int = 0,
    val category: String = "",
    val title: String = "",
    val list: ArrayList<UniversalSearchItem> = arrayListOf()
)
