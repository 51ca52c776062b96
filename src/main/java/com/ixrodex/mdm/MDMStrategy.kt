/*
 * Declares the single init(Context) hook that MDMUtil forwards to.
 */
package com.ixrodex.mdm

import android.content.Context

interface MDMStrategy {

    fun init(context: Context)

}
