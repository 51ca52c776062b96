/*
 * Backs the list of space types in the picker drawer and decides for each row whether it can be
 * picked for the current dates and times. Callers push times through setTimes or
 * updateEnableStatus, which normalize and store them. updateEnableStatus also folds results into
 * enableMap, which bind reads before falling back to isEnable. Choosing a row goes through the
 * selectedEntity setter, which notifies onSelectedListener. Tapping a disabled row instead shows a
 * popup explaining the limit, placed above or below the row with an arrow pointing at it.
 */
package com.ixrodex.spaces2.map.picker.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.getLimitMessage
import com.ixrodex.spaces2.sources.entities.isEnable
import com.ixrodex.spaces2.sources.entities.getViewId
import com.ixrodex.utils.ext.loadOrGone
import com.ixrodex.utils.ext.updateCase
import com.ixrodex.utils.to12HourFormat
import com.melvetix.common.ext.TextCase
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.getLocationOnScreen
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import java.time.ZonedDateTime

class SearchTypesAdapter : RecyclerView.Adapter<SearchTypesAdapter.TypeViewHolder>() {

    private val entities = ArrayList<Spaces2TypesEntity>()
    private var drawerViewModel: DrawerViewModel? = null

    /**
     * Per-type enable flags keyed by type, with an empty key for null types. updateEnableStatus
     * ANDs each new result into the stored value, so nothing in this class turns an entry back to
     * true once it is false.
     */
    val enableMap = HashMap<String, Boolean>()
    /**
     * Every assignment, including null or the same value, calls onSelectedListener.
     */
    var selectedEntity: Spaces2TypesEntity? = null
        set(value) {
            field = value
            onSelectedListener(value)
        }
    private var isMultipleNonConsecutive = false

    fun setDrawerViewModel(drawerViewModel: DrawerViewModel) {
        this.drawerViewModel = drawerViewModel
    }

    var onSelectedListener: (Spaces2TypesEntity?) -> Unit = {}
    internal var startDate: ZonedDateTime? = null
    internal var endDate: ZonedDateTime? = null
    internal var endTime: Long? = null
    internal var startTime: Long? = null

    fun setEntities(entities: List<Spaces2TypesEntity>) {
        this.entities.clear()
        this.entities.addAll(entities)
        setSelected(selectedEntity)
    }

    /**
     * Looks up the entity in the current list with the same type; a null selection or an empty
     * type matches nothing. The result is kept only if enabled for the stored times. The early
     * return skips reassignment when the type is unchanged, so the listener is not fired again;
     * for example, null to null does nothing.
     */
    fun setSelected(selected: Spaces2TypesEntity?) {
        val selectedType = selected?.type
        entities.firstOrNull { !selectedType.isNullOrEmpty() && it.type == selectedType }
            .let {
                // Select it only when it's enable
                val selection = if (it.isEnable(startDate, endDate, startTime, endTime)) it else null
                // Nothing to do when the selection is unchanged
                if (selection?.type == selectedEntity?.type) return@let
                selectedEntity = selection
            }
    }

    fun nonConsecutiveDateSelected(b: Boolean) {
        isMultipleNonConsecutive = b
    }

    /**
     * Rooms and virtual spaces are forced off when several dates are selected. Other types keep
     * their previous flag ANDed with the result of isEnable for the given parameters.
     */
    fun updateEnableStatus(
        startDate: ZonedDateTime?,
        endDate: ZonedDateTime?,
        startTime: Long?,
        endTime: Long?,
        multipleDatesSelected: Boolean = false,
    ) {

        // Stored values are what bind and the click handler later check against.
        this.startDate = startDate?.min()
        this.startTime = startTime
        this.endDate = endDate?.min()
        this.endTime = endTime

        // An end time of 0 means the end of the previous day
        if(endTime != null && endTime == 0L) {
            this.endDate = endDate?.minusDays(1)
            this.endTime = endDate?.let { it.fullMilliOfDay() }
        }

        entities.forEach {
            val type = it.type ?: ""

            if (Spaces2TypesMapping.isRoomOrVirtual(type) && multipleDatesSelected) {
                enableMap[type] = false
                return@forEach
            }

            val enable = enableMap[type] ?: true
            enableMap[type] = enable && it.isEnable(startDate, endDate, startTime, endTime)
        }
    }

