/*
 * Binds a section header row: the HeaderInfo title is shown in upper case, and a see-all link is
 * shown or hidden per entity. Tapping the link passes the section's search type to the callback
 * given to create.
 */
package com.ixrodex.universal.binder

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.ViewGroup
import com.ixrodex.R
import com.ixrodex.universal.source.remote.UniversalSearchType
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.visible

class USHeaderVH(val view: ConstraintLayout, private val onSeeAllClicked: (type: UniversalSearchType) -> Unit) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {
        val entity = item.entity
        if (entity is HeaderInfo) {
            val headerView = view.findViewById<TextView>(R.id.universal_search_header_title)
            val seeAllView = view.findViewById<TextView>(R.id.universal_search_see_all)
            headerView.text = entity.title.uppercase()
            visible(seeAllView, entity.showSeeAll)
            seeAllView.setOnClickListener {
                onSeeAllClicked(entity.type)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, onSeeAllClicked: (UniversalSearchType) -> Unit): USHeaderVH {
            // The cast requires the header layout's root to be a ConstraintLayout; any other root
            // throws ClassCastException here.
            val view = parent.inflate(R.layout.universal_search_header, false) as ConstraintLayout
            return USHeaderVH(view, onSeeAllClicked)
        }
    }
}
