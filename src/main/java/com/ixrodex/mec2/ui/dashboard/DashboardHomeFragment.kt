/*
 * Builds the dashboard home screen: a banner carousel, a tab strip switching between My Day,
 * Communities and Events child pages, and title bar controls for an avatar menu and a notification
 * center. In onViewCreated a DashboardViewModel is obtained, banner flows are collected, tabs are
 * built from the enabled pages, and the overview LiveData drives unread counts and may remove the
 * My Day tab. Pull-to-refresh asks the view model to reload and then pushes a signal into the
 * companion channel that other code reads through onRefresh. Title bar views are added in
 * onCreateTitleButton and removed in onDetachTitleButton, and a SimpleRouter page listener
 * registered there is unregistered in onDestroy. Each time the fragment becomes visible, a
 * one-time walkthrough may start and then hand off to the My Day tutorial.
 */
package com.ixrodex.mec2.ui.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.BannerViewPager
import com.ixrodex.AppConfig
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.browser.BrowserFragment
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.mec2.data.model.DashboardEntity
import com.ixrodex.mec2.ui.Mec2BroadcastHelper
import com.ixrodex.mec2.ui.Mec2HierarchyFragment
import com.ixrodex.mec2.ui.dashboard.pageCommunities.CommunitiesFragment
import com.ixrodex.mec2.ui.dashboard.pageEvents.EventsFragment
import com.ixrodex.mec2.ui.dashboard.pageMyday.fragment.MyDayFragment
import com.ixrodex.mec2.ui.dashboard.walkthrough.TutorialProgressCallback
import com.ixrodex.mec2.ui.dashboard.walkthrough.Walkthrough
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughCallbacks
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughDelegate
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode
import com.ixrodex.mec2.ui.widget.SlidePickerListener
import com.ixrodex.mec2.util.removeTabByLabel
import com.ixrodex.mec2.viewmodel.DashboardViewModel
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.ixrodex.utils.ext.setNumOrGone
import com.ixrodex.utils.ext.updateCase
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.SlidePicker
import com.ixrodex.widget.TabLayoutAdapter
import com.ixrodex.widget.bindAvatar
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.addCloseButton
import com.melvetix.common.ext.autoTextSize
import com.melvetix.common.ext.findViewBy
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.Internals
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.dsl.dip
import com.melvetix.widget.title.TitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Overview : Container of the home page
 */
