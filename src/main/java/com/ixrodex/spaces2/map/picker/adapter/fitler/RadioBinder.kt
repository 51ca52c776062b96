/*
 * Renders a RadioGroupEntity as a vertical RadioGroup, rebuilding one RadioButton for each entry
 * of data.items on every bind and reporting check changes through onItemSelected. Entries whose
 * item is required start checked and are drawn at half opacity. If they are unchecked, they snap
 * back to checked without reporting.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.graphics.Typeface
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity
import com.melvetix.common.ext.color
import com.melvetix.common.ext.inflate
import com.melvetix.widget.dsl.dimen

internal class RadioBinder(override var onItemSelected: (Boolean, ItemBinderEntity) -> Unit) :
    AndroidxViewBinder<RadioGroupEntity>(),
    FilterViewBinder<ItemBinderEntity> {
    override fun getLayoutId(): Int =
        R.layout.spaces2_available_drawer_item_radios

    override fun onBindView(itemView: View, data: RadioGroupEntity, index: Int) {
        itemView.findViewById<RadioGroup>(R.id.spaces2_available_drawer_item_radios).apply {
            orientation = RadioGroup.VERTICAL
        }
        itemView.findViewById<RadioGroup>(R.id.spaces2_available_drawer_item_radios).apply {
            // Buttons are inflated fresh on each bind, so the old ones must be removed first or a
            // rebound row would show its entries twice.
            removeAllViews()
            data.items?.forEach { item ->

                val view =
                    inflate(R.layout.spaces2_available_drawer_item_radio, false)
                // RadioGroup tracks the checked child by view id, so each button needs its own id
                // for checking one to uncheck the others.
                view.id = View.generateViewId()

                view.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = view.context.dimen(R.dimen.dp_12)
                }
                (view as RadioButton).apply {
                    text = item.item?.name

                    // This listener is registered before isChecked is set below, so the initial
                    // state also runs it: a checked non-required entry reports true and gets the
                    // theme color at bind time.
                    setOnCheckedChangeListener { _, checked ->
                        // required options cannot be unchecked
                        if (item.item?.required == true){
                            (view as RadioButton).isChecked = true
                            return@setOnCheckedChangeListener
                        }
                        onItemSelected(checked, item)
                        if (isChecked) {
                            setTextColor(view.color(R.color.spaces2_theme_1st))
                        } else {
                            setTextColor(view.color(R.color.spaces2_font_normal))
                        }
                    }
                    // Required takes precedence over the entry's own isChecked, so a required
                    // entry always starts checked.
                    isChecked = item.isChecked || item.item?.required == true
                    if (item.item?.required == true) {
                        alpha = .5f
                    } else {
                        alpha = 1f
                    }
                    if (item.item?.value.isNullOrEmpty()) {
                        setTypeface(typeface, Typeface.BOLD)
                    } else {
                        setTypeface(typeface, Typeface.NORMAL)
                    }

                }
                addView(view)
            }
        }
    }
}
