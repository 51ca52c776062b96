package com.ixrodex.attendees.source.entities

data class AttendeeEntity(
        val id: String? = null,
        val name: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val company: String? = null,
        val image: String? = null,
        val title: String? = null,
        val department: String? = null,
        val email: String? = null,
        val bio: String? = null,
        val isFavorite: Boolean? = null
) {
    /**
     * The name the server sent, else first and last name joined by a space.
     */
    fun fullname(): String =
            name?.takeIf { it.isNotBlank() } ?: listOf(firstName, lastName).filter { !it.isNullOrBlank() }.joinToString(" ") { it!!.trim() }
}
