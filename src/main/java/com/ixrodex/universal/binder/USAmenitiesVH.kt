/*
 * Binds an amenities search row. It shows either the loading placeholder or the content, depending
 * on the item's loading flag. For a UniversalSearchItem it fills the image, accessibility text and
 * title. It then installs a click handler that records a metric and dispatches the item's action
 * URI to mail, the browser or a router screen. A row is built through create, which inflates the
 * amenities layout, and each later bind rewrites it for the current item.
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

class USAmenitiesVH(val view: View) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {
        view.findViewById<LinearLayout>(R.id.universal_search_item_empty_content).visible(item.loading)
        view.findViewById<ConstraintLayout>(R.id.universal_search_item_content).visible(!item.loading)
        val entity = item.entity
        // Recycled holders keep their old listener, so it is cleared first. A row whose entity is
        // not a UniversalSearchItem, or whose context is not a BasicActivity, then stays
        // unclickable.
        view.setOnClickListener(null)

        if (entity is UniversalSearchItem) {
            view.findViewById<ImageView>(R.id.universal_search_amenities_image).universalImage(entity.image)
            view.findViewById<ImageView>(R.id.universal_search_amenities_image).contentDescription = entity.title

            view.findViewById<TextView>(R.id.universal_search_amenities_title).text = entity.title

            // The action is parsed once at bind time and captured by the click lambda. A relative
            // action such as "p_file?url=X" parses to path "p_file" with query url=X.
            val uri = Uri.parse(entity.action)
            val activity = view.context as? BasicActivity ?: return
            view.setOnClickListener {
                CxMetrics.tracking(13, entity.title)

                val path = uri.path ?: ""
                when {
                    uri.toString().startsWith("mailto") -> activity.cxSendEmail((uri.schemeSpecificPart ?: "").replace("mailto:", ""), "", "")
                    uri.toString().startsWith("http") -> BrowserActivity.start(activity, uri.toString())
                    path.startsWith("p_file") -> openBrowser(activity, uri.getQueryParameter("url") ?: "")
                    // Both paths get the url query parameter in the Bundle under key "url", with
                    // request code 0.
                    path == "p_iframe" || path == "p_external" -> SimpleRouter.get(path).start(activity, 0, Bundle().apply { putString("url", uri.getQueryParameter("url")) })
                    path == SimpleRouter.P_PERKS.path -> {
                        // The parsed action map's "name" entry is cast to String?, and an absent
                        // name opens the perks info screen with an empty string.
                        val name = SimpleRouter.analysisUri(entity.action)["name"] as String?
                        (view.context as BasicActivity).start(InfosFragment.instance("perks", name ?: ""))
                    }
                    else -> SimpleRouter.get(path).start(activity, 0)
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): USAmenitiesVH {
            val view = parent.inflate(R.layout.universal_search_amenities_item)
            return USAmenitiesVH(view)
        }
    }
}
