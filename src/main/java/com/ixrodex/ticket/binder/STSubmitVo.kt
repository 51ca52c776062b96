/*
 * Wraps the optional main data for the submit row.
 */
package com.ixrodex.ticket.binder

import com.ixrodex.ticket.gson.STMainData

data class STSubmitVo (

    var data: STMainData? = null
)
