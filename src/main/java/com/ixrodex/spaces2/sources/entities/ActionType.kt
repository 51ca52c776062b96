/*
 * Names four action kinds, each paired with the lowercase string kept in type.
 */
package com.ixrodex.spaces2.sources.entities

enum class ActionType(val type: String) {
    RESET("reset"),
    CANCEL("cancel"),
    MAP_FILTER("map-filter"),
    BOOK("book");

}
