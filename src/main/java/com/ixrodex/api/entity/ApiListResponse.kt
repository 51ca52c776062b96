/*
 * Extends ApiResponse with a List of R as its payload, plus nullable paging fields; only next is
 * mutable.
 */
package com.ixrodex.api.entity

class ApiListResponse<R>(
    val total: Int? = null,
    val index: Int? = null,
    val pageSize: Int? = null,
    val page: Int? = null,
    val pageIndex: Int? = null,
    var next: String? = null,
) : ApiResponse<List<R>>()
