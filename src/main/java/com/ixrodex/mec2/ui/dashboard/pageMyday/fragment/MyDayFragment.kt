/*
 * Shows the My Day dashboard page, with a horizontal strip of reservations for one chosen day and
 * an overview of quick actions for the user's selected site. onCreate gets MyDayViewModel, starts
 * the first reservation load and subscribes to broadcast events that reload reservations or sites.
 * onViewCreated inflates both stubbed sections and orders them by a stored layout setting. It also
 * binds the date tabs, date picker and lists to the view model's LiveData, then fetches sites. The
 * chosen day lives in viewModel.selectedDateTime, and dateFromDatePicker keeps a picked date so
 * refreshMyDayLayout, rerun on each onSupportVisible, can restore it. Sites flow from
 * refreshMySites into mySites and then refreshSiteOverview, which sets selectedMySite for
 * quick-action clicks.
 */
package com.ixrodex.mec2.ui.dashboard.pageMyday.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.data.model.MySitesEntity
import com.ixrodex.mec2.data.source.network.DashboardApi
import com.ixrodex.mec2.ui.Mec2BroadcastHelper
import com.ixrodex.mec2.ui.dashboard.pageMyday.adapter.ReservationsAdapter
import com.ixrodex.mec2.ui.dashboard.pageMyday.adapter.SitesOverviewAdapter
import com.ixrodex.mec2.ui.dashboard.pageMyday.popup.DatePopup
import com.ixrodex.mec2.ui.dashboard.pageMyday.popup.ItemPopup
import com.ixrodex.mec2.ui.dashboard.walkthrough.TutorialProgressCallback
import com.ixrodex.mec2.ui.dashboard.walkthrough.Walkthrough
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughCallbacks
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughDelegate
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode
import com.ixrodex.mec2.ui.widget.MoreSitesPopup
import com.ixrodex.mec2.ui.widget.MySitesPopup
import com.ixrodex.mec2.util.getAppObserverOf
import com.ixrodex.mec2.util.popAppObserverOf
import com.ixrodex.mec2.util.pushAppObserverOf
import com.ixrodex.mec2.util.runWithDelay
import com.ixrodex.mec2.viewmodel.MyDayViewModel
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.detail.ReservationHelper
import com.ixrodex.utils.GlobalHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.autoTextSize
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.db.InfDatabase
import com.melvetix.ext.disableAutoSizing
import com.melvetix.ext.setTextSizeFromDimen
import com.melvetix.filebase.kv.KVEntity
import com.melvetix.widget.SVGImageColorView
import com.lxj.xpopup.XPopup

import java.time.ZoneId
import java.time.ZonedDateTime

import kotlinx.coroutines.launch

/**
 * Implements WalkthroughCallbacks by forwarding each of its three calls to walkthroughDelegate.
 */
class MyDayFragment : ReservationHelper(), WalkthroughCallbacks {

    companion object {
        /**
         * Returns a new fragment with no arguments, so every setup happens in the lifecycle
         * callbacks.
         */
        fun instance() = MyDayFragment()
    }

    /**
     * Assigned in onCreate. Every use goes through ?., so a call made before onCreate does
     * nothing.
     */
    var viewModel: MyDayViewModel? = null

    /**
     * Set only by the date picker's apply action and cleared by the Today tab. The Tomorrow tab
     * leaves it as it is. Null means refreshMyDayLayout falls back to the current time.
     */
    var dateFromDatePicker: ZonedDateTime? = null
    /**
     * The two stubs are found and inflated once in setupMyDay. setupMyDay must run before
     * refreshMyDayLayout, which reads the lateinit views below.
     */
    private lateinit var myReservationsViewStub: ViewStub
    private lateinit var mySitesViewStub: ViewStub
    /**
     * The inflated sections are kept so refreshMyDayLayout can detach them and add them back in
     * either order.
     */
    private lateinit var myReservationsView: View
    private lateinit var mySitesView: View

    /**
     * Receives the tutorial steps and the progress callback. startTutorial reaches it through the
     * overridden interface methods.
     */
    private val walkthroughDelegate = WalkthroughDelegate()

