package com.ixrodex.api.exception

import com.ixrodex.api.entity.ApiResponse

/**
 * Thrown for a response the server marked unauthorized; the response goes along for token renewal.
 */
class UnauthorizedException(val response: ApiResponse<*>) : Exception(response.message() ?: "Unauthorized")
