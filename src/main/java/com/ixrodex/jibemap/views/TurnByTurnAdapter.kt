/*
 * Binds a list of WayFindBanner items into RecyclerView rows of three text views: a heading, an
 * emoji and an action line, each chosen by the banner's mode and, for STEP_POINT, by its
 * instruction direction. The adapter keeps the list it was given and reads it both when binding
 * and when a row is tapped. Taps go to the abstract onItemClick, so a subclass decides what
 * selecting a banner does.
 */
package com.ixrodex.jibemap.views

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.melvetix.common.ext.onClick

import kotlinx.android.synthetic.main.jibe_turn_by_turb_item.view.*

abstract class TurnByTurnAdapter(private val banners: ArrayList<WayFindBanner>) : RecyclerView.Adapter<AndroidxViewHolder>() {

    // attachToRoot is false because RecyclerView adds the row to itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.jibe_turn_by_turb_item, parent, false)
        return AndroidxViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val banner = banners[position]

        // Each branch writes all three text views, so a recycled row keeps no text from its
        // previous banner.
        when (banner.mode) {
            BannerType.STEP_POINT -> {
                // wayPointIndex is shown one-based, so index 0 reads "Head toward 1".
                holder.itemView.tv_destionation.text = "Head toward ${banner.wayPointIndex + 1}"
                // A STEP_POINT banner must carry an instruction, or this throws. A null direction,
                // or one not listed below, leaves the emoji and action text blank.
                holder.itemView.tv_direction_emoji.text = ""
                holder.itemView.tv_action.text = ""
                // Matching is case-sensitive and mixed: "up" and "down" are lowercase while
                // "Left", "Right" and "Forward" are capitalised, so "left" matches nothing and the
                // row keeps the blank text set above.
                banner.instruction!!.direction?.let { direction ->
                    when (direction) {
                        "up" -> {
                            holder.itemView.tv_direction_emoji.text = "⬆️"
                            holder.itemView.tv_action.text = banner.instruction.text
                        }
                        "Left" -> {
                            holder.itemView.tv_direction_emoji.text = "⬅️"
                            // The text is built from the direction itself, giving "Turn Left".
                            holder.itemView.tv_action.text = "Turn ${banner.instruction.direction}"
                        }
                        "down" -> {
                            holder.itemView.tv_direction_emoji.text = "⬇️"
                            holder.itemView.tv_action.text = banner.instruction.text
                        }
                        "Right" -> {
                            holder.itemView.tv_direction_emoji.text = "➡️"
                            holder.itemView.tv_action.text = "Turn ${banner.instruction.direction}"
                        }
                        "forward_entry" -> {
                            holder.itemView.tv_direction_emoji.text = "\uD83D\uDEAA"
                            holder.itemView.tv_action.text = "Arrive the Entrance."
                        }
                        "Forward" -> {
                            holder.itemView.tv_direction_emoji.text = "\uD83C\uDFC1"
                            holder.itemView.tv_action.text = "Arrive at your destination"
                        }
                    }

                }
            }
            BannerType.STEP_NEXT -> {
                // Only the first row is labelled Preview; later STEP_NEXT rows read Next.
                if (position == 0) {
                    holder.itemView.tv_destionation.text = "Preview"
                } else {
                    holder.itemView.tv_destionation.text = "Next"
                }
                holder.itemView.tv_direction_emoji.text = "\uD83C\uDFE2"
                holder.itemView.tv_action.text = "Exit/Entrance"
            }
            BannerType.STEP_WEB_SITE -> {
                holder.itemView.tv_direction_emoji.text = "\uD83D\uDDFA\uFE0F"
                holder.itemView.tv_destionation.text = "Follow Path"
                holder.itemView.tv_action.text = "Google Map"
            }
        }


        // The listener is set again on every bind and captures this bind's position, so it looks
        // the banner up by that index when tapped.
        holder.itemView.onClick {
            onItemClick(banners[position])
        }
    }

    abstract fun onItemClick(banner: WayFindBanner)

    override fun getItemCount(): Int {
        // 返回数据集合大小
        return banners.size
    }

}
