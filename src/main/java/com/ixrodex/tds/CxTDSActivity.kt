/*
 * Builds a screen in code: a title bar above a full-size container that hosts CxTDSMainFragment as
 * its root fragment.
 */
package com.ixrodex.tds

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixrodex.R
import com.melvetix.common.base.BasicActivity
import com.melvetix.widget.dsl.*

class CxTDSActivity : BasicActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CxTDSActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        verticalLayout {
            titleBar {
                id = R.id.title_bar
                mMainTitle = "Visitor Management"
            }
            frameLayout {
                id = R.id.container
                // Here id is the frame layout's own id, assigned just above, so the fragment
                // attaches to this container; the id must be set first.
                loadRootFragment(id, CxTDSMainFragment())
            }.lparams(matchParent, matchParent)
        }
    }

}
