/*
 * Copies the current user's fields when constructed. A null user gives empty strings, and the name
 * becomes a single space.
 */
package com.ixrodex.mec.mainList

import com.ixrodex.utils.GlobalHelper

class ProfileBean {

    val user = GlobalHelper.getUser()

    val title = user?.title ?: ""
    val building = user?.building ?: ""
    val location = user?.location ?: ""
    val name = "${user?.firstName ?: ""} ${user?.lastName ?: ""}"
}
