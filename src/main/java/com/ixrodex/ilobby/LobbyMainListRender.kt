/*
 * Drives the lobby visitor list. The constructor registers a header binder and a visitor binder on
 * one ExpandAdapter and attaches it with a single-column sticky-header layout. After that, render
 * rebuilds the whole list from a response's data array. Visitors are grouped under one DateBean
 * header per local arrival day, in the order the days first appear, and the input is not
 * re-sorted.
 */
package com.ixrodex.ilobby

import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.optString
import com.google.gson.JsonObject
import com.melvetix.widget.recycleView.ExpandAdapter
import com.melvetix.widget.recycleView.NodeWrap
import com.melvetix.widget.recycleView.stickyheaders.jay.StickyHeadersGridLayoutManager

class LobbyMainListRender(val recyclerView: RecyclerView, val onClickRemove:(visitor:JsonObject)->Unit) {

    val multiTypeAdapter = ExpandAdapter()

    init {
        multiTypeAdapter.register(DateBean::class, DateBinder())
        multiTypeAdapter.register(LobbyBean::class, LobbyBinder(onClickRemove))
        recyclerView.layoutManager = StickyHeadersGridLayoutManager<ExpandAdapter>(recyclerView.context, 1)
        recyclerView.adapter = multiTypeAdapter
    }

    /**
     * The default empty object has no data key, so calling render() with no argument clears the
     * list.
     */
    fun render(json:JsonObject=JsonObject()):ExpandAdapter{
        val lstWrap = mutableListOf<NodeWrap>()
        if(json.has("data")){
            val jsonArray = json.getAsJsonArray("data")
            jsonArray.forEach {element->
                val jo = element.asJsonObject
                val dt = AppTime.format_ISO8601(jo.optString("arrivalDatetimeUTC")!!+"Z","EEEE, MMMM d,yyyy",GlobalHelper.meeting.getZoneId())

                // group visitors under one date header per day
                val header = lstWrap.filter { it.getRaw() is DateBean }.find { (it.getRaw() as DateBean).date==dt }

                if(header!=null){
                    header.addChildNode(LobbyBean(jo))
                }else{
                    val newHeader = NodeWrap(DateBean(dt),null,true)
                    newHeader.addChildNode(LobbyBean(jo))
                    lstWrap.add(newHeader)
                }
            }
        }
        // Replaces all rows at once and redraws everything rather than diffing.
        multiTypeAdapter.setData(lstWrap)
        multiTypeAdapter.notifyDataSetChanged()
        return multiTypeAdapter
    }
}
