/*
 * Lists a site's actions as icon-and-label rows and reports taps to a listener. `setData` stores
 * the site and copies its non-null actions, and each bound row reads that stored list. On a tap,
 * the site and the row's action go to `onItemClickListener`. An icon name is turned into either a
 * bundled drawable id or a remote image URL before it is loaded.
 */
package com.ixrodex.mec2.ui.dashboard.site

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.basic.BusinessApp
import com.ixrodex.mec2.data.model.MyDaySiteActionItem
import com.ixrodex.mec2.data.model.MyDaySiteEntity
import com.ixrodex.utils.ext.load
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.isNumeric
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.widget.SVGImageColorView
import com.liulishuo.okdownload.OkDownloadProvider

class SiteMenuAdapter : RecyclerView.Adapter<SiteMenuAdapter.MenuViewHolder>() {

    private var site: MyDaySiteEntity? = null
    /**
     * The default listener does nothing, so taps are ignored until a caller sets one.
     */
    var onItemClickListener: (MyDaySiteEntity, MyDaySiteActionItem) -> Unit = { _, _ -> }

    private val actions = arrayListOf<MyDaySiteActionItem>()

    /**
     * Each call replaces all rows, drops null actions, and redraws the whole list.
     */
    fun setData(site: MyDaySiteEntity) {
        this.actions.clear()
        this.site = site
        this.actions.addAll(site.actions.toArrayList().filterNotNull())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder(parent.inflate(R.layout.mec2_widget_menu_item, false))
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(actions[position])
    }

    override fun getItemCount(): Int {
        return actions.size
    }

    inner class MenuViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(action: MyDaySiteActionItem) {
            // Named icons map to a bundled drawable, otherwise to a remote image URL
            val icon: String? = action.icon.let { icon ->
                return@let if (!icon.isNullOrEmpty() && !icon.isNumeric() && !icon.startsWith("http")) {
                    "mec2_ic_${icon}".run {
                        // A name such as "x" is looked up as drawable "mec2_ic_x" in the app
                        // package. A found id is passed on as its decimal string, and a zero id
                        // means no match, so the name goes to `AppConfig.getImageUrl`.
                        val resId =
                            OkDownloadProvider.context.resources.getIdentifier(this, "drawable", BusinessApp.instance().packageName)
                        if (!resId.isNullOrZone()) {
                            resId.toString()
                        } else {
                            AppConfig.getImageUrl(icon)
                        }
                    }
                } else {
                    // Null, empty, numeric, or "http"-prefixed values are passed to the loader
                    // unchanged.
                    icon
                }
            }
            view.findViewById<SVGImageColorView>(R.id.mec2_widget_menu_icon).load(icon)
            view.findViewById<TextView>(R.id.mec2_widget_menu_label).text = action.title

            view.onClick {
                // A row exists only after `setData` fills `actions`, and that call sets `site`
                // first.
                onItemClickListener.invoke(site!!, action)
            }
        }

    }

}
