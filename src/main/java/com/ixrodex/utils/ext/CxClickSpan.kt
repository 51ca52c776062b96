/*
 * A clickable text span that opens its URL in BrowserActivity and draws the link in the app's link
 * colour.
 */
package com.ixrodex.utils.ext

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.melvetix.common.ext.color

class CxClickSpan(private val ctx: Context, private val url: String?) : ClickableSpan() {
    override fun onClick(view: View) {
        // A null or empty url makes the span inert; clicks do nothing.
        if (!url.isNullOrEmpty()) {
            BrowserActivity.start(view.context, url, "")
        }
    }

    /**
     * The colour is resolved through the Context given at construction, not the view's context,
     * and the underline is switched off.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ctx.color(R.color.main_link_blue)
        ds.isUnderlineText = false
    }
}
