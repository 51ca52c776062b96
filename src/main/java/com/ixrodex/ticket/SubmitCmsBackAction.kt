/*
 * Handles going back after a submit. Inside a Mec2Activity with a parent fragment it broadcasts a
 * change to tab index 0; otherwise it presses back on the activity.
 */
package com.ixrodex.ticket

import android.os.Bundle
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.mec2.ui.Mec2BroadcastHelper

internal class SubmitCmsBackAction(private val render: STLayoutRender) : Function0<Unit> {

    override fun invoke() {
        if (render.activity is Mec2Activity && render.fragment.parentFragment != null) {
            render.mec2BroadcastHelper.send(Mec2BroadcastHelper.Event.doChangeTab, Bundle().also {
                it.putInt("index",0)
            })
        } else {
            render.activity.onBackPressedSupport()
        }
    }
}