    /**
     * Stores times with the same end-at-zero rule as updateEnableStatus, then drops a selection
     * that is no longer enabled. That assignment notifies the listener with null.
     */
    fun setTimes(startDate: ZonedDateTime?, endDate: ZonedDateTime?, startTime: Long?, endTime: Long?) {
        this.startDate = startDate?.min()
        this.startTime = startTime
        this.endDate = endDate?.min()
        this.endTime = endTime

        // An end time of 0 means the end of the previous day
        if(endTime == 0L) {
            this.endDate  = endDate?.minusDays(1)
            this.endTime = endDate?.let { it.fullMilliOfDay() }
        }

        if (!selectedEntity.isEnable(startDate, endDate, startTime, endTime)) {
            selectedEntity = null
        }

        // Without a view model both flags default to false, so no reset is requested; a reset
        // needs both flags true.
        val durationPassed = drawerViewModel?.getIsStandardBookingDurationPassed(startDate, endDate, selectedEntity)
            ?: Pair(false, false)
        val resetFilter = durationPassed.first && durationPassed.second
        drawerViewModel?.setIsResetFilter(selectedEntity, resetFilter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder {
        val view = parent.inflate(R.layout.spaces2_available_drawer_item_type, false)
        return TypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        holder.bind(entities[position], position)
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    inner class TypeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(spacesType: Spaces2TypesEntity, position: Int) {
            // Icons whose value contains "files/" are loaded as given; any other value is turned
            // into a name with the spaces2_ic_ prefix.
            if (spacesType.icon?.contains("files/") == true) {
                view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_type_icon).loadOrGone(
                    spacesType.icon
                )
            } else {
                view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_type_icon).loadOrGone(
                    "spaces2_ic_${spacesType.icon}"
                )
            }
            spacesType.getViewId()?.let { id ->
                view.rootView.id = id
            }

            view.findViewById<TextView>(R.id.spaces2_available_drawer_type_name).text = spacesType.name

            // Uses equality with the selected entity, so the highlight follows selectedEntity
            // after notifyDataSetChanged.
            if (selectedEntity == spacesType) {
                view.isSelected = true
            } else {
                view.isSelected = false
            }

            val durationPassed = drawerViewModel?.getIsStandardBookingDurationPassed(startDate, endDate, spacesType)
                ?: Pair(false, false)
            val isStandardBookingDurationPassed = durationPassed.second

            // Once enableMap has any entry it wins over a fresh isEnable check, and a type missing
            // from the map counts as disabled. Either way, the second flag from the view model
            // disables the row.
            var enable = if (enableMap.isNotEmpty()) {
                enableMap[spacesType.type ?: ""] == true && !isStandardBookingDurationPassed
            } else {
                spacesType.isEnable(startDate, endDate, startTime, endTime) && !isStandardBookingDurationPassed
            }

            // Rooms and virtual spaces are also disabled while non-consecutive dates are selected.
            if(Spaces2TypesMapping.isRoomOrVirtual(spacesType.type) && enable) {
                enable = !isMultipleNonConsecutive
            }

            // Disabled rows stay visible and clickable, only dimmed, so tapping them can explain
            // why.
            view.alpha = if (enable) 1.0f else 0.5f

            val infoIcon = view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_info_icon)
            infoIcon.gone(enable)

            view.onClick {
                // Selection needs both a fresh isEnable check and the flag computed at bind time;
                // the full rebind moves the selected highlight.
                if (spacesType.isEnable(startDate, endDate, startTime, endTime) && enable) {
                    selectedEntity = spacesType
                    notifyDataSetChanged()
                } else {
                    val inflater = LayoutInflater.from(itemView.context)
                    val messageView = inflater.inflate(R.layout.spaces2_popup_message_arrow, null, false)


                    // The passed-duration message names the type and the standard start and end
                    // times in 12-hour form; otherwise the entity's own limit message is used.
                    val message = if (isStandardBookingDurationPassed) {
                        val startTimeAMPM = spacesType?.standardBookingDuration?.startTime?.to12HourFormat()
                        val endTimeAMPM = spacesType?.standardBookingDuration?.endTime?.to12HourFormat()
                        val decodeType = spacesType.type?.updateCase(TextCase.Firstcase)

                        view.context.getString(
                            R.string.spaces2_picker_all_day_booking_passed,
                            decodeType,
                            startTimeAMPM,
                            endTimeAMPM
                        )
                    } else {
                        spacesType.getLimitMessage(view.context)
                    }

                    // With no text to show, the tap does nothing.
                    if (message.isNullOrEmpty()) {
                        return@onClick
                    }

                    messageView.findViewById<TextView>(R.id.spaces2_popup_message).text = message
                    val window = PopupWindow(messageView)
                    window.width = itemView.context.dimen(R.dimen.dp_245)
                    window.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.isOutsideTouchable = true
                    window.isFocusable = true
                    window.isTouchable = true
                    window.animationStyle = android.R.style.Animation_Dialog
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The content is measured before showing so its size can drive the offsets;
                    // the width is capped at the popup width and the height is unbounded.
                    messageView.measure(
                        View.MeasureSpec.makeMeasureSpec(window.width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.UNSPECIFIED
                    )
                    val contentWidth = messageView.measuredWidth
                    val contentHeight = messageView.measuredHeight

                    // Negating this centers the popup on the row. For example, content 600 wide
                    // over a 200-wide row gives 200, so the popup shifts 200 to the left.
                    val offsetX = (contentWidth / 2) - (view.measuredWidth / 2)

                    // From the fourth row down the popup sits below the row with an upward arrow,
                    // lifted by dp_10.
                    if (position >= 3) {
                        val image = messageView.findViewById<ImageView>(R.id.spaces2_popup_message_arrow_up)
                        image.visible()
                        window.showAsDropDown(view, offsetX * -1, view.context.dimen(R.dimen.dp_10) * -1, Gravity.CENTER)
                    } else {
                        val image = messageView.findViewById<ImageView>(R.id.spaces2_popup_message_arrow_down)
                        image.visible()
                        // The y offset moves the popup from below the row to above it. For
                        // example, content 150 high, row 100 and dp_10 of 30 give an offset of
                        // -280.
                        window.showAsDropDown(
                            view,
                            offsetX * -1,
                            (contentHeight + view.measuredHeight + view.context.dimen(R.dimen.dp_10)) * -1,
                            Gravity.CENTER
                        )
                    }
                    // Runs after the popup is laid out, when the arrow's screen position is known.
                    messageView.addOnPreDrawListenerOnce {
                        val image = if (position >= 3) {
                            messageView.findViewById<ImageView>(R.id.spaces2_popup_message_arrow_up)
                        } else {
                            messageView.findViewById<ImageView>(R.id.spaces2_popup_message_arrow_down)
                        }
                        val location = IntArray(2).also { image.getLocationOnScreen(it) }
                        val imageWidth = image.width

                        // Center the arrow under the clicked item
                        image.translationX =
                            IntArray(2).also { view.getLocationOnScreen(it) }[0].toFloat() - location[0] + view.measuredWidth / 2.0f - imageWidth / 2f
                        false
                    }
                }
            }
        }
    }
}
