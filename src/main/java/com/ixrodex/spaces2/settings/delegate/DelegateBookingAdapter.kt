/*
 * Shows delegate candidates with a name, email, department and avatar, plus one button whose label
 * follows each item's isAdded flag. setData replaces the list and redraws all rows. Every tap goes
 * to the single onClickBtn, so the subclass decides whether that tap adds or removes.
 */
package com.ixrodex.spaces2.settings.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string

abstract class DelegateBookingAdapter(val ctx : BasicActivity) : RecyclerView.Adapter<AndroidxViewHolder>() {

    var displayList: List<DelegateVo> = mutableListOf()

    fun setData(list: List<DelegateVo>){
        // Copies the list, so later changes to the caller's list only show after the next setData;
        // the DelegateVo items themselves are shared with the caller.
        this.displayList = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        val view = LayoutInflater.from(ctx).inflate(R.layout.spaces2_delegate_attendee_item,parent,false)
        return AndroidxViewHolder(view)
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val data = displayList[position]

        holder.itemView.findViewById<TextView>(R.id.spaces2_delegate_attendee_name).text = data.attendee.name
        holder.itemView.findViewById<TextView>(R.id.spaces2_delegate_attendee_email).setTextOrGone(data.attendee.email)
        holder.itemView.findViewById<TextView>(R.id.spaces2_delegate_attendee_department).setTextOrGone(data.attendee.department)
        // The stored image value goes through AppConfig.getImageUrl before the avatar is bound.
        holder.itemView.findViewById<AvatarView>(R.id.spaces2_delegate_attendee_avatar).bindAvatar(data.attendee.name,AppConfig.getImageUrl(data.attendee.image))
        if (data.isAdded){
            holder.itemView.findViewById<TextView>(R.id.spaces2_delegate_attendee_btn).text = holder.itemView.string(R.string.Remove)
        }else{
            holder.itemView.findViewById<TextView>(R.id.spaces2_delegate_attendee_btn).text = holder.itemView.string(R.string.plus_Add)
        }
        (holder.itemView.findViewById<TextView>(R.id.spaces2_delegate_attendee_btn)).onClick {
            onClickBtn(data)
        }
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    abstract fun onClickBtn(data: DelegateVo)
}
