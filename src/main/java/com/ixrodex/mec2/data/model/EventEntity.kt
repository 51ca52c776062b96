/*
 * An event node in a multiple-choice popup, with child events in items and a parentSelected flag.
 * Equality and hashing use only id and name, so children and selection state do not change them.
 */
package com.ixrodex.mec2.data.model

data class EventEntity (
    val id: String? = null,
    val name: String? = null,
    var parentSelected: Boolean = false,
    val items: ArrayList<EventEntity>
): PopupMultipleBaseEntity() {
    // Text and value are derived from name and id; assignments are ignored
    override var text: String
        get() = name.toString()
        set(value) {}

    override var value: String
        get() = id.toString()
        set(value) {}

    /**
     * Stored on its own, separate from parentSelected and from the children's flags.
     */
    override var selected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match keeps equality symmetric if subclasses appear.
        if (javaClass != other?.javaClass) return false

        other as EventEntity

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Yields 31 * hash(id) + hash(name), with null counting as 0; when both are null the
        // result is 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
