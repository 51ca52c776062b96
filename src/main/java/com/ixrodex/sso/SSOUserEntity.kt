package com.ixrodex.sso

import com.ixrodex.user.source.entities.UserEntity

/**
 * The user the SSO page hands back, with the email and token it signed in with.
 */
class SSOUserEntity : UserEntity() {
    var mSSOEmail: String = ""
    var mSSOToken: String = ""
}
