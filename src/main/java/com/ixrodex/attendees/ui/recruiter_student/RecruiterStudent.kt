package com.ixrodex.attendees.ui.recruiter_student

import com.ixrodex.basic.BasicUserEntity
import com.ixrodex.basic.uuid
import com.ixrodex.utils.GlobalHelper

/**
 * Whether this user is the signed-in one.
 */
fun BasicUserEntity.isMe(): Boolean = GlobalHelper.user?.let { it.uuid() == uuid() } ?: false
