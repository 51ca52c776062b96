/*
 * Shows one community event's details in a bottom sheet and lets the user bookmark it or add it to
 * their calendar. onCreate fills the views from the supplied item: tag chips, date and time,
 * locations, links and an HTML description in a web view. It also starts a coroutine on the
 * activity's lifecycle scope that asks the events API whether the event is already in the
 * calendar. The calendar and bookmark buttons launch more coroutines on that scope, each swapping
 * its button for a progress bar while the request runs. The popup is meant to be shown through
 * showPopup, which destroys it on dismiss.
 */
package com.ixrodex.mec2.ui.dashboard.pageEvents.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.browser.view.baseConfig
import com.ixrodex.browser.view.bg2Transparent
import com.ixrodex.browser.view.fullWebViewHeader
import com.ixrodex.browser.view.urlOnIFrame
import com.ixrodex.mec2.data.model.EventCommunityItem
import com.ixrodex.mec2.data.source.network.EventCommunityApi
import com.ixrodex.mec2.ui.widget.TimePopup
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.ext.load
import com.ixrodex.utils.ext.setTextOrGone
import com.google.android.flexbox.FlexboxLayout
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.dimen
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.ext.showSnackbar
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.webview.VideoEnabledWebView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Event detail.
 */
class EventsDetailPopup(
    private val ctx: BasicActivity,
    val data: EventCommunityItem,
    val onClickSave: suspend () -> EventCommunityItem
) : BottomPopupView(ctx) {
    /**
     * One client per popup, used by isEventAdded and addEventToCalendar, always with data.id.
     */
    private val api = EventCommunityApi()

    override fun getImplLayoutId(): Int {
        return R.layout.mec2_events_detail_popup
    }

    /**
     * Caps the sheet at 90% of screen height; for example, a 2000 px screen gives 1800 px.
     */
    override fun getMaxHeight(): Int {
        return (DeviceUtils.screenHeight * 0.9f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // Logged on every creation, with the event name as the extra value.
        CxTrackingFirebase
            .cxTracking("dashboard_events")
            .name("Tile")
            .addition1(data.name)
            .submit()
        // Runs alongside the view setup below. It is tied to the activity's lifecycle, not the
        // popup's, so it is cancelled only when the activity is destroyed.
        ctx.lifecycleScope.launch {
            updateEventState()
        }

        findViewById<TextView>(R.id.mec2_events_title).text = data.name
        // Starting bookmark state comes from the passed item; after that it changes only from the
        // item returned by onClickSave.
        findViewById<ImageView>(R.id.mec2_events_detail_bookmark).isSelected = data.isSaved
        findViewById<SVGImageColorView>(R.id.btn_close).onClick {
            this.dismiss()
        }
        findViewById<ImageView>(R.id.mec2_events_detail_img).load(data.image)

        // add tags
        findViewById<FlexboxLayout>(R.id.events_detail_tags_list).removeAllViews()
        // A null attributes list adds no chips. The container was cleared first, so it holds only
        // the chips built here.
        val attributes = data.attributes
        attributes?.forEach { item ->
            val view: View =
                LayoutInflater.from(ctx)
                    .inflate(R.layout.mec2_events_detail_tag_item, null)
            view.findViewById<AppCompatTextView>(R.id.mec2_events_detail_tag).text = item

            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each chip gets 3dp on every side, so two neighbouring chips sit 6dp apart.
            val margin3 = ctx.dimen(R.dimen.dp_3)
            params.setMargins(margin3, margin3, margin3, margin3)
            findViewById<FlexboxLayout>(R.id.events_detail_tags_list).addView(view, params)
        }

        // Other tags from the 'categories' section
        data.categories.forEach {
            // Categories use a different item layout but go into the same container, after the
            // attributes. A null category gives a chip with empty text.
            val view: View = LayoutInflater.from(ctx).inflate(R.layout.mec2_events_detail_tag_other_item, null)
            view.findViewById<AppCompatTextView>(R.id.mec2_events_detail_tag).text = it?.name ?: ""

            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margin3 = ctx.dimen(R.dimen.dp_3)
            params.setMargins(margin3, margin3, margin3, margin3)
            findViewById<FlexboxLayout>(R.id.events_detail_tags_list).addView(view, params)
        }

        // Date, and time
        if (!data.startDate.isNullOrEmpty() && !data.endDate.isNullOrEmpty()) {
            // Reached only when both dates are non-empty; otherwise the date and time views keep
            // their layout defaults.
            val (date, time) = data.duration()
            findViewById<LinearLayoutCompat>(R.id.events_detail_row_today).findViewById<TextView>(R.id.tv_date)
                .setTextOrGone(date)
            findViewById<LinearLayoutCompat>(R.id.events_detail_row_today).findViewById<TextView>(R.id.tv_time)
                .text = time
        }

        // Add location
        findViewById<LinearLayoutCompat>(R.id.events_detail_row_locations)
            .visible(!data.locations.isNullOrEmpty())

        // The drop-down arrow appears only for two or more locations.
        findViewById<AppCompatImageView>(R.id.location_drop_down_logo).visible((data.locations?.size ?: 0) > 1)

        // With ["A", "B"] the text is the multiple-locations string, with ["A"] it is "A", and
        // with a null or empty list it is "", which hides the type text below.
        val line = if ((data.locations?.size ?: 0) > 1) {
            ctx.getString(R.string.multiple_locations)
        } else {
            data.locations?.firstOrNull() ?: ""
        }
        findViewById<LinearLayoutCompat>(R.id.events_detail_row_locations)
            .findViewById<TextView>(R.id.tv_location_type).text = line
        findViewById<LinearLayoutCompat>(R.id.events_detail_row_locations)
            .findViewById<TextView>(R.id.tv_location_type).visible(line.isNotEmpty())

        findViewById<LinearLayoutCompat>(R.id.events_detail_row_locations)
            .findViewById<TextView>(R.id.tv_location_name).text = data.moreLocationInfo

        // Tapping opens the location list only when there is more than one location; with one or
        // none the tap does nothing.
        findViewById<LinearLayoutCompat>(R.id.events_detail_row_locations).onClick {
            if ((data.locations?.size ?: 0) > 1) {
                EventsLocationPopup(ctx, data.locations).showPopup()
            }
        }

        // Opens a time popup given the whole item and a localized title.
        findViewById<TextView>(R.id.tv_time).onClick {
            TimePopup(
                ctx,
                data,
                ctx.getString(R.string.event_details_pop_up_event_location_time_title)
            ).showPopup()
        }

        // Links
        findViewById<LinearLayoutCompat>(R.id.events_detail_row_links).removeAllViews()
        // Each non-null link becomes a full-width row. A tap routes the link and name through
        // SimpleRouter, logs the click and closes this popup. Null items still produce a row with
        // null values.
        data.links?.forEach { item ->
            val view: View =
                LayoutInflater.from(ctx).inflate(R.layout.mec2_dashboard_detail_link_item, null, false)

            view.findViewById<ImageView>(R.id.iv_icon).load(item?.icon)
            view.findViewById<TextView>(R.id.tv_name).text = item?.name
            view.findViewById<TextView>(R.id.tv_link).text = item?.link
            view.onClick {
                SimpleRouter.analysisUrl(ctx, item?.link, item?.name)
                CxTrackingFirebase.cxTracking("event_details").name("Virtual Link")
                    .submit()
                dismiss()
            }

            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margin3 = ctx.dimen(R.dimen.dp_3)
            params.setMargins(margin3, margin3, margin3, margin3)
            findViewById<LinearLayoutCompat>(R.id.events_detail_row_links).addView(view, params)
        }

        // About
        findViewById<VideoEnabledWebView>(R.id.mec2_events_detal_about).baseConfig()
        findViewById<VideoEnabledWebView>(R.id.mec2_events_detal_about).bg2Transparent()
        // When the web view reports an iframe URL, the popup is dismissed.
        findViewById<VideoEnabledWebView>(R.id.mec2_events_detal_about).urlOnIFrame { this.dismiss() }
        // Newlines in the description become <br /> so they show as line breaks in HTML; "a\nb"
        // becomes "a<br />b". The header adds a style rule that removes link underlines.
        val content =
            fullWebViewHeader("a{text-decoration:none;}") + data.desc?.replace(Regex("\n"), "<br />")
        // The HTML is loaded as inline data with no base URL and no history URL.
        findViewById<VideoEnabledWebView>(R.id.mec2_events_detal_about)
            .loadDataWithBaseURL(null, content, "text/html", "utf-8", null)

        // Add Calendar
        val addToCalendarButton = findViewById<LinearLayout>(R.id.addToCalendarContainer)
        addToCalendarButton.onClick {
            addEventToCalendar()
        }

        // Save
        val bookmarkButton = findViewById<ImageView>(R.id.mec2_events_detail_bookmark)
        // The coroutine uses the activity scope, so a save keeps running even if the popup is
        // dismissed first.
        bookmarkButton.onClick {
            ctx.lifecycleScope.launch {
                updateBookmarkLoading(true)
                // The icon follows the isSaved value of the returned item rather than a local
                // toggle, so it shows whatever state the callback reports.
                val latestData = onClickSave.invoke()
                updateBookmarkLoading(false)
                bookmarkButton.isSelected = latestData.isSaved
            }
        }
    }

    /**
     * The icon is hidden while loading, and the progress bar takes its place.
     */
    private fun updateBookmarkLoading(isLoading: Boolean) {
        if (isLoading) {
            findViewById<ProgressBar>(R.id.event_detail_pop_up_bookmark_progress_bar).visible()
            findViewById<ImageView>(R.id.mec2_events_detail_bookmark).gone()

        } else {
            findViewById<ProgressBar>(R.id.event_detail_pop_up_bookmark_progress_bar).gone()
            findViewById<ImageView>(R.id.mec2_events_detail_bookmark).visible()
        }
    }

    /**
     * Hides the description heading and the web view when the description is null or empty.
     */
    override fun initPopupContent() {
        super.initPopupContent()

        findViewById<TextView>(R.id.mec2_event_detail_desc).visible(!data.desc.isNullOrEmpty())
        findViewById<VideoEnabledWebView>(R.id.mec2_events_detal_about)
            .visible(!data.desc.isNullOrEmpty())
    }

    /**
     * Checks state of added event and updates UI accordingly.
     */
    private suspend fun updateEventState(): Boolean {
        // The calendar button is replaced by a spinner for the duration of the API call.
        toggleLoading(true)
        val isAdded = isEventAdded()
        toggleLoading(false)
        val addCalendarButton = findViewById<LinearLayout>(R.id.addToCalendarContainer)
        // When the event is already added, the button stays visible but is disabled and
        // relabelled.
        addCalendarButton.isEnabled = !isAdded
        val text = ctx.getString(
            if (isAdded) {
                R.string.mec2_added_label
            } else {
                R.string.Add
            }
        )
        findViewById<AppCompatTextView>(R.id.event_detail_add_calendar).text = text
        return isAdded
    }

    private fun toggleLoading(isLoading: Boolean) {
        if (isLoading) {
            findViewById<ProgressBar>(R.id.event_detail_pop_up_progress_bar).visible()
            findViewById<LinearLayout>(R.id.addToCalendarContainer).gone()

        } else {
            findViewById<ProgressBar>(R.id.event_detail_pop_up_progress_bar).gone()
            findViewById<LinearLayout>(R.id.addToCalendarContainer).visible()
        }
    }

    /**
     * A successful response returns its "isAdded" value, or false when that key is missing. A null
     * or failed response shows a snackbar with the response code (printed as "null" when there is
     * no response) and returns false, so the button stays enabled.
     */
    private suspend fun isEventAdded(): Boolean {
        val response = api.getEventState(data.id)
        if (response?.isSucceeded == true) {
            return response.data?.get("isAdded")?.asBoolean ?: false
        }

        // Switches to the main dispatcher before showing the snackbar.
        withContext(Dispatchers.Main) {
            showSnackbar("Error retrieving the event state. If this persists, please logout and login again. [Code: ${response?.code}]")
        }
        return false
    }

    /**
     * Make API call to add event to calendar. After adding, update UI state to reflect request.
     */
    private fun addEventToCalendar() {
        CxTrackingFirebase
            .cxTracking("event_detail")
            .name("Add To Calendar")
            .submit()

        // Holds the dialog so its own confirm callback can dismiss it. It is assigned only after
        // show returns, before any tap can happen.
        var popupConfirm: BasePopupView? = null
        ctx.lifecycleScope.launch {
            toggleLoading(true)
            val response = api.addEventToCalendar(data.id)
            if (response?.isSucceeded == true) {
                // After a successful add, the state is queried again rather than trusting the add
                // response. That call also re-enables or disables the button and sets its label.
                val isAdded = updateEventState()
                if (isAdded) {
                    popupConfirm = XPopup.Builder(context)
                        .asConfirm("", "You have successfully added this event to your calendar", "", "Ok",
                            {
                                popupConfirm?.dismiss()
                            }, null, true)
                        .show()
                } else {
                    // The add request succeeded but the state check still reports the event as not
                    // added.
                    showSnackbar("Failed to add event to your calendar.")
                }
            } else {
                showSnackbar("Failed to add event to your calendar.")
            }
            // Runs on every path, after updateEventState has already hidden the spinner on the
            // success path.
            toggleLoading(false)
        }
    }

    /**
     * Keyboard handling is switched off, drag-to-close is on, and the popup is destroyed when
     * dismissed, so each display needs a new instance.
     */
    fun showPopup() {
        XPopup.Builder(ctx)
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(true)
            .enableDrag(true)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }
}
