/*
 * Base type for selectable popup list items: display text, stored value and selected state.
 */
package com.ixrodex.mec2.data.model

abstract class PopupMultipleBaseEntity {
    abstract var text: String
    abstract var value: String
    abstract var selected: Boolean
}