    /**
     * Null until the first successful getMySites call. It is passed to both site popups as it
     * stands, so opening them before the load gives them null.
     */
    private var mySites: ArrayList<MySitesEntity>? = null
    /**
     * Chosen in refreshSiteOverview by matching ids against mySites. Quick-action clicks pass its
     * id, or an empty string when it is null.
     */
    private var selectedMySite: MySitesEntity? = null
    /**
     * Created lazily on the first refreshMySites call.
     */
    private val dashboardApi by lazy { DashboardApi() }

    /**
     * Used only to send onRefreshMyReservations after a date change. The watchers in onCreate
     * construct their own helper instances.
     */
    private val mec2BroadcastHelper: Mec2BroadcastHelper by lazy {
        Mec2BroadcastHelper(basicActivity, this)
    }
    /**
     * Created in setupMyDay. Until then, setData calls on it through ?. do nothing.
     */
    private var siteOverviewAdapter: SitesOverviewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MyDayViewModel::class.java)
        // Starts loading reservations before any view exists. The results reach the screen later
        // through the reservations and isLoading observers registered in setupMyDay.
        viewModel?.onMyReservations()

        // Any of these four events reloads reservations. The lambda reads the viewModel field when
        // it runs.
        Mec2BroadcastHelper(requireContext(), this@MyDayFragment).watch(
            arrayOf(
                Mec2BroadcastHelper.Event.onRefreshMydayOnly,
                Mec2BroadcastHelper.Event.onRefreshDashboard,
                Mec2BroadcastHelper.Event.onRefreshMyReservations,
                Mec2BroadcastHelper.Event.onAppForeground
            ), {
                viewModel?.onMyReservations()
            })

        // A separate watcher, so only onRefreshSiteOnly triggers a site reload.
        Mec2BroadcastHelper(requireContext(), this@MyDayFragment).watch(
            arrayOf(
                Mec2BroadcastHelper.Event.onRefreshSiteOnly
            ), {
                refreshMySites()
            })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mec2_myday_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupMyDay must come first. It inflates the stubs and creates siteOverviewAdapter, which
        // the coroutine launched by refreshMySites later fills through refreshSiteOverview.
        setupMyDay(view)
        refreshMySites()
        initActions(view)
        //Register observe to check if any component uses the loader
        activity?.pushAppObserverOf("loader")
        // The observable registered under "loader" is handed to this lambda and cast to
        // MutableLiveData<Boolean>. An observable of another type would throw ClassCastException
        // on the cast.
        activity?.getAppObserverOf("loader") {
            @Suppress("UNCHECKED_CAST")
            (it as MutableLiveData<Boolean>).observe(viewLifecycleOwner) {
                // Only an exact true shows the spinner. False and null both take the delayed hide
                // branch.
                if (it == true) {
                    requireView().findViewById<LinearLayoutCompat>(R.id.my_site_content_loading)
                        ?.visible()
                    requireView().findViewById<LinearLayout>(R.id.my_site_content_container)
                        ?.gone()
                } else {
                    // The spinner is shown at once, but hiding it waits 3000 ms. This observer
                    // is bound to the view lifecycle. The loader
                    // observable is pushed above and popped in onDetach.
                    activity?.runWithDelay(3000) {
                        // Uses the nullable view rather than requireView, so if the view is
                        // destroyed within the 3000 ms the hide step does nothing instead of
                        // throwing.
                        view?.findViewById<LinearLayoutCompat>(R.id.my_site_content_loading)
                            ?.gone()
                        view?.findViewById<LinearLayout>(R.id.my_site_content_container)
                            ?.visible()
                    }
                }
            }
        }
    }


    /**
     * Tapping the campus name opens MySitesPopup anchored to it, with the current mySites. Its
     * first callback handles a site picked directly, and its trailing lambda opens the larger
     * MoreSitesPopup.
     */
    private fun initActions(view: View) {
        view.findViewById<TextView>(R.id.tv_home_campus).onClick {
            XPopup.Builder(requireContext())
                .atView(view.findViewById<TextView>(R.id.tv_home_campus))
                .asCustom(
                    MySitesPopup(requireContext(), mySites, { site ->
                        GlobalHelper.updateMeeting(site)
                        // A site picked in the first popup is passed to GlobalHelper.updateMeeting
                        // and then shown in the overview.
                        refreshSiteOverview(site)
                    }) {
                        // Keyboard opening, moving up for the keyboard and focusing the edit field
                        // are all turned off for this popup.
                        XPopup.Builder(requireContext())
                            .autoOpenSoftInput(false)
                            .moveUpToKeyboard(false)
                            .autoFocusEditText(false)
                            .asCustom(
                                MoreSitesPopup(requireContext(), mySites) {
                                    // A site chosen here only refreshes the overview.
                                    // GlobalHelper.updateMeeting is not called on this path.
                                    refreshSiteOverview(it)
                                }).show()
                    }
                )
                .show()

        }
    }

    /**
     * Builds the whole My Day section. It inflates both stubs, registers the date, reservation and
     * loading observers, and wires the click handlers and both horizontal lists.
     */
    private fun setupMyDay(view: View) {
        myReservationsViewStub = view.findViewById(R.id.my_reservations_layout)
        mySitesViewStub = view.findViewById(R.id.my_sites_layout)
        // ViewStub.inflate replaces the stub in its parent and can succeed only once per stub.
        // Running setupMyDay twice on the same view would throw IllegalStateException.
        myReservationsView = myReservationsViewStub.inflate()
        mySitesView = mySitesViewStub.inflate()

        // Places both sections and stores a date in selectedDateTime. The label observer
        // registered just below still receives that value, because LiveData delivers its latest
        // value to a new observer.
        refreshMyDayLayout()

        // Relabels and restyles the two date tabs each time the selected date changes. "today" is
        // recomputed on each call so the labels follow the clock.
        viewModel?.selectedDateTime?.observe(viewLifecycleOwner) {
            val today = ZonedDateTime.now(ZoneId.systemDefault())

            requireView().findViewById<TextView>(R.id.mec2_myday_reservations_today).text =
                "Today, ${today.format("MMM d")}"

            // When the selected date is today, the second tab shows tomorrow's date; otherwise it
            // shows the selected date. For example, if today is Mar 5 and Mar 5 is selected, the
            // tabs read "Today, Mar 5" and "Mar 6". If Mar 20 was picked, the second tab reads
            // "Mar 20".
            requireView().findViewById<TextView>(R.id.mec2_myday_reservations_date).text =
                "${(if (it.isSameDay(today)) today.plusDays(1).min() else it).format("MMM d")}"


            // The active tab is bold, fully opaque and disabled so it cannot be tapped again. The
            // other tab uses the medium style, 0.333 alpha and stays clickable.
            if (it.isSameDay(today)) {
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_today)
                    .setTextAppearance(R.style.font_large_normal_bold)
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_date)
                    .setTextAppearance(R.style.font_large_normal_medium)
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_today).alpha = 1f
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_date).alpha = 0.333f
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_today).isEnabled =
                    false
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_date).isEnabled =
                    true
            } else {
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_today)
                    .setTextAppearance(R.style.font_large_normal_medium)
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_date)
                    .setTextAppearance(R.style.font_large_normal_bold)
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_today).alpha =
                    0.333f
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_date).alpha = 1f
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_today).isEnabled =
                    true
                requireView().findViewById<TextView>(R.id.mec2_myday_reservations_date).isEnabled =
                    false
            }

        }

        requireView().findViewById<TextView>(R.id.tv_edit_home_campus).onClick {
            // Opens the site-editing step. IS_FIRST_TIME is passed as false because this path
            // starts from the existing dashboard.
            SimpleRouter.P_STEP_EDIT_MY_SITE.start(basicActivity, 0, Bundle().also {
                it.putBoolean("IS_FIRST_TIME", false)
            })
        }

        requireView().findViewById<TextView>(R.id.mec2_myday_reservations_today).onClick {
            /**
             * Click Today
             */
            CxTrackingFirebase.cxTracking("dashboard_my_day").name("Today").submit()
            // Clearing the picked date makes later calls to refreshMyDayLayout restore today.
            dateFromDatePicker = null
            val dateTime = ZonedDateTime.now(ZoneId.systemDefault())
            // Setting the value relabels the tabs. The broadcast is one of the events the onCreate
            // watcher answers by reloading reservations.
            viewModel?.selectedDateTime?.value = dateTime
            mec2BroadcastHelper.send(Mec2BroadcastHelper.Event.onRefreshMyReservations)
        }

        requireView().findViewById<TextView>(R.id.mec2_myday_reservations_date).onClick {
            /**
             * Click Tomorrow
             */
            CxTrackingFirebase.cxTracking("dashboard_my_day").name("Tomorrow").submit()
            val dateTime = ZonedDateTime.now(ZoneId.systemDefault())
            // Selects tomorrow without touching dateFromDatePicker.
            viewModel?.selectedDateTime?.value = dateTime.plusDays(1).min()
            mec2BroadcastHelper.send(Mec2BroadcastHelper.Event.onRefreshMyReservations)
        }

        requireView().findViewById<SVGImageColorView>(R.id.mec2_myday_reservations_date_selector).onClick {
            /**
             * Click Calendar (Customize Date)
             */
            CxTrackingFirebase.cxTracking("dashboard_my_day").name("Calendar").submit()
            // The popup opens on the currently selected date. Only the start date from its result
            // is used, and the end date is ignored.
            DatePopup(basicActivity, viewModel?.selectedDateTime?.value)
                .onApplyListener { startDate, _ ->
                    dateFromDatePicker = startDate
                    viewModel?.selectedDateTime?.value = startDate
                    mec2BroadcastHelper.send(Mec2BroadcastHelper.Event.onRefreshMyReservations)
                }
                .showPopup()
        }

        // Reservations scroll horizontally in a single row.
        val itemLayoutManager = LinearLayoutManager(requireContext())
        itemLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.mec2_myday_reservations).layoutManager =
            itemLayoutManager

        val adapter = ReservationsAdapter()

        // A tapped reservation becomes a deep-link URI with authority "dl" and the reservation
        // route's path. It carries meetingId, reservationId and reservationType as query
        // parameters, and RouterActivity opens the detail screen from it.
        adapter.onItemClickListener = {
            val url = Uri.Builder().scheme("ixrodex-warnermedia").authority("dl").appendPath(
                SimpleRouter.P_SPACES2_RESERVATION.path
            ).appendQueryParameter("meetingId", it.meetingId)
                .appendQueryParameter("reservationId", it.reservationId)
                .appendQueryParameter("reservationType", it.type)
                .build().toString()
            //goto detail
            RouterActivity.appDeepLinkTo(basicActivity, url)
        }
        // The overflow menu logs a "More" tracking event and opens ItemPopup for that reservation.
        // Its action calls cancelReservation.
        adapter.onMenuClickListener = {
            CxTrackingFirebase.cxTracking("dashboard_my_day").name("More").submit()
            ItemPopup(basicActivity, it) {
                cancelReservation(it) { _, _ ->
                }
            }.showPopup()
        }
        requireView().findViewById<RecyclerView>(R.id.mec2_myday_reservations).adapter = adapter
        // An empty list shows the cover and hides the list, and a non-empty list does the reverse.
        // The day's loading spinner is hidden on every delivery.
        viewModel?.reservations?.observe(viewLifecycleOwner) {
            adapter.setData(it)
            requireView().findViewById<LinearLayoutCompat>(R.id.mec2_myday_reservations_cover)
                .visible(visible = it.isEmpty())
            requireView().findViewById<RecyclerView>(R.id.mec2_myday_reservations)
                .gone(gone = it.isEmpty())
            requireView().findViewById<LinearLayoutCompat>(R.id.mec2_loading_my_day).gone()
        }
        // True shows the spinner and hides both the cover and the list. False only hides the
        // spinner and leaves their visibility to the reservations observer.
        viewModel?.isLoading?.observe(viewLifecycleOwner){
            requireView().findViewById<LinearLayoutCompat>(R.id.mec2_loading_my_day).visible(visible = it)
            if(it){
                requireView().findViewById<LinearLayoutCompat>(R.id.mec2_myday_reservations_cover).gone()
                requireView().findViewById<RecyclerView>(R.id.mec2_myday_reservations).gone()
            }
        }
        // Measure a reservation item against the list once it is about to be drawn
        val view = requireView().findViewById<RecyclerView>(R.id.mec2_myday_reservations)
        // Runs once, just before the list is next drawn, and then removes itself. A reservation
        // item is inflated against the list without being attached, then measured against the
        // list's measured size.
        OneShotPreDrawListener.add(view) {
            val hd: ViewGroup = view
            val v = hd.inflate(R.layout.mec2_myday_reservation_item, false)
            // UNSPECIFIED lets the item take its natural height, while AT_MOST caps its width at
            // the list's measured width.
            val height =
                View.MeasureSpec.makeMeasureSpec(hd.measuredHeight, View.MeasureSpec.UNSPECIFIED)

            val width =
                View.MeasureSpec.makeMeasureSpec(hd.measuredWidth, View.MeasureSpec.AT_MOST)

            val lp: ViewGroup.LayoutParams = v.layoutParams

            // getChildMeasureSpec subtracts the list's padding from the parent spec and combines
            // the result with the item's layout params. For example, a 1080 px wide list with 16
            // px padding on each side and a WRAP_CONTENT item gives AT_MOST 1048.
            val childHeightMeasureSpec =
                ViewGroup.getChildMeasureSpec(
                    height,
                    hd.paddingTop + hd.paddingBottom,
                    lp.height
                )

            val childWidthMeasureSpec =
                ViewGroup.getChildMeasureSpec(
                    width,
                    hd.paddingLeft + hd.paddingRight,
                    lp.width
                )

            v.measure(childWidthMeasureSpec, childHeightMeasureSpec)

        }


        // The site quick actions also scroll horizontally. Their data arrives later through
        // refreshSiteOverview.
        siteOverviewAdapter = SitesOverviewAdapter()
        val overviewLayoutManager = LinearLayoutManager(requireContext())
        overviewLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.sites_overview_list).layoutManager =
            overviewLayoutManager
        requireView().findViewById<RecyclerView>(R.id.sites_overview_list).adapter =
            siteOverviewAdapter

        // Each quick action deep-links with its own action and the selected site's id, or an empty
        // string when no site is selected.
        siteOverviewAdapter?.onItemClickListener = {
            RouterActivity.appDeepLinkTo(basicActivity, it.action, selectedMySite?.id ?: "")
        }


    }

    /**
     * Orders the two sections by the stored MY_DAY_LAYOUT_SETTING, then resets the selected date.
     * When the fragment has no view, every container call is skipped through ?., but the date
     * reset below still runs.
     */
    private fun refreshMyDayLayout() {
        val view = view
        // Removing every child first lets both sections be added again without an "already has a
        // parent" error. It also clears anything else in the container.
        view?.findViewById<LinearLayout>(R.id.my_day_root_container)?.removeAllViews()
        val params: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Only the first section gets the bottom margin of 20, which setMargins treats as pixels.
        params.setMargins(0, 0, 0, 20)

        // A missing row, or any exception while reading or parsing, gives null and so the default
        // order.
        val layoutSetting = try {
            val entity: KVEntity? =
                InfDatabase.getInstance().getKVDao().query("MY_DAY_LAYOUT_SETTING")
            if (entity != null) {
                // The stored value is decoded by Gson as a JSON string.
                Gson().fromJson<String>(entity.value, object : TypeToken<String>() {}.type)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Only this exact value puts reservations on top. The second value and any other value,
        // null included, put sites first, so the last two branches build the same order.
        if (layoutSetting == "MY_RESERVATIONS_FOLLOWED_BY_MY_SITES") {
            //Change layout. 1
            view?.findViewById<LinearLayout>(R.id.my_day_root_container)
                ?.addView(myReservationsView, params)
            view?.findViewById<LinearLayout>(R.id.my_day_root_container)?.addView(mySitesView)
            view?.findViewById<LinearLayout>(R.id.my_day_root_container)
                ?.requestLayout()
        } else if (layoutSetting == "MY_SITES_FOLLOWED_BY_MY_RESERVATIONS") {
            //Change layout. 2
            view?.findViewById<LinearLayout>(R.id.my_day_root_container)
                ?.addView(mySitesView, params)
            view?.findViewById<LinearLayout>(R.id.my_day_root_container)
                ?.addView(myReservationsView)

            view?.findViewById<LinearLayout>(R.id.my_day_root_container)
                ?.requestLayout()
        } else {
            //Default. 2
            view?.findViewById<LinearLayout>(R.id.my_day_root_container)
                ?.addView(mySitesView, params)
            view?.findViewById<LinearLayout>(R.id.my_day_root_container)
                ?.addView(myReservationsView)

            view?.findViewById<LinearLayout>(R.id.my_day_root_container)
                ?.requestLayout()
        }
        //Reset the selected date to the picked date, or to today
        val dateTime = dateFromDatePicker ?: ZonedDateTime.now(ZoneId.systemDefault())
        // This resets the date and relabels the tabs, and reloads the reservations when the day
        // changes. "Tomorrow" never sets dateFromDatePicker, so coming back after choosing it
        // resets to today, while a picked date is restored until "Today" clears it.
        val dayChanged = viewModel?.selectedDateTime?.value?.isSameDay(dateTime) == false
        viewModel?.selectedDateTime?.value = dateTime
        // The reload starts only after the new date has been stored.
        if (dayChanged) viewModel?.onMyReservations()

    }

    /**
     * Runs in the fragment's lifecycleScope, so it can resume after the view is gone, which is why
     * every view access here is null-safe. On success it stores the sites and selects the first
     * one whose isHomeCampus is true, with null counted as false. For sites A (false), B (true)
     * and C (true), that is B. If none matches, the overview shows an empty name and hides its
     * list. On failure or a null result, mySites keeps its old value, and the spinner is hidden
     * either way.
     */
    private fun refreshMySites() {
        lifecycleScope.launch {
            view?.findViewById<LinearLayoutCompat>(R.id.my_site_content_loading)?.visible()
            view?.findViewById<LinearLayout>(R.id.my_site_content_container)?.gone()
            val r = dashboardApi.getMySites()
            if (r?.isSucceeded() == true) {
                mySites = r.data.toArrayList()
                var mySite = mySites?.firstOrNull { it.isHomeCampus ?: false }
                mySite?.isChecked = true
                // refreshSiteOverview uses requireView, which would throw if the view had been
                // destroyed while getMySites was running.
                if (view != null) refreshSiteOverview(refreshCampus = mySite)
            }
            view?.findViewById<LinearLayoutCompat>(R.id.my_site_content_loading)?.gone()
            view?.findViewById<LinearLayout>(R.id.my_site_content_container)?.visible()
        }
    }

    /**
     * Shows a site's name, home-campus logo and quick actions. Callers are the site popups and
     * refreshMySites, and it needs a live view because every lookup uses requireView.
     */
    internal fun refreshSiteOverview(refreshCampus: MySitesEntity?) {
        // Auto-sizing is turned off and the size reset to sp_16 before the new name is set. Each
        // name therefore starts from the same size, not one shrunk for a previous name.
        requireView().findViewById<TextView>(R.id.tv_home_campus).disableAutoSizing()
        requireView().findViewById<TextView>(R.id.tv_home_campus)
            .setTextSizeFromDimen(R.dimen.sp_16)
        requireView().findViewById<TextView>(R.id.tv_home_campus).text =
            refreshCampus?.name
        // post delays autoTextSize until the new text has been laid out, so it can work from the
        // measured width.
        requireView().findViewById<TextView>(R.id.tv_home_campus).post {
            requireView().findViewById<TextView>(R.id.tv_home_campus).autoTextSize()
        }
        // The logo is shown only when isHomeCampus is true. Null counts as false.
        requireView().findViewById<SVGImageColorView>(R.id.iv_home_campus_logo)
            .visible(refreshCampus?.isHomeCampus ?: false)


        // The site is looked up again by id in mySites. A site not in that list, or a null list,
        // leaves selectedMySite null and hides the quick actions.
        selectedMySite = mySites?.firstOrNull { it.id == refreshCampus?.id }
        val quickActions = selectedMySite?.quickActions?.toArrayList()
        // For a null or empty list, the RecyclerView is hidden and the adapter keeps its previous
        // data.
        if (!quickActions.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.sites_overview_list).visible()
            siteOverviewAdapter?.setData(quickActions)

        } else {
            requireView().findViewById<RecyclerView>(R.id.sites_overview_list).gone()
        }
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        // Re-reads the layout setting each time the page becomes visible, so an order saved
        // elsewhere applies on return, and the selected date is restored as refreshMyDayLayout
        // describes.
        refreshMyDayLayout()
    }


    override fun onDetach() {
        super.onDetach()
        // Removes the "loader" observable registered in onViewCreated.
        activity?.popAppObserverOf("loader")
    }


    /** Start tutorial.
     *
     */
    fun startTutorial() {
        // The quick-actions bubble sits above the site list when reservations come first, and
        // below it otherwise. The setting is read the same way as in refreshMyDayLayout.
        val walkthrough: Walkthrough

        val layoutSetting = try {
            val entity: KVEntity? =
                InfDatabase.getInstance().getKVDao().query("MY_DAY_LAYOUT_SETTING")
            if (entity != null) {
                Gson().fromJson<String>(entity.value, object : TypeToken<String>() {}.type)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (layoutSetting == "MY_RESERVATIONS_FOLLOWED_BY_MY_SITES") {
            walkthrough = Walkthrough(
                getString(R.string.walkthrough_tutorial_my_day_actions),
                requireView().findViewById<RecyclerView>(R.id.sites_overview_list),
                WalkthroughDelegate.Companion.TipAnchorGravity.TOP,
                WalkthroughDelegate.Companion.TipAnchorGravity.START
            )
        } else if (layoutSetting == "MY_SITES_FOLLOWED_BY_MY_RESERVATIONS") {
            walkthrough = Walkthrough(
                getString(R.string.walkthrough_tutorial_my_day_actions),
                requireView().findViewById<RecyclerView>(R.id.sites_overview_list),
                WalkthroughDelegate.Companion.TipAnchorGravity.BOTTOM,
                WalkthroughDelegate.Companion.TipAnchorGravity.START
            )
        } else {
            walkthrough = Walkthrough(
                getString(R.string.walkthrough_tutorial_my_day_actions),
                requireView().findViewById<RecyclerView>(R.id.sites_overview_list),
                WalkthroughDelegate.Companion.TipAnchorGravity.BOTTOM,
                WalkthroughDelegate.Companion.TipAnchorGravity.START
            )
        }

        // The shown status comes from a view model scoped to the activity, so it is shared by
        // every fragment of that activity. This local variable hides the fragment's viewModel
        // field inside this method.
        val viewModel = ViewModelProvider(basicActivity).get(
            WalkthroughSharedViewMode::class.java
        )

        //Show tutorial once.
        if (!viewModel.getShownStatus(
                WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_MY_DAY_FRAGMENT
            )
        ) {
            // The steps run in list order: date selector, edit-site link, drop-down, then the
            // quick-actions bubble chosen above.
            addTutorial(
                basicActivity, arrayListOf(
                    //Help bubble text
                    Walkthrough(
                        getString(R.string.walkthrough_tutorial_my_day_change_date),
                        requireView().findViewById<SVGImageColorView>(R.id.mec2_myday_reservations_date_selector),
                        WalkthroughDelegate.Companion.TipAnchorGravity.BOTTOM,
                        WalkthroughDelegate.Companion.TipAnchorGravity.END,
                    ),
                    Walkthrough(
                        getString(R.string.walkthrough_tutorial_my_day_edit),
                        requireView().findViewById<TextView>(R.id.tv_edit_home_campus),
                        WalkthroughDelegate.Companion.TipAnchorGravity.BOTTOM,
                        WalkthroughDelegate.Companion.TipAnchorGravity.END,
                        walkthrough = WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_MY_DAY_FRAGMENT,
                    ),
                    Walkthrough(
                        getString(R.string.walkthrough_tutorial_my_day_drop_down),
                        requireView().findViewById<LinearLayout>(R.id.layout_drop_down),
                        WalkthroughDelegate.Companion.TipAnchorGravity.BOTTOM,
                        WalkthroughDelegate.Companion.TipAnchorGravity.START,
                        walkthrough = WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_MY_DAY_FRAGMENT,
                    ), walkthrough
                )
            ).startWalkthrough()
            // The progress callback is registered on the delegate after the walkthrough has been
            // started.
            setUpCallback(object : TutorialProgressCallback {
                override fun onTutorialShowing(numberOfClick: Int) {
                    super.onTutorialShowing(numberOfClick)
                }

                // The tutorial is marked as shown whether it finished or was skipped, so it is not
                // offered again.
                override fun onTutorialFinished(isSkipped: Boolean) {
                    viewModel.setShownStatus(
                        WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_MY_DAY_FRAGMENT,
                        true
                    )
                }
            })
        }


    }

    /**
     * Each of the three WalkthroughCallbacks overrides passes its arguments to walkthroughDelegate
     * unchanged.
     */
    override fun addTutorial(
        context: BasicActivity, walkthroughList: ArrayList<Walkthrough>
    ): WalkthroughCallbacks {
        return walkthroughDelegate.addTutorial(context, walkthroughList)
    }

    override fun setUpCallback(tutorialProgressCallback: TutorialProgressCallback) {
        return walkthroughDelegate.setUpCallback(tutorialProgressCallback)
    }

    override fun startWalkthrough(isEnabled: Boolean) {
        return walkthroughDelegate.startWalkthrough(isEnabled)
    }
}
