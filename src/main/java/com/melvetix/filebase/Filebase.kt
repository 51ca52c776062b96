/*
 * Holds the Application that Storage uses; it must be assigned before first use.
 */
package com.melvetix.filebase

import android.app.Application

object Filebase {
    lateinit var application: Application
}
