/*
 * Binds a page result row and turns its action string into navigation when tapped. onBind switches
 * between placeholder and content by the loading flag and fills the image and title from a
 * UniversalSearchItem. It attaches a click listener only when the view's context is a
 * BasicActivity. The listener parses the action once and takes the first matching branch: mail,
 * web link, file, embedded or external page, perks, or a generic route built from the query.
 */
package com.ixrodex.universal.binder

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.infos.campus.InfosFragment
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.universal.source.entities.UniversalSearchItem
import com.ixrodex.utils.ext.cxSendEmail
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.openBrowser
import com.melvetix.common.ext.visible

class USHtmlPageVH(val view: View) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {
        visible(view.findViewById<LinearLayout>(R.id.universal_search_item_empty_content), item.loading)
        visible(view.findViewById<ConstraintLayout>(R.id.universal_search_item_content), !item.loading)
        val entity = item.entity
        // Removes a listener left by an earlier bind of this view, so a row whose entity is not a
        // UniversalSearchItem is not clickable.
        view.setOnClickListener(null)
        if (entity is UniversalSearchItem) {
            // The image is loaded only when the string contains http somewhere, which covers both
            // http and https addresses.
            if (entity.image.contains("http")) {
                universalImage(view.findViewById(R.id.universal_search_page_image), entity.image)
                view.findViewById<ImageView>(R.id.universal_search_page_image).contentDescription = entity.title
            }
            view.findViewById<TextView>(R.id.universal_search_page_title).text = entity.title

            val uri = Uri.parse(entity.action)
            val uriString = uri.toString()

            (view.context as? BasicActivity)?.let { context ->
                view.setOnClickListener {
                    CxMetrics.tracking(13, entity.title)

                    // A null path becomes empty, which matches none of the named routes and so
                    // falls through to the last branch.
                    var uriPath = uri.path ?: ""
                    if (uriString.startsWith("mailto")) {
                        // mailto URIs are opaque and have no path, so the address is taken from the whole string
                        context.cxSendEmail(uriString.replace("mailto:", ""), "", "")
                    } else if (uriString.startsWith("http")) {
                        BrowserActivity.start(context, uriString)
                    } else if (uriPath.startsWith("p_file")) {
                        val fileHref = uri.getQueryParameter("url") ?: ""
                        openBrowser(context, fileHref)
                    } else if (uriPath == "p_iframe" || uriPath == "p_external") {
                        val simpleRouter = SimpleRouter.get(uriPath)
                        val args = Bundle()
                        // Only the url parameter is forwarded, and it may be null, unlike the
                        // generic branch below.
                        args.putString("url", uri.getQueryParameter("url"))
                        simpleRouter.start(context, 0, args)
                    } else if (uriPath == SimpleRouter.P_PERKS.path) {
                        val itemName = SimpleRouter.analysisUri(entity.action)["name"] as? String
                        val activity = view.context
                        val fragment = InfosFragment.instance("perks", itemName ?: "")
                        (activity as BasicActivity).start(fragment)
                    } else {
                        val simpleRouter = SimpleRouter.get(uriPath)
                        val args = Bundle()
                        // Every query parameter is copied as a string, with a missing value stored
                        // as empty. For example, the query id=5&tab= gives id mapped to 5 and tab
                        // mapped to an empty string.
                        uri.queryParameterNames.forEach {
                            args.putString(it, uri.getQueryParameter(it) ?: "")
                        }
                        simpleRouter.start(context, 0, args)
                    }


                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): USHtmlPageVH {
            val view = parent.inflate(R.layout.universal_search_page_item, false)
            return USHtmlPageVH(view)
        }
    }
}
