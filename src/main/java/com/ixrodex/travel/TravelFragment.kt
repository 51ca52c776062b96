package com.ixrodex.travel

import android.os.Bundle
import com.ixrodex.templates.infos.TemplatesInfosFragment
import com.melvetix.common.base.BasicActivity

/**
 * Travel and logistics: the "travel" template page, opened at one of its entries.
 */
class TravelFragment : TemplatesInfosFragment() {
    override val templateId: String
        get() = "travel"

    companion object {
        /** The entry a travel link points at: its "position" parameter, else the first. */
        fun getPosition(link: String?): Int =
            Regex("[?&]position=(\\d+)").find(link ?: "")?.groupValues?.get(1)?.toIntOrNull() ?: 0

        fun start(activity: BasicActivity, position: Int = 0, title: String = "") {
            activity.start(TravelFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                    putString("title", title)
                }
            })
        }
    }
}
