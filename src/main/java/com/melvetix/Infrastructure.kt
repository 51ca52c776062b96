/*
 * Holds the app's Application; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.melvetix

import android.app.Application

object Infrastructure {
    lateinit var application: Application
}
