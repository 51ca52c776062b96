package com.ixrodex.basic

import com.ixrodex.user.source.entities.UserEntity

/**
 * First and last name joined by a space, without the missing parts.
 */
fun BasicUserEntity.fullname(): String =
    listOf(firstName, lastName).filter { !it.isNullOrBlank() }.joinToString(" ") { it!!.trim() }

@JvmName("fullnameOf")
fun fullname(user: BasicUserEntity?): String? = user?.fullname()

/**
 * The attendee id of a user (its user id when it has none).
 */
fun BasicUserEntity.uuid(): String = when (this) {
    is UserEntity -> attendeeId.ifEmpty { userId }
    else -> email.orEmpty()
}
