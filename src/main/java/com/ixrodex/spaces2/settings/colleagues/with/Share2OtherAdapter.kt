/*
 * Shows colleagues to share with, each row with a name, email, department, avatar and an Add or
 * Remove button. setData replaces the visible list, the selection and the keyword, then redraws
 * every row. Binding bolds the part of the name that matches the keyword and picks the button by
 * selection, and the subclass receives taps through onAddClick or onDelClick.
 */
package com.ixrodex.spaces2.settings.colleagues.with

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string

abstract class Share2OtherAdapter(val ctx : BasicActivity) : RecyclerView.Adapter<AndroidxViewHolder>() {

    var displayList: List<ColleagueEntity> = mutableListOf()
    var selected: List<ColleagueEntity> = mutableListOf()
    var keyword = ""

    fun setData(displayList: List<ColleagueEntity>,selected: List<ColleagueEntity>,keyword: String){
        // Copies both lists, so later changes to the caller's lists only show after the next
        // setData; notifyDataSetChanged then rebinds every row, not only the changed ones.
        this.displayList = displayList.toMutableList()
        this.selected = selected.toMutableList()
        this.keyword = keyword
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        val view = LayoutInflater.from(ctx).inflate(R.layout.spaces2_colleague_share_with_item,parent,false)
        return AndroidxViewHolder(view)
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val data = displayList[position]

        // Highlight the part of the name that matches the search keyword
        val index = data.name?.indexOf(keyword,0,true)?:-1
        val spannableString = SpannableString(data.name.orEmpty())
        // Matching ignores case and bolds only the first hit: for the name Anna Lee and the
        // keyword lee, index is 5 and the span covers characters 5 to 8. A null name gives -1, so
        // no span is set.
        if (index >= 0){
            spannableString.setSpan(StyleSpan(Typeface.BOLD),index,index + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_attendee_name).text = spannableString
        holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_attendee_email).setTextOrGone(data.email)
        holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_attendee_department).setTextOrGone(data.department)
        holder.itemView.findViewById<AvatarView>(R.id.spaces2_colleague_attendee_avatar).bindAvatar(data.name,data.image)
        // A row counts as selected when any selected colleague has the same id, not an equal
        // object; this scans the whole selection for each bound row.
        if (this.selected.any { it.id == data.id }){
            holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_attendee_btn).text = holder.itemView.string(R.string.Remove)
            (holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_attendee_btn)).onClick {
                onDelClick(data)
            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_attendee_btn).text = holder.itemView.string(R.string.plus_Add)
            (holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_attendee_btn)).onClick {
                onAddClick(data)
            }
        }
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    /**
     * Neither callback changes displayList or selected, so the button label only flips after the
     * subclass calls setData with new lists.
     */
    abstract fun onAddClick(data : ColleagueEntity)

    abstract fun onDelClick(data: ColleagueEntity)
}
