/*
 * A RecyclerView adapter that lists colleagues with checkboxes, bolds the search keyword inside
 * each name and keeps the chosen colleagues in a StateFlow. setColleagues replaces the rows and
 * keyword, and setSelected replaces the selection; both rebind every row. Binding a row first
 * detaches the old checkbox listener, restores the checked state from the selection and then
 * attaches a listener. That listener adds or removes the row's colleague by id, refuses additions
 * at the cap, restyles the row and calls onItemClickListener.
 */
package com.ixrodex.spaces2.settings.colleagues.from

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.utils.ext.changeResourceColor
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.color
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toast

import kotlinx.android.synthetic.main.spaces2_colleague_share_from_item.view.*
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class Share2MeAdapter(val ctx: BasicActivity) : RecyclerView.Adapter<AndroidxViewHolder>() {
    companion object {
        /**
         * A check beyond this many selected colleagues is refused.
         */
        private const val MAXIMUM_ALLOWED_COLLEAGUES = 500
    }

    private var entities: ArrayList<ColleagueEntity> = arrayListOf()

    /**
     * Membership is decided by comparing ids, not object equality; outside code observes it
     * read-only through selected.
     */
    private val _selected: MutableStateFlow<List<ColleagueEntity>> = MutableStateFlow(emptyList())
    val selected = _selected.asStateFlow()

    private var keyword: String = ""

    /**
     * Runs after each checkbox change that passes through the listener, including the unchecking
     * caused by a refusal at the cap.
     */
    var onItemClickListener: () -> Unit = {}


    /**
     * Stores a copy of the list as an ArrayList and rebinds every row.
     */
    fun setColleagues(list: List<ColleagueEntity>, keyword: String) {
        this.entities = list.toArrayList()
        this.keyword = keyword
        notifyDataSetChanged()
    }

    /**
     * A null argument clears the selection.
     */
    fun setSelected(selected: List<ColleagueEntity>?) {
        _selected.update { selected ?: emptyList() }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        return AndroidxViewHolder(
            LayoutInflater.from(ctx).inflate(
                R.layout.spaces2_colleague_share_from_item, parent, false
            )
        )
    }


    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        holder.itemView.apply {
            // The listener is cleared first because a recycled view still holds the previous row's
            // listener, and setting isChecked below would otherwise change the selection for that
            // other colleague.
            spaces2_colleague_share_from_item_checkbox.setOnCheckedChangeListener { _, _ -> }

            val entity = entities[position]
            val string = SpannableString(entity.name ?: "")
            // Finds the first case-insensitive match; for the name "Anna Lee" and keyword "lee", i
            // is 5 and characters 5 to 8 are bolded. A null name gives -1, so nothing is bolded.
            val i = entity.name?.indexOf(keyword, ignoreCase = true) ?: -1
            if (i >= 0) {
                string.setSpan(StyleSpan(Typeface.BOLD), i, i + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spaces2_colleague_attendee_name.text = string
            spaces2_colleague_attendee_email.setTextOrGone(entity.email)
            spaces2_colleague_attendee_department.setTextOrGone(entity.department)
            spaces2_colleague_attendee_avatar.bindAvatar(entity.name, entity.image)
            // Tapping the background or the info area flips the checkbox, which then runs the
            // listener attached below.
            spaces2_colleague_share_from_item_checkbox_bg.onClick {
                spaces2_colleague_share_from_item_checkbox.let {
                    it.isChecked = !it.isChecked
                }
            }
            spaces2_colleague_attendee_info_ll.onClick {
                spaces2_colleague_share_from_item_checkbox.let {
                    it.isChecked = !it.isChecked
                }
            }

            // The checked state is restored before the new listener is attached, so restoring it
            // does not count as a user change.
            spaces2_colleague_share_from_item_checkbox.isChecked = _selected.value.any { it.id ==entity.id }

            spaces2_colleague_share_from_item_checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked) {
                    _selected.update { list -> list.filter { it.id != entity.id } }
                } else if (selected.value.size >= MAXIMUM_ALLOWED_COLLEAGUES) {
                    // Setting isChecked to false runs this listener again with false, which
                    // removes nothing, restyles the row as unchecked and calls
                    // onItemClickListener.
                    spaces2_colleague_share_from_item_checkbox.isChecked = false
                    context.toast("more than max allow showing colleague booking result ")
                    return@setOnCheckedChangeListener
                } else {
                    _selected.update { it + entity }
                }
                updateCheckBoxStyle(holder, context)
                onItemClickListener()
            }
            // Styles the row for its restored state, since the listener only restyles on later
            // changes.
            updateCheckBoxStyle(holder, holder.itemView.context)
        }

    }


    /**
     * Reads the checkbox's current state, so it must run after isChecked has been set.
     */
    private fun updateCheckBoxStyle(holder: AndroidxViewHolder, context: Context) {
        holder.itemView.apply {
            if (spaces2_colleague_share_from_item_checkbox.isChecked) {
                spaces2_colleague_share_from_item_checkbox_bg.setBackgroundColor(
                    context.color(R.color.spaces2_checkbox_tick)
                )
                spaces2_colleague_share_from_item_checkbox.background.changeResourceColor(R.color.spaces2_checkbox_selected)
            } else {
                spaces2_colleague_share_from_item_checkbox_bg.setBackgroundColor(Color.TRANSPARENT)
                spaces2_colleague_share_from_item_checkbox.background.changeResourceColor(R.color.spaces2_checkbox_unselected)
            }
        }
    }


    override fun getItemCount(): Int = entities.size


}
