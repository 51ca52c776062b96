package com.ixrodex.widget

import com.ixrodex.basic.fullname
import com.ixrodex.user.source.entities.UserEntity
import java.io.File

fun AvatarView.bindAvatar(name: String?, image: String?) = show(name, image)

fun AvatarView.bindAvatar(firstName: String?, lastName: String?, image: String?) =
    show(listOf(firstName, lastName).filter { !it.isNullOrBlank() }.joinToString(" "), image)

fun AvatarView.bindAvatar(user: UserEntity?) = show(user?.fullname(), user?.image)

fun AvatarView.bindAvatarFromFile(file: File) = showFile(file)

@JvmName("bindAvatarOf")
fun bindAvatar(view: AvatarView, name: String?, image: String?) = view.bindAvatar(name, image)

@JvmName("bindAvatarOf")
fun bindAvatar(view: AvatarView, firstName: String?, lastName: String?, image: String?) =
    view.bindAvatar(firstName, lastName, image)
