/*
 * Lists a user's sites in a RecyclerView. setData copies the given list and reorders it by the
 * saved site order, with the home campus first, then refreshes every row. Each row shows an
 * optional image, a home-campus badge, a title, and a more icon that appears only when the site
 * has actions. Row taps and more-icon taps go to two callback fields the caller sets, which
 * default to doing nothing.
 */
package com.ixrodex.mec2.ui.dashboard.site

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixrodex.R
import com.ixrodex.mec2.data.model.MyDaySiteEntity
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.setTextOrInvisible
import com.ixrodex.widget.ImageLoader
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen

class SitesAdapter :
	RecyclerView.Adapter<SitesAdapter.ReservationsViewHolder>() {

	var onMenuClickListener: ((MyDaySiteEntity) -> Unit) = {}
	var onItemClickListener: ((MyDaySiteEntity) -> Unit) = {}
	private val entities = arrayListOf<MyDaySiteEntity>()

	fun setData(entities: ArrayList<MyDaySiteEntity>) {
		this.entities.clear()
		this.entities.addAll(entities)

		val sortedSites = GlobalHelper.getSortedSites()

		// Order by the saved site order, with the home campus first
		val sorted = this.entities
			.sortedBy {
				// indexOf returns -1 for ids missing from the saved order, so those sites come
				// first. Example: saved [B, A] and input [A, C, B] give keys A=1, C=-1, B=0, which
				// sorts to [C, B, A].
				sortedSites.indexOf(it.id)
			}
			.sortedByDescending {
				it.isHomeCampus
			}
		// The sorted result is a new list, so the backing list is refilled with it.
		this.entities.clear()
		this.entities.addAll(sorted)

		// Every row is rebound, since the whole order may have changed.
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationsViewHolder {
		return ReservationsViewHolder(parent.inflate(R.layout.mec2_myday_site_item, false))
	}

	override fun onBindViewHolder(holder: ReservationsViewHolder, position: Int) {
		holder.bind(entities[position])
	}

	override fun getItemCount(): Int {
		return entities.size
	}

	inner class ReservationsViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
		fun bind(entity: MyDaySiteEntity) {
			// A null or empty image URL keeps the image's space but hides it.
			if (entity.listImage.isNullOrEmpty()) {
				view.findViewById<ImageLoader>(R.id.mec2_myday_site_image).invisible()
			} else {
				// Holders are reused, so an image hidden for an earlier site must be shown again
				// here.
				view.findViewById<ImageLoader>(R.id.mec2_myday_site_image).invisible(false)
				view.findViewById<ImageLoader>(R.id.mec2_myday_site_image)
					.load(entity.listImage, {
						it.placeholder(R.color.main_background_2nd)
						val radius = itemView.context.dimen(R.dimen.mec2_bg_rounded_rectangle_radius)
						it.transform(CenterCrop(), RoundedCorners(radius))
					})
			}
			view.findViewById<SVGImageColorView>(R.id.mec2_ic_more).gone(entity.actions.isNullOrEmpty())
			// Only an exact true shows the badge, so null counts as not the home campus.
			view.findViewById<ImageView>(R.id.mec2_myday_site_home_campus).invisible(entity.isHomeCampus != true)
			view.findViewById<TextView>(R.id.mec2_myday_site_title).setTextOrInvisible(entity.name)
			// Listeners are set on each bind so they capture the entity currently shown, not the
			// one from an earlier bind.
			view.findViewById<SVGImageColorView>(R.id.mec2_ic_more).onClick {
				onMenuClickListener(entity)
			}
			view.onClick { onItemClickListener(entity) }
		}
	}
}
