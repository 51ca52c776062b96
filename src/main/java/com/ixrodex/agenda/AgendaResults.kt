/*
 * Turns agenda reply JSON into AgendaApi.Result; the three public converters share one parser.
 */
package com.ixrodex.agenda

import com.google.gson.JsonObject

/**
 * A missing isSucceed falls back to result == "succeeded"; message and agendaIds default to "" and
 * "[]", and code to 200.
 */
private fun JsonObject.agendaResult(): AgendaApi.Result = AgendaApi.Result(
    isSucceed = get("isSucceed")?.asBoolean ?: (get("result")?.asString == "succeeded"),
    message = get("message")?.takeUnless { it.isJsonNull }?.asString ?: "",
    code = get("code")?.asInt ?: 200,
    agendaIds = get("agendaIds")?.takeUnless { it.isJsonNull }?.asString ?: "[]"
)

fun JsonObject.updateMyAgendaResult(): AgendaApi.Result = agendaResult()

fun JsonObject.replaceMyAgendaResult(): AgendaApi.Result = agendaResult()

fun JsonObject.updateAgendaNotifyResult(): AgendaApi.Result = agendaResult()
