/*
 * Drives a collapsible status panel over the map that shows desk statistics, a neighborhood picker
 * and a legend of map colors. setNeighborhoods and setDeskResources store their input in the two
 * lists, which decide whether the "more" toggle is shown and which sections appear when the panel
 * opens. The section heights are measured once in a pre-draw pass, and toggleMoreExpansion uses
 * them to animate the panel to a height that leaves out empty sections. Choosing an entry in the
 * neighborhood dropdown updates the label, toggles the panel and reports the choice through
 * onNeighborhoodSelected. Legend icon widths are adjusted separately by showSensorsColors and
 * updateLegendsSize.
 */
package com.ixrodex.spaces2.map

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.NeighborhoodEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.ixrodex.utils.ext.addOnPreDrawListener
import com.melvetix.common.ext.animHeightHide
import com.melvetix.common.ext.animHeightShow
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.rotateAnim
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.popup.DropdownPopup
import com.melvetix.widget.popup.TickAdapter
import com.melvetix.widget.popup.animHeightShow

class StatusPanel(val view: View) {

    /**
     * Entries for the dropdown. When the list is non-empty, its first entry is the
     * allNeighborhoods sentinel.
     */
    private val neighborhoods = ArrayList<NeighborhoodEntity>()
    /**
     * Unfiltered desks from the last setDeskResources call. Only its emptiness is read, to decide
     * whether the metrics section takes part in toggling.
     */
    private val allDesks = ArrayList<ResourceEntity>()
    var onNeighborhoodSelected: (NeighborhoodEntity?) -> Unit = {}
    private var heightAnimator: ValueAnimator? = null
    private var statusPanelHeight = 0
    private var neighborhoodsHeight = 0
    private var metricsHeight = 0
    private var tipsHeight = 0
    internal var neighborhood: NeighborhoodEntity? = null
    /**
     * Sentinel for "all neighborhoods". When it is picked, listeners receive null instead of the
     * entity.
     */
    internal var allNeighborhoods =
        NeighborhoodEntity(
            name = view.string(R.string.all_neighborhoods),
            nameOutside = view.string(R.string.spaces2_map_status_neighborhoods)
        )