class DashboardHomeFragment : BasicFragment(),
    SlidePickerListener,
    WalkthroughCallbacks by WalkthroughDelegate() {

    /**
     * Each page is first looked up among existing child fragments, so a restored instance is
     * reused instead of adding a second copy; a new instance is created only when none is found.
     */
    private val mydayFragment by lazy {
        findChildFragment(MyDayFragment::class.java) ?: MyDayFragment.instance()
    }
    private val eventsFragment by lazy {
        findChildFragment(EventsFragment::class.java) ?: EventsFragment.instance()
    }
    private val communitiesFragment by lazy {
        findChildFragment(CommunitiesFragment::class.java) ?: CommunitiesFragment.instance()
    }

    /**
     * broadcastHelper is created here, before onViewCreated's refresh listener uses it, so the
     * lateinit field is set in time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        broadcastHelper = Mec2BroadcastHelper(basicActivity, this)
        broadcastHelper.watch(arrayOf(Mec2BroadcastHelper.Event.onScrollToTop)) {
            view!!.findViewById<NestedScrollView>(R.id.dashboard_scrollview).smoothScrollTo(0, 0)
        }
        // isAdd maps to an addNumber of +1 or -1, but updateEventPillNumber only looks up the
        // Events tab and hides its count pill, whatever numbers it receives.
        broadcastHelper.watch(arrayOf(Mec2BroadcastHelper.Event.onEventsChanges)) {
            val isAdd = it.getBoolean("isAdd")
            updateEventPillNumber(
                0,
                addNumber = if (isAdd) 1 else -1
            )
        }
    }


    /**
     * label is the tab text, the tab's content description, the key used to find the Events tab
     * and to remove the My Day tab, and the value stored as the view model's selectedTabLabel;
     * unread is read once, when the tab view is created.
     */
    data class PageEntity(
        val label: String,
        val fragment: BasicFragment,
        var unread: Int = 0,
        // Whether the page is shown as a tab
        var enable: Boolean = false
    )

    /**
     * Keeps showWalkthrough from starting a second tutorial while one is running;
     * onTutorialFinished sets it back to false.
     */
    private var isWalkthroughShowing = false

    /**
     * Null until onViewCreated attaches the picker, so before that slideUp and slideDown do
     * nothing and return null.
     */
    private var slidePicker: SlidePicker? = null
    override fun slideUp(method: (FrameLayout) -> View) = slidePicker?.slideUp(method)
    override fun slideDown() = slidePicker?.slideDown()

    /**
     * tabItems holds all three pages, enabled or not, and is what updateEventPillNumber searches;
     * filterTabItems holds only the enabled pages and is what the tab strip shows.
     */
    val tabItems = ArrayList<PageEntity>()
    var filterTabItems: List<PageEntity> = ArrayList()

    private var viewModel: DashboardViewModel? = null
    private var notifyCenterBtn: View? = null

    private val avatarView by lazy { AvatarView(basicActivity) }

    /**
     * Set from each overview, reset to 0 when the notification button is clicked, and shown on
     * that button's badge.
     */
    var allUnread = 0
    private lateinit var broadcastHelper: Mec2BroadcastHelper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mec2_dashboard_home_fragment, container, false)

    @SuppressLint("PrivateResource")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = this
        // Must be assigned before setupBanners, which returns without collecting anything when
        // viewModel is null.
        viewModel = ViewModelProvider(this)[DashboardViewModel::class.java]
        setupBanners(view)
        setupContainer(view)

        slidePicker = SlidePicker.attach(view.findViewById<FrameLayout>(R.id.mec2_dashboard_home)).apply {
            height(1f)
            setReservedTranslationY(view.context.dimen(R.dimen.dp_24).toFloat())
        }
        // The overview request and the refresh broadcast go out at once; the spinner stops and the
        // refresh event is sent only when the view model's refresh callback reports success or
        // failure.
        view.findViewById<SmartRefreshLayout>(R.id.mec2_dashboard_home_refresh).setOnRefreshListener {
            viewModel?.refresh { success ->
                it.finishRefresh(success)
                fragment.sendRefreshEvent()
            }
            broadcastHelper.send(Mec2BroadcastHelper.Event.onRefreshDashboard)
            viewModel?.getDashboardOverview()
        }
        // The first load passes no callback, so no refresh event is sent from here;
        // onSupportVisible sends one.
        viewModel?.refresh()
        // A null overview changes nothing. The My Day tab is removed only when an overview arrives
        // with showMyDay false; the removal is by label, so it needs the tab to still carry the
        // label "My Day".
        viewModel?.overview?.observe(viewLifecycleOwner) { overview ->

            if (overview != null) {
                // fetch unread if api request executed
                fetchUnreadFromOverview(overview)
            }

            // Check the visibility of the first tab
            val myDayEntity =
                tabItems.findLast { it.fragment is MyDayFragment }
            if (myDayEntity != null) {
                if (overview != null && !overview.showMyDay) {
                    tabLayout?.removeTabByLabel(myDayEntity.label)
                }
            }

        }

    }

    /**
     * Each time the page becomes visible, listeners of onRefresh are signalled, the host's title
     * bar is shown if the host is a Mec2Activity, the walkthrough is offered, and the notification
     * button is re-enabled after onSupportInvisible disabled it.
     */
    override fun onSupportVisible() {
        sendRefreshEvent()
        super.onSupportVisible()
        if (basicActivity is Mec2Activity) {
            (basicActivity as Mec2Activity).findViewById<TitleBar>(R.id.title_bar).visible()
        }
        showWalkthrough()
        notifyCenterBtn?.isEnabled = true
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        notifyCenterBtn?.isEnabled = false
    }

    private var mCloseButton: ImageView? = null

    /**
     * A missing image or description is tracked with an empty name; the possibly null deep link is
     * handed to RouterActivity as is.
     */
    private fun onBannerClick(image: BannerViewPager.ImageEntity?) {
        // handle click event
        CxTrackingFirebase.cxTracking("global_banner")
            .name(image?.mContentDescription ?: "")
            .submit()
        RouterActivity.appDeepLinkTo(basicActivity, image?.mDeepLink)
    }
    private fun setupBanners(fragment: View) {
        val viewModel = viewModel ?: return
        // launchWhenResumed pauses collection while the view is below RESUMED, and collectLatest
        // drops handling of an older value when a newer one arrives; a null interval leaves the
        // auto-scroller untouched.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.bannersInterval.collectLatest {
                if (it != null) {
                    fragment.findViewById<BannerViewPager>(R.id.mec2_dashboard_home_banner)
                        .autoScroller(this@DashboardHomeFragment, it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Every emission hides the pager when the list is empty, replaces its data, and sets
            // the click handler again.
            viewModel.banners.collectLatest {
                // only when Dashboard tab is shown, update banners
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.findViewById<BannerViewPager>(R.id.mec2_dashboard_home_banner)
                        .apply {
                            gone(it.isEmpty())
                            setData(it)
                            setOnClickImage { image ->
                                onBannerClick(image)
                            }
                        }
                }
            }
        }
    }

    /**
     * Pages are added in a fixed order: My Day is always enabled, while Communities and Events are
     * enabled only when their switch is on; a null newMECDashboard counts as off. Example: only
     * showEventsTab on gives filterTabItems = [My Day, Events], so the strip shows two tabs.
     */
    private fun setupContainer(fragment: View) {
        viewModel?.getDashboardOverview()
        tabItems.clear()
        tabItems += PageEntity("My Day", mydayFragment, enable = true)

        tabItems += PageEntity(
            "Communities", communitiesFragment,
            enable = GlobalSetting.newMECDashboard()?.isSwitchOn("showCommunitiesTab") == true
        )
        tabItems += PageEntity(
            "Events", eventsFragment,
            enable = GlobalSetting.newMECDashboard()?.isSwitchOn("showEventsTab") == true
        )

        // filter returns a new list holding only enabled pages, in the same order, and apply
        // stores it in filterTabItems.
        tabItems.filter {
            it.enable
        }.apply {
            filterTabItems = this
        }

        // We only create tabs upon Enabled fragments
        createTabItems(fragment, filterTabItems)
    }

    /**
     * _onRefresh is a rendezvous Channel, so send suspends until some collector of onRefresh takes
     * the value; running it in the view's lifecycleScope means a pending send is cancelled when
     * the view is destroyed.
     */
    private fun sendRefreshEvent() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            _onRefresh.send(Unit)
        }
    }

    /**
     * The first enabled page becomes the selected label. Fragments are loaded only when none are
     * attached yet, so a recreated view reuses the restored children, with index 0 shown first.
     * The strip is hidden when one page or none is enabled.
     */
    private fun createTabItems(fragment: View, filterTabItems: List<PageEntity>) {
        filterTabItems.getOrNull(0)?.let {
            viewModel?.selectedTabLabel = it.label
        }
        if (filterTabItems.none { it.fragment.isAdded }) {
            loadMultipleRootFragment(R.id.mec2_dashboard_home_container, 0, *filterTabItems.map { it.fragment }.toTypedArray())
        }
        tabLayout = fragment.findViewById(R.id.mec2_dashboard_home_tabs)
        tabLayout?.visible(filterTabItems.size > 1)
        tabLayout?.let {
            object : TabLayoutAdapter<PageEntity>(it, filterTabItems) {
                @SuppressLint("PrivateResource")
                override fun onCreateItemView(position: Int, data: PageEntity, parent: TabLayout): View {
                    // Each tab view carries the label as text and as content description, sizes
                    // and cases the text, and shows the unread count through setNumOrGone.
                    return parent.inflate(R.layout.mec2_tab_selector_text, false).apply {
                        contentDescription = data.label
                        findViewById<TextView>(R.id.mec2_tab_selector_text).apply {
                            text = data.label
                            autoTextSize()
                            updateCase(AppConfig.BUTTON_CASE)
                        }
                        findViewById<TextView>(R.id.mec2_tab_selector_count).apply {
                            setNumOrGone(data.unread)
                        }
                    }
                }

                /**
                 * Selecting a tab records its label in the view model, shows that page's fragment,
                 * and logs a tracking event named by the label.
                 */
                override fun onSelectedListener(tab: TabLayout.Tab, data: PageEntity) {
                    viewModel?.selectedTabLabel = data.label
                    showHideFragment(data.fragment)
                    CxTrackingFirebase.cxTracking("dashboard_today_section")
                        .name(data.label)
                        .submit()
                }

            }
        }
    }

    var tabLayout: TabLayout? = null

    /**
     * The badge is shown only when allUnread is above 0; the two preference flags are handed to
     * GlobalHelper before the Events pill is updated.
     */
    private fun fetchUnreadFromOverview(info: DashboardEntity) {
        allUnread = info.unviewedNotifications
        GlobalHelper.finishCommunity(info.haveCommunitiyPreferences)
        GlobalHelper.finishEvents(info.haveEventPreferences)
        // update the value of notification center
        notifyCenterBtn?.findViewById<TextView>(R.id.tv_unread)?.visible(allUnread > 0)
        notifyCenterBtn?.findViewById<TextView>(R.id.tv_unread)?.text = allUnread.toString()

        // find today's events
        updateEventPillNumber(info.todayEventsCount)


    }

    /**
     * Finds the Events entry by label in tabItems, not filterTabItems, and uses its index as the
     * tab position; with the list built by setupContainer that index is 2. When no entry matches,
     * nothing happens.
     */
    private fun updateEventPillNumber(number: Int, addNumber: Int = 0) {
        var positionOfEvent: Int = -1
        for (index in 0 until tabItems.size) {
            if (tabItems[index].label == "Events") {
                positionOfEvent = index
                break
            }
        }
        if (positionOfEvent != -1) {
            // the count pill of the Events tab is always hidden
            val pill =
                view!!.findViewById<TabLayout>(R.id.mec2_dashboard_home_tabs).getTabAt(positionOfEvent)?.customView
            pill?.findViewById<TextView>(R.id.mec2_tab_selector_count)?.gone()
        }
    }

    /**
     * The avatar opens DashboardAvatarMenuPopup, and the name header forwards its clicks to the
     * avatar through performClick, so both open the same popup. The avatar is 40dp square with
     * 12dp margins on each side.
     */
    @SuppressLint("ResourceType")
    override fun onCreateTitleButton(titleBar: TitleBar?) {
        // setup profile button
        avatarView.run {
            setShowRingWithDrawable( false)
            onClick {
                DashboardAvatarMenuPopup(this@DashboardHomeFragment, avatarView).showPopup()
            }
            bindAvatar(GlobalHelper.user)
        }
        if (titleBar != null) {
            val leftContainer = titleBar.findViewById<LinearLayout>(com.melvetix.R.id.left_container)
            avatarView.layoutParams = FrameLayout.LayoutParams(
                    avatarView.context.dip(40), avatarView.context.dip(40)).apply {
                setMargins(avatarView.context.dip(12), 0, avatarView.context.dip(12), 0)
            }
            leftContainer.addView(avatarView)
            // inflate the user header info next to the avatar
            val inflater = Internals.getContext(leftContainer)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val headerInfo = inflater.inflate(R.layout.mec2_user_header_info, leftContainer, false) as LinearLayout
            headerInfo.apply {
                userInfoOverview = this
                onClick {
                    avatarView.performClick()
                }
                findViewById<TextView>(R.id.tv_user_name).apply {
                    // A missing user or name part is written into the text as the word null.
                    text = "${GlobalHelper.user?.firstName} ${GlobalHelper.user?.lastName}"
                }
            }
            Internals.addView(leftContainer, headerInfo)

        }
        // setup right button
        if (titleBar != null) {
            // With attachToRoot true, inflate returns the right container itself, so
            // notifyCenterBtn and the click handler below refer to that container, and tv_unread
            // is found inside it.
            val notifyIcon = LayoutInflater.from(basicActivity).inflate(
                    R.layout.mec2_layout_notify_center,
                    titleBar.findViewById<LinearLayout>(com.melvetix.R.id.right_container),
                    true
            )
            notifyCenterBtn = notifyIcon
            notifyIcon?.findViewById<TextView>(R.id.tv_unread)?.setNumOrGone(
                    allUnread)
            // Clicking clears the local count and its badge before opening the notification
            // center.
            notifyIcon?.onClick {
                //show Notify center fragment
                allUnread = 0
                notifyCenterBtn?.findViewById<TextView>(R.id.tv_unread)?.setNumOrGone(allUnread)
                SimpleRouter.P_NOTIFY_CENTER.start(basicActivity)
            }
        }
        // Any earlier listener is removed before a new one is registered, so repeated calls never
        // leave more than one listener from this fragment in SimpleRouter.
        pageChangedListener?.let { SimpleRouter.onPageChangedListener.remove(it) }
        pageChangedListener = object : SimpleRouter.OnPageChangedListener {
            override fun onPageChangeListener(
                fragment: BasicFragment?,
                path: SimpleRouter,
                visible: BasicFragment.Visible
            ) {

                // Only VISIBLE changes act: the previous close button is hidden and removed, and a
                // new one is added only for a BrowserFragment whose parent is not a
                // Mec2HierarchyFragment.
                if (visible != BasicFragment.Visible.VISIBLE)
                    return

                // remove old close button
                mCloseButton?.gone()
                mCloseButton?.let { b ->
                    titleBar?.findViewById<LinearLayout>(com.melvetix.R.id.right_container)?.removeView(b)
                }

                if (fragment is BrowserFragment && fragment.parentFragment !is Mec2HierarchyFragment && titleBar != null) {
                    addCloseButtonIfNeeded(titleBar)
                }
            }
        }.also { SimpleRouter.onPageChangedListener.add(it) }
    }

    private var pageChangedListener: SimpleRouter.OnPageChangedListener? = null

    override fun onDestroy() {
        pageChangedListener?.let { SimpleRouter.onPageChangedListener.remove(it) }
        super.onDestroy()
    }

    /**
     * Does nothing unless AppConfig.browserWithCloseIcon is set and findViewBy returns false for
     * the Close label; the added button acts like a back press.
     */
    private fun addCloseButtonIfNeeded(titleBar: TitleBar) {
        if (AppConfig.browserWithCloseIcon) {
            if (!titleBar.findViewBy(
                            false,
                            basicActivity.string(R.string.Close)
                    )) {
                // add a new close button
                mCloseButton = titleBar.addCloseButton()
                mCloseButton?.setOnClickListener {
                    basicActivity.onBackPressedSupport()
                }
                mCloseButton?.visible(true)
            }
        }
    }

    private var userInfoOverview: View? = null
    /**
     * Removes the avatar and the name header, then clears the whole right container, including the
     * notification icon and any close button.
     */
    override fun onDetachTitleButton(titleBar: TitleBar?) {
        titleBar?.findViewById<LinearLayout>(com.melvetix.R.id.left_container)?.removeView(avatarView)
        titleBar?.findViewById<LinearLayout>(com.melvetix.R.id.left_container)?.removeView(userInfoOverview)
        titleBar?.findViewById<LinearLayout>(com.melvetix.R.id.right_container)?.removeAllViews()
    }

    /**
     * Walkthrough
     */
    private fun showWalkthrough() {

        // Scoped to the activity, so the shown flags are shared with other fragments of that
        // activity, such as MyDayFragment.
        val icon_view_model = ViewModelProvider(basicActivity)[WalkthroughSharedViewMode::class.java]
        if (icon_view_model.getShownStatus(WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_MAIN_FRAGMENT)
                || isWalkthroughShowing
        ) {
            return
        }
        isWalkthroughShowing = true

        addTutorial(
                basicActivity,
                arrayListOf(
                        Walkthrough(
                                basicActivity.getString(R.string.walkthrough_tutorial_dashboard_bottom_menu),
                                basicActivity.findViewById<TabLayout>(R.id.mec2_bottom_tab_layout),
                                WalkthroughDelegate.Companion.TipAnchorGravity.TOP,
                                WalkthroughDelegate.Companion.TipAnchorGravity.START,
                                walkthrough = WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_MAIN_FRAGMENT
                        )
                )
        ).startWalkthrough()
        // On finish, the dashboard step is marked as shown. A cancel also marks the My Day
        // walkthrough as shown, so it is skipped; a completed tutorial starts the My Day tutorial
        // instead.
        setUpCallback(object : TutorialProgressCallback {
            override fun onTutorialFinished(isCanceled: Boolean) {
                icon_view_model.setShownStatus(
                        WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_MAIN_FRAGMENT,
                        true
                )
                isWalkthroughShowing = false
                if (isCanceled) {
                    icon_view_model.setShownStatus(
                            WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_MY_DAY_FRAGMENT,
                            true
                    )
                } else {
                    mydayFragment.startTutorial()
                }
            }
        })
    }

    /**
     * The channel lives in the companion, so every instance sends into the same stream, and each
     * value goes to one collector of onRefresh.
     */
    companion object {
        private val _onRefresh = Channel<Unit>()
        val onRefresh: Flow<Unit>
            get() = _onRefresh.receiveAsFlow()

        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun instance() : DashboardHomeFragment = DashboardHomeFragment().apply {
            arguments = Bundle()
        }
    }
}
