package com.ixrodex.spaces2.sources.entities

/**
 * Each constant carries the string code for one kind of filter control.
 */
enum class FilterType(val type: String) {
    H_RADIO_LIST("hRadioList"),
    CHECK_LIST("checklist"),
    CHECK_BOX("checkbox"),
    RADIO_LIST("radiolist"),
    LABEL("label")
}
