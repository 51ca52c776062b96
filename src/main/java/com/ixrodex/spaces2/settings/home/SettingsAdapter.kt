/*
 * Shows settings rows in a RecyclerView. The caller passes the list with setEntities and a click
 * callback with setItemClickListener. Each row is inflated from one layout and filled in by its
 * view holder. The adapter keeps its own copy of the list, and because row views are reused, bind
 * resets every part of a row before filling it.
 */
package com.ixrodex.spaces2.settings.home

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.spaces2.settings.entities.SettingUIEntity
import com.ixrodex.utils.ext.loadOrGone
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView

class SettingsAdapter: RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

    private val entities = ArrayList<SettingUIEntity>()

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's, so later changes
     * to the caller's list do not reach the adapter.
     */
    fun setEntities(entities: List<SettingUIEntity>) {
        this.entities.clear()
        this.entities.addAll(entities)
    }

    inner class SettingsViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        fun bind(entity: SettingUIEntity) {
            val icon = view.findViewById<SVGImageColorView>(R.id.spaces2_settings_icon)
            // The icon name gets the spaces2_ prefix, so an entity icon "wifi" is looked up as
            // "spaces2_wifi".
            icon.loadOrGone("spaces2_${entity.icon}")

            val title = view.findViewById<TextView>(R.id.spaces2_settings_title)
            title.text = entity.title

            val description = view.findViewById<TextView>(R.id.spaces2_settings_description)
            description.text = entity.desc

            // A recycled row may still hold extras from an earlier entity, so the container is
            // emptied and hidden before it is rebuilt.
            view.findViewById<LinearLayout>(R.id.spaces2_settings_item_additional).removeAllViews()
            view.findViewById<LinearLayout>(R.id.spaces2_settings_item_additional).gone()

            // Only entries with a value are shown; the container stays hidden if none has one
            entity.additional?.forEach {
                if (it?.value != null) {
                    view.findViewById<LinearLayout>(R.id.spaces2_settings_item_additional).visible()
                    // Each extra gets its own label/value row, inflated with the container as its
                    // parent and then added by addView below.
                    val additionalView = view.findViewById<LinearLayout>(R.id.spaces2_settings_item_additional).inflate(R.layout.spaces2_settings_item_additional, false)

                    additionalView.findViewById<TextView>(R.id.spaces2_settings_item_additional_label).text = it.label
                    additionalView.findViewById<TextView>(R.id.spaces2_settings_item_additional_value).text = it.value

                    view.findViewById<LinearLayout>(R.id.spaces2_settings_item_additional).addView(additionalView)
                }
            }

            // The lambda reads onItemClickListener when the click happens, so a listener set after
            // binding is still used.
            view.onClick {
                onItemClickListener.invoke(entity)
            }
        }
    }

    /**
     * Defaults to a no-op, so clicks before a listener is set do nothing.
     */
    private var onItemClickListener: (SettingUIEntity) -> Unit = {}

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    fun setItemClickListener(onItemClickListener: (SettingUIEntity) -> Unit): SettingsAdapter {
        this.onItemClickListener = onItemClickListener
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder =
        SettingsViewHolder(parent.inflate(R.layout.spaces2_settings_item, false))

    override fun getItemCount(): Int = entities.size

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        holder.bind(entities[position])
    }
}
