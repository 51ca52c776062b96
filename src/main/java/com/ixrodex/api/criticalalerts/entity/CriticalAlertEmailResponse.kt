/*
 * Holds an optional data and result string pair, both null by default.
 */
package com.ixrodex.api.criticalalerts.entity

data class CriticalAlertEmailResponse(
    val data: String? = null,
    val result: String? = null
)
