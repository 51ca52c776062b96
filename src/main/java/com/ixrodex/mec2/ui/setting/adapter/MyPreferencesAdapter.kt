/*
 * Shows MyPreferencesBean names as a flat list of rows. Tapping a row passes its bean to
 * onItemClickListener and submits an "edit_my_preferences" tracking event carrying the bean's
 * name. setData keeps the given list itself, while addData appends to whatever list is currently
 * held, which may be the caller's list.
 */
package com.ixrodex.mec2.ui.setting.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.data.model.MyPreferencesBean
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick

class MyPreferencesAdapter: RecyclerView.Adapter<MyPreferencesAdapter.MyPreferencesViewHolder>() {

    private var mDataSource: ArrayList<MyPreferencesBean> = arrayListOf()

    var onItemClickListener: (MyPreferencesBean) -> Unit = {}

    fun setData(mData: ArrayList<MyPreferencesBean>){
        this.mDataSource = mData
        notifyDataSetChanged()
    }

    /**
     * New items go onto the end of the current list, and the whole list is then redrawn.
     */
    fun addData(mData: ArrayList<MyPreferencesBean>){
        if (mDataSource == null){
            mDataSource = arrayListOf()
        }
        this.mDataSource.addAll(mData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPreferencesViewHolder {
        val view = parent.context.inflate(R.layout.mec2_item_my_preferences, parent, false)
        return MyPreferencesViewHolder(view)
    }

    override fun getItemCount(): Int = mDataSource.size

    override fun onBindViewHolder(holder: MyPreferencesViewHolder, position: Int) {
        holder.bind(mDataSource[position])
    }

    inner class MyPreferencesViewHolder(val view: View): RecyclerView.ViewHolder(view){
        fun bind(myPreferencesBean: MyPreferencesBean) {
            view.findViewById<TextView>(R.id.item_my_preferences_name).text= myPreferencesBean.name
            // The listener runs before the tracking event is sent, so both happen on every tap.
            view.onClick {
                onItemClickListener.invoke(myPreferencesBean)
                CxTrackingFirebase.cxTracking("edit_my_preferences").name(myPreferencesBean.name).submit()
            }
        }

    }


}
