/*
 * Shows a sticky list header: a HeaderData holding a Long date is displayed in the TextView as a
 * yyyy-MM-dd string.
 */
package com.ixrodex.gallery.home.adapter

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.min
import com.melvetix.common.ext.toZonedDateTime
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader

import java.time.format.DateTimeFormatter

class HeaderHolder(val view: TextView) : RecyclerView.ViewHolder(view) {
    fun onBind(data: HeaderData) {
        val fmtDate = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // The Long is read in ZoneIds.DEFAULT before formatting, so the day that is shown depends
        // on that zone.
        val time = data.date.toZonedDateTime(ZoneIds.DEFAULT).min()
        view.text = time.format(fmtDate)
    }

    data class HeaderData(val date: Long) : StickyHeader
}
