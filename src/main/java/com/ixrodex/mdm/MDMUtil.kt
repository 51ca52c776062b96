/*
 * Forwards init to one MDMStrategyImpl instance held by this singleton object.
 */
package com.ixrodex.mdm

import android.content.Context

object MDMUtil {

    private val mStrategy = MDMStrategyImpl()

    fun init(context: Context){
        mStrategy.init(context)
    }

}
