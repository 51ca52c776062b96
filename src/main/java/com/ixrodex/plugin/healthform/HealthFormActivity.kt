/*
 * Builds the screen with a layout DSL: a title bar, a container that hosts the "healthForm"
 * template fragment in the remaining height, and a Confirm button. Confirm calls
 * HealthFromHelper.confirm() and then closes the activity. Leaving the screen any other way does
 * not call confirm.
 */
package com.ixrodex.plugin.healthform

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.ixrodex.R
import com.ixrodex.special.health.HealthFromHelper
import com.ixrodex.templates.infos.TemplatesInfosFragment
import com.melvetix.common.base.BasicActivity
import com.melvetix.widget.dsl.*

/**
 * The daily health form: its statements (the "healthForm" template) and a button that confirms
 * them for today.
 */
class HealthFormActivity : BasicActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HealthFormActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        verticalLayout {
            titleBar {
                id = R.id.title_bar
                mMainTitle = "Health Form"
            }
            frameLayout {
                id = R.id.container
                // The container's id is set on the line above first, since loadRootFragment places
                // the fragment by that id.
                loadRootFragment(id, TemplatesInfosFragment.instance("healthForm", null, null))
            }.layoutParams = LinearLayout.LayoutParams(matchParent, 0, 1f)
            addView(Button(context).apply {
                text = "Confirm"
                onClick {
                    HealthFromHelper.confirm()
                    finish()
                }
            }, LinearLayout.LayoutParams(matchParent, wrapContent))
        }
    }
}
