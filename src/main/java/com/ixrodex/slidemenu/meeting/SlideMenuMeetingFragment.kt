/*
 * Shows a drawer of fixed pages as plain text rows. Tapping a row calls onMenuClick and then
 * routes the row's path through SimpleRouter.analysisUrl, with the row label as the title. The
 * close button calls the same onMenuClick. The Admin row is included only if the signed-in user is
 * an app admin when the fragment is created.
 */
package com.ixrodex.slidemenu.meeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.databinding.SlideMenuFragmentBinding
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment

/**
 * The drawer menu of the older program's main screen: its pages, each opened through the router.
 */
class SlideMenuMeetingFragment : BasicFragment() {

    /**
     * Set by the host to close the drawer; while it is null, taps still route but nothing closes.
     */
    var onMenuClick: (() -> Unit)? = null

    /**
     * Built once per fragment instance, so a later change in admin status shows only in a new
     * fragment.
     */
    private val entries = listOf(
        "Home" to "p_home", "Agenda" to "p_agenda", "Attendees" to "p_attendees",
        "eContent" to "p_econtent", "Sponsors" to "p_sponsors", "Campuses" to "p_venue"
    ) + listOfNotNull(("Admin" to "p_admin").takeIf { GlobalHelper.user?.isAppAdmin == true })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SlideMenuFragmentBinding.inflate(inflater, container, false)
        binding.slideMenuClose.setOnClickListener { onMenuClick?.invoke() }
        binding.slideMenuList.layoutManager = LinearLayoutManager(inflater.context)
        binding.slideMenuList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Converts 16 dp to pixels; for example, a density of 2.0 gives 32 px of padding
                // on each side.
                val padding = (16 * parent.resources.displayMetrics.density).toInt()
                val view = TextView(parent.context).apply { setPadding(padding, padding, padding, padding) }
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val (label, path) = entries[position]
                (holder.itemView as TextView).text = label
                // The click listener is set again on every bind because rows are recycled, so each
                // row routes the entry it currently shows.
                holder.itemView.setOnClickListener {
                    onMenuClick?.invoke()
                    // If activity is null or not a BasicActivity, analysisUrl is given null.
                    SimpleRouter.analysisUrl(activity as? BasicActivity, path, label, null)
                }
            }

            override fun getItemCount(): Int = entries.size
        }
        return binding.root
    }
}
