package com.ixrodex.user.source.entities

import com.ixrodex.main.source.config.entities.isSSOAccount
import com.ixrodex.utils.GlobalHelper

/**
 * True only when the global user has LinkedIn shown and a non-empty LinkedIn URL.
 */
val UserEntity?.isLinkedinAvailable: Boolean
    get() = GlobalHelper.user?.isLinkedInShown == true && !GlobalHelper.user?.linkedInURL.isNullOrEmpty()

/**
 * A null receiver passes a null email; false when config is absent.
 */
val UserEntity?.isSSOAccount: Boolean
    get() = GlobalHelper.config?.isSSOAccount(this?.email) == true

val UserEntity.isStudent: Boolean
    get() = role == "student"

val UserEntity.isRecruiter: Boolean
    get() = role == "recruiter"
