/*
 * One keyed, labelled business-card field value with editable and enabled flags.
 */
package com.ixrodex.mec2.data.model

data class DigitalBusinessCardData(
    val isEditable: Boolean,
    val isEnabled: Boolean,
    val key: String,
    val label: String,
    val value: String
)
