/*
 * Shows a list of campuses as a popup attached to a view and reports the campus the user picks.
 * When the popup is created, a campus that is already flagged selected is shown in the header
 * label; otherwise the home campus is flagged and shown. The adapter draws each row from that
 * flag, with a check icon and bold text for the selected row. Tapping a row sets the header,
 * closes the popup, moves the flag to that campus and calls onSelected. The flags live on the
 * passed campus objects, so a later popup built from the same list shows the last pick.
 */
package com.ixrodex.onsite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition

class CampusPopup(
    val ctx: Context,
    private val atView: View,
    val campuses: List<OnsiteCampus>,
    val onSelected: (OnsiteCampus) -> Unit
) : AttachPopupView(ctx) {

    override fun getImplLayoutId(): Int = R.layout.user_onsite_campus_list

    override fun onCreate() {
        super.onCreate()

        // Example: if no campus is flagged and "North" is home, North is flagged and labelled; if
        // "South" is already flagged, South wins even though North is home.
        var defaultCampus: OnsiteCampus? = campuses.firstOrNull { it.isHomeCampus }
        if (campuses.any { it.isSelected }) {
            defaultCampus = campuses.firstOrNull { it.isSelected }
        } else {
            defaultCampus?.apply {
                isSelected = true
            }
        }

        // The label is null when no campus is flagged or home, and TextView then shows empty text.
        findViewById<TextView>(R.id.home_campus_label).text = defaultCampus?.makeLabel()

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(ctx)
        findViewById<RecyclerView>(R.id.recycler_view).adapter =
            NameAdapter()

        // Tapping the title closes the popup without changing the selection.
        findViewById<LinearLayoutCompat>(R.id.onsite_campus_list_title)
            .onClick {
                dismiss()
            }
    }

    /**
     * Example: a home campus named "North" gives "North (home campus)"; other campuses show only
     * their name.
     */
    private fun OnsiteCampus.makeLabel() =
        if (isHomeCampus) "$name (home campus)" else name

    fun showPopup() {
        XPopup
            .Builder(ctx)
            .atView(atView)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(false)
            .isCenterHorizontal(true)
            .offsetY(-(atView.height + 12))
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    /**
     * The popup is exactly as wide as the anchor view.
     */
    override fun getPopupWidth(): Int {
        return atView.width
    }


    inner class NameAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AndroidxViewHolder {
            val inflate =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.user_onsite_campus_item, parent, false)
            return AndroidxViewHolder(inflate)
        }

        override fun onBindViewHolder(
            holder: AndroidxViewHolder,
            position: Int
        ) {
            // 重置样式
            val nameView = holder.itemView.findViewById<TextView>(R.id.onsite_campus_name)
            nameView.text = campuses[position].makeLabel()
            val checkIcon = holder.itemView.findViewById<SVGImageColorView>(R.id.onsite_check_ic)
            checkIcon.visible(campuses[position].isSelected)

            // Both branches set a style, so a recycled row never keeps bold text from an earlier
            // binding.
            if (campuses[position].isSelected) {
                holder.itemView.findViewById<TextView>(R.id.onsite_campus_name)
                    .setTextAppearance(R.style.font_normal_dark_bold)
            } else {
                holder.itemView.findViewById<TextView>(R.id.onsite_campus_name)
                    .setTextAppearance(R.style.font_normal_normal_regular)
            }

            // The listener uses the position captured at bind time. The adapter is not refreshed
            // here, so the new check mark shows only in the next popup built.
            holder.itemView.onClick {
                findViewById<TextView>(R.id.home_campus_label).text =
                    campuses[position].makeLabel()
                dismiss()

                // 当前高亮
                campuses.forEach {
                    // Clearing every flag first leaves exactly one selected campus after the tap.
                    it.isSelected = false
                }
                campuses[position].isSelected = true

                // The callback receives the campus after its flag has been set.
                onSelected(campuses[position])
            }
        }

        override fun getItemCount(): Int = campuses.size
    }

}
