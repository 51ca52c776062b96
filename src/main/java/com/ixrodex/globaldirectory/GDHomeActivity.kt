/*
 * Hosts GDHomeFragment below a TitleBar whose main title comes from the "title" extra, or from the
 * default string resource when that extra is missing. Child fragments can later replace the main
 * and minor titles through IReceiveTitleListener.
 */
package com.ixrodex.globaldirectory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixrodex.R
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.IReceiveTitleListener
import com.melvetix.widget.title.TitleBar

class GDHomeActivity : BasicActivity(), IReceiveTitleListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.attendees_gd_home_activity)
        findViewById<TitleBar>(R.id.title_bar).mMainTitle =
            intent.getStringExtra("title")
                ?: getString(R.string.attendees_patch_gd_home_title)
        // The root fragment is loaded only if none is found, so recreating the activity does not
        // add a second copy.
        val rootFragment = findFragment(GDHomeFragment::class.java)
        if (rootFragment == null) {
            loadRootFragment(
                R.id.attendees_gd_home_activity_container,
                GDHomeFragment()
            )
        }
    }

    override fun onReceivedTitle(title: String?) {
        // A null title is ignored and the current one stays.
        if (title != null) findViewById<TitleBar>(R.id.title_bar).mMainTitle = title
    }

    override fun onReceivedMinorTitle(minorTitle: String?) {
        if (minorTitle != null) findViewById<TitleBar>(R.id.title_bar).mMinorTitle = minorTitle
    }

    override fun getTitleBar(): TitleBar {
        return findViewById(R.id.title_bar)
    }

    companion object {
        fun start(ctx: Context, title: String?) {
            ctx.startActivity(Intent(ctx, GDHomeActivity::class.java).apply {
                // A null title falls back to the default resource before it is put into the
                // intent.
                putExtra("title", title ?: ctx.getString(R.string.attendees_patch_gd_home_title))
            })
        }
    }
}