    init {
        setDeskMetricsVisibility()

        // The heights must be measured while the panel is still laid out, so this runs before it
        // is first hidden. The listener stays registered until a non-zero panel height is read,
        // and the lambda returns true only in that waiting state.
        view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_panel).addOnPreDrawListener { obs, listener ->
            statusPanelHeight =
                view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_panel).measuredHeight
            neighborhoodsHeight =
                view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_neighborhoods).measuredHeight
            metricsHeight =
                view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_items).measuredHeight
            tipsHeight =
                view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_tips).measuredHeight

            // The panel is hidden only after a real measurement, so toggleMoreExpansion later gets
            // usable heights rather than zeros.
            if (statusPanelHeight != 0) {
                obs.removeOnPreDrawListener(listener)
                view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_panel)
                    .gone()
            }
            statusPanelHeight == 0
        }

        // 展开更多信息
        view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_more).onClick {
            toggleMoreExpansion()
        }

        // 空位率统计
        view.findViewById<View>(R.id.spaces2_map_resource_status_capacity)
            .findViewById<TextView>(R.id.label).setText(R.string.spaces2_map_status_item_bookable)

        // 可用空位统计
        view.findViewById<View>(R.id.spaces2_map_resource_status_seats)
            .findViewById<TextView>(R.id.label).setText(R.string.spaces2_map_status_item_available)

        // 预定信息统计
        view.findViewById<View>(R.id.spaces2_map_resource_status_booked)
            .findViewById<TextView>(R.id.label).setText(R.string.spaces2_map_status_item_booked)

        // Writes zeros into the three metric values and hides the "more" toggle while no
        // neighborhoods have been set yet.
        setDeskResources(null, null)

        view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_neighborhoods).onClick {
            // A new adapter and popup are built on each click, so the list always reflects the
            // current neighborhoods.
            val adapter = TickAdapter<NeighborhoodEntity>(false)
                .label { it.name }
                .setTruncateAt(TextUtils.TruncateAt.END)
                .setItemLengthLimit(0)
            val popupView = view.context.inflate(R.layout.spaces2_build_floor_header_popup, null, false)
            popupView.findViewById<TextView>(R.id.spaces2_build_floor_header_popup_label).text =
                neighborhood?.name
            popupView.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup)
                .layoutManager = LinearLayoutManager(view.context)
            popupView.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup).adapter =
                adapter
            val popupWindow = DropdownPopup(it.context).setWidth(it.measuredWidth)
                .build(popupView)
            // The negative y offset of the anchor's height places the popup over the neighborhoods
            // row instead of below it.
            popupWindow.showAsDropDown(it, 0, -it.measuredHeight, Gravity.CENTER)
            popupWindow.animHeightShow()
            adapter.onItemClickListener { _, item, _ ->
                selectNeighborhood(item)
                popupWindow.dismiss()
                // Picking an entry also toggles the panel, in addition to closing the popup.
                toggleMoreExpansion()
                if (item.id == allNeighborhoods.id) {
                    onNeighborhoodSelected(null)
                } else {
                    onNeighborhoodSelected(item)
                }
            }
            // Marks the current selection by id, so the sentinel is ticked when neighborhood holds
            // allNeighborhoods.
            adapter.setData(neighborhoods).select { data -> data.id == neighborhood?.id }
            popupView.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_popup_label_layout)
                .onClick {
                    popupWindow.dismiss()
                }
        }
    }

    /**
     * Called from init and again after every toggle, because the expand branch can make the
     * metrics row and divider visible again.
     */
    private fun setDeskMetricsVisibility() {
        if (!AppConfig.hasAvailableMapMetrics) {
            view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_items).gone()
            view.findViewById<View>(R.id.spaces2_map_resource_status_neighborhoods_line)
                .gone()
        }
    }

    /**
     * The target height starts from the measured full height and subtracts each empty section. For
     * example, with a panel of 300, neighborhoods 60 and metrics 100, and with no neighborhoods
     * but some desks, the result is 240. With both lists empty it is 140.
     */
    internal fun toggleMoreExpansion() {
        val height = if (neighborhoods.isEmpty()) statusPanelHeight - neighborhoodsHeight else statusPanelHeight
        val finalHeight = if (allDesks.isEmpty()) height - metricsHeight else height
        // 展开/收起更多信息
        val panel = view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_panel)
        // The current visibility decides the direction, so each call flips the panel between shown
        // and hidden.
        if (panel.visibility == View.VISIBLE) {
            // The animator returned by the previous call is passed back in, and the new one is
            // stored for the next toggle.
            heightAnimator = panel.animHeightHide(heightAnimator, finalHeight)
            view.findViewById<SVGImageColorView>(R.id.spaces2_map_resource_status_more_arrow)
                .rotateAnim(180f, 0f)
        } else {

            heightAnimator = panel.animHeightShow(heightAnimator, finalHeight)
            view.findViewById<SVGImageColorView>(R.id.spaces2_map_resource_status_more_arrow)
                .rotateAnim(0f, 180f)

            // Section visibility is applied only when expanding, so the collapse animation keeps
            // the layout as it was.
            view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_neighborhoods)
                .gone(neighborhoods.isEmpty())
            view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_items)
                .gone(allDesks.isEmpty())
            view.findViewById<View>(R.id.spaces2_map_resource_status_neighborhoods_line)
                .gone(allDesks.isEmpty() || neighborhoods.isEmpty())
        }
        setDeskMetricsVisibility()
    }

    /**
     * The sentinel is added only when real neighborhoods exist, so an empty input leaves the
     * dropdown list empty.
     */
    fun setNeighborhoods(neighborhoods: List<NeighborhoodEntity>) {
        this.neighborhoods.clear()
        if (neighborhoods.isNotEmpty()) {
            this.neighborhoods.add(allNeighborhoods)
            this.neighborhoods.addAll(neighborhoods)
        }
        // The toggle is hidden only when there is nothing to expand, meaning no neighborhoods and
        // no desks from the last setDeskResources call.
        if (neighborhoods.isEmpty() && allDesks.isEmpty()) {
            view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_more)
                .gone()
        } else {
            view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_more)
                .visible()
        }
    }

    /**
     * Null falls back to the sentinel, so after this call neighborhood holds an entity rather than
     * null.
     */
    fun selectNeighborhood(neighborhood: NeighborhoodEntity?) {
        this.neighborhood = neighborhood ?: allNeighborhoods
        view.findViewById<TextView>(R.id.spaces2_map_resource_status_neighborhoods_label).text =
            this.neighborhood?.name ?: view.string(R.string.spaces2_map_status_neighborhoods)
    }

    /**
     * Both lists may be null. Null is treated like an empty list for the counts.
     */
    fun setDeskResources(
        allDesks: List<ResourceEntity>?,
        freebusy: List<ResourceFreeBusyDecorator>?
    ) {
        // Desks whose active string is exactly "false" are left out of the rate's denominator.
        // Other values, including null, are counted.
        val allDesksFilter = allDesks?.filter { it.active != "false" } ?: emptyList()
        // Free-busy entries marked with an error are excluded from both the free count and the
        // booked count.
        val deskResources = freebusy?.filter { !it.busy && !it.hasError } ?: emptyList()
        val deskBookings = freebusy?.filter { it.busy && !it.hasError } ?: emptyList()
        this.allDesks.clear()
        this.allDesks.addAll(allDesks.toArrayList())
        // This uses the unfiltered list, so a list holding only inactive desks still takes this
        // branch and shows 0% through the rate fallback.
        val hasAllDesks = allDesks?.isNotEmpty() ?: false
        if (hasAllDesks) {
            // 空位率统计
            val rate = if (allDesksFilter.isNotEmpty()) {
                // Multiplying by 1f forces float division before toInt truncates. For example, 12
                // free of 40 active desks gives 30%, and 7 of 9 gives 77.77, which is shown as
                // 77%.
                1f * deskResources.size / allDesksFilter.size * 100
            } else 0f
            view.findViewById<View>(R.id.spaces2_map_resource_status_capacity)
                .findViewById<TextView>(R.id.value).text = "${rate.toInt()}%"
            // 可用空位统计
            view.findViewById<View>(R.id.spaces2_map_resource_status_seats)
                .findViewById<TextView>(R.id.value).text = "${deskResources.size}"
            // 预定信息统计
            view.findViewById<View>(R.id.spaces2_map_resource_status_booked)
                .findViewById<TextView>(R.id.value).text = "${deskBookings.size}"
        } else {
            // 空位率统计
            view.findViewById<View>(R.id.spaces2_map_resource_status_capacity)
                .findViewById<TextView>(R.id.value).text = "0%"
            // 可用空位统计
            view.findViewById<View>(R.id.spaces2_map_resource_status_seats)
                .findViewById<TextView>(R.id.value).text = "0"
            // 预定信息统计
            view.findViewById<View>(R.id.spaces2_map_resource_status_booked)
                .findViewById<TextView>(R.id.value).text = "0"
        }
        // Same rule as in setNeighborhoods, with the two inputs reversed, so whichever setter runs
        // last decides the toggle's visibility.
        if (neighborhoods.isEmpty() && !hasAllDesks) {
            view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_more)
                .gone()
        } else {
            view.findViewById<LinearLayout>(R.id.spaces2_map_resource_status_more)
                .visible()
        }
    }

    /**
     * Only the available and busy icons are resized here: 26dp when the sensor legends are hidden
     * and 12dp when they are shown. updateLegendsSize covers all five icons.
     */
    fun showSensorsColors(isShowSensorsColor: Boolean) {
        view.findViewById<LinearLayout>(R.id.spaces2_map_resource_vacant_tips)
            .visible(isShowSensorsColor)
        view.findViewById<LinearLayout>(R.id.spaces2_map_resource_occupied_tips)
            .visible(isShowSensorsColor)
        // 调整legend符号大小
        if (!isShowSensorsColor) {
            view.findViewById<ImageView>(R.id.spaces2_map_panel_available_color).layoutParams.width = view.context.dimen(R.dimen.dp_26)
            view.findViewById<ImageView>(R.id.spaces2_map_panel_busy_color).layoutParams.width = view.context.dimen(R.dimen.dp_26)
        } else {
            view.findViewById<ImageView>(R.id.spaces2_map_panel_available_color).layoutParams.width = view.context.dimen(R.dimen.dp_12)
            view.findViewById<ImageView>(R.id.spaces2_map_panel_busy_color).layoutParams.width = view.context.dimen(R.dimen.dp_12)
        }
    }

    /**
     * Counts how many of the five legend rows are visible and sets one width for all five icons.
     * With the defaults, two visible rows give 26dp and three give 12dp.
     */
    fun updateLegendsSize(threshHold: Int = 2
                          , smallSize: Int = view.context.dimen(R.dimen.dp_12)
                          , largeSize: Int = view.context.dimen(R.dimen.dp_26)) {
        val legendsVisible = listOf<LinearLayout>(
                view.findViewById(R.id.spaces2_map_panel_available_tips),
                view.findViewById(R.id.spaces2_map_panel_busy_tips),
                view.findViewById(R.id.spaces2_map_panel_disabled_tips),
                view.findViewById(R.id.spaces2_map_resource_vacant_tips),
                view.findViewById(R.id.spaces2_map_resource_occupied_tips)
        ).filter { it.visibility == View.VISIBLE }.count()

        val size = if (legendsVisible <= threshHold) largeSize else smallSize
        listOf<ImageView>(
                view.findViewById(R.id.spaces2_map_panel_available_color),
                view.findViewById(R.id.spaces2_map_panel_busy_color),
                view.findViewById(R.id.spaces2_map_panel_disabled_color),
                view.findViewById(R.id.spaces2_map_resource_vacant_color),
                view.findViewById(R.id.spaces2_map_resource_occupied_color)
        ).forEach {
            it.layoutParams.width = size
        }
    }
}
