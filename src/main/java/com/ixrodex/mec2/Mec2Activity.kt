/*
 * Hosts a tab-based screen. On creation it loads the campus list into GlobalHelper, places a
 * Mec2TabHostFragment as root, optionally opens the step-one route, and handles any push entity in
 * the launching intent. A SimpleRouter page-change listener keeps the title bar in step with
 * navigation, and browser pages have their title flows collected by one cancellable job. Back
 * presses pop the stack, then request a tab change by broadcast, then move the task to the
 * background. GlobalHelper.mec2ActivityActive follows the resumed state.
 */
package com.ixrodex.mec2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.browser.BrowserFragment
import com.ixrodex.browser.IBrowserListener
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.main.source.meetings.source.MeetingsApi
import com.ixrodex.mec2.ui.Mec2BroadcastHelper
import com.ixrodex.mec2.ui.dashboard.DashboardHomeFragment
import com.ixrodex.mec2.ui.setting.Step1Fragment
import com.ixrodex.notifications.source.NotificationsSource
import com.ixrodex.notifications.source.entities.PushEntity
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.INotifyReceiveTitle
import com.melvetix.common.base.IReceiveTitleListener
import com.melvetix.common.base.loading.LoadingPatch
import com.melvetix.widget.title.TitleBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class Mec2Activity : BasicActivity(), IReceiveTitleListener, IBrowserListener {

    companion object {
        /**
         * Runs once in onCreate and again on every DashboardHomeFragment.onRefresh emission. It is
         * a companion var, so the last assignment applies to every instance. The default does
         * nothing.
         */
        var onMec2RefreshListener: (BasicActivity) -> Unit = { }

        fun start(ctx: Context, showCompleteProfile: Boolean) {
            Intent(ctx, Mec2Activity::class.java).also {
                // The key must match the one read by the showCompleteProfile getter.
                it.putExtra("showCompleteProfile", showCompleteProfile)
                ctx.startActivity(it)
            }
        }
    }

    private val mec2BroadcastHelper by lazy {
        Mec2BroadcastHelper(this, this)
    }

    private val meetingsApi by lazy { MeetingsApi() }

    /**
     * At most one title collection runs at a time. It is cancelled whenever a new title-receiving
     * page or browser becomes visible.
     */
    private var titleObserveJob: Job? = null

    private val titleChangeHandle = object : SimpleRouter.OnPageChangedListener {
        // The router's listener list is global, so title buttons are only created or detached for
        // fragments attached to this activity.
        override fun onPageChangeListener(fragment: BasicFragment?, path: SimpleRouter, visible: BasicFragment.Visible) {
            if (visible == BasicFragment.Visible.VISIBLE) {
                if (fragment is INotifyReceiveTitle) {
                    // Cancelling first stops a previous browser's flows from overwriting the fresh
                    // title.
                    titleObserveJob?.cancel()
                    titleBar.setIncludeBackButton(showBackButton(fragment))
                    // The route's fixed title first (none keeps the bar's); a page that sends its own replaces it.
                    onReceivedTitle(path.hardcodeTitle)
                    // An empty string, unlike null, is applied, so this clears the previous page's
                    // subtitle.
                    onReceivedMinorTitle("")
                }
                if (fragment is BrowserFragment) {
                    observeTitleAndMinorTitle(fragment)
                }
                if (fragment?.activity == this@Mec2Activity) fragment.onCreateTitleButton(titleBar)
            } else if (fragment?.activity == this@Mec2Activity) fragment.onDetachTitleButton(titleBar)
        }
    }

    /**
     * Step1Fragment never shows a back button. Other pages show one only when the back stack holds
     * more than one entry.
     */
    private fun showBackButton(fragment: BasicFragment): Boolean {
        return if (fragment is Step1Fragment) false
        else supportFragmentManager.backStackEntryCount > 1
    }

    private fun observeTitleAndMinorTitle(browser: BrowserFragment) {
        titleObserveJob?.cancel()
        // The two child launches collect the title and minor title concurrently. Cancelling the
        // parent job stops both.
        titleObserveJob = lifecycleScope.launchWhenCreated {
            launch {
                browser.title.collectLatest {
                    onReceivedTitle(it)
                }
            }
            launch {
                browser.minorTitle.collectLatest {
                    onReceivedMinorTitle(it)
                }
            }
        }
    }

    /**
     * This is null when the intent is null, for example after onNewIntent calls setIntent(null),
     * hence the == true check.
     */
    private val showCompleteProfile
        get() = intent?.getBooleanExtra("showCompleteProfile", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mec2_activity)
        LoadingPatch.showLoadingKey = false
        loadAllCampus()
        loadRootFragment(R.id.mec2_fragment_container, Mec2TabHostFragment())
        if (showCompleteProfile == true) {
            SimpleRouter.P_STEP1.start(this)
        }
        SimpleRouter.onPageChangedListener.add(titleChangeHandle)
        onMec2RefreshListener(this)
        // The launching intent goes through the same push handling as later intents.
        onNewIntent(intent)
        observeRefreshEvent()
    }

    private fun observeRefreshEvent() {
        lifecycleScope.launchWhenCreated {
            DashboardHomeFragment.onRefresh.collectLatest {
                onMec2RefreshListener(this@Mec2Activity)
            }
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the activity. If mecAsync returns null,
     * meetings keeps its old value but meeting becomes null. With ids [A, B]: home campus B
     * selects B, home campus C selects A, and an empty list selects null.
     */
    private fun loadAllCampus() = lifecycleScope.launch {
        val list = meetingsApi.mecAsync()
        list?.apply {
            GlobalHelper.meetings = this
        }
        // Prefer the user's home campus, otherwise the first one available
        GlobalHelper.meeting = list?.firstOrNull { it.id == GlobalHelper.user?.homeCampus } ?: list?.firstOrNull()
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalHelper.mec2ActivityActive = false
        SimpleRouter.onPageChangedListener.remove(titleChangeHandle)
    }

    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            (getTopFragment() as? Mec2TabHostFragment)?.let { mec2Tab ->
                if (mec2Tab.currentTab == 0) {
                    moveTaskToBack(true)
                } else {
                    mec2BroadcastHelper.send(Mec2BroadcastHelper.Event.doChangeTab)
                }
            } ?: mec2BroadcastHelper.send(Mec2BroadcastHelper.Event.doChangeTab)
        }
    }

    override fun onReceivedTitle(title: String?) {
        // A null title is ignored, so the bar keeps its current text.
        title?.let {
            findViewById<TitleBar>(R.id.title_bar).mMainTitle = it
        }
    }

    override fun onReceivedMinorTitle(minorTitle: String?) {
        minorTitle?.let {
            findViewById<TitleBar>(R.id.title_bar).mMinorTitle = it
        }
    }

    override fun getTitleBar(): TitleBar = findViewById(R.id.title_bar)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without a PUSH_ENTITY extra, nothing is done.
        val entity = intent.getParcelableExtra<PushEntity>("PUSH_ENTITY") ?: return
        // Skip a push that has already been handled
        if (entity.pid == CampusActivity.MPID) {
            return
        }
        when {
            // Links with this prefix are routed directly and are not marked read. All other links
            // are marked read, and navigation happens whether that call succeeds or fails.
            entity.link.startsWith("ixrodex-warnermedia") -> {
                SimpleRouter.analysisUrl(this, entity.link)
            }
            else -> {
                NotificationsSource.readNotification(
                    entity.pid,
                    success = { toNotificationPush(entity) },
                    failed = { toNotificationPush(entity) }
                )
            }
        }
        // Recording the pid makes a redelivered copy of this push return early. Clearing the
        // intent keeps it from being handled again.
        CampusActivity.MPID = entity.pid
        setIntent(null)
    }

    private fun toNotificationPush(entity: PushEntity) {
        // A non-empty action is routed only when the current meeting's id equals entity.mid;
        // otherwise nothing happens. The route runs on availableActivity's UI thread.
        if (!entity.action.isNullOrEmpty()) {
            BasicActivity.availableActivity?.also {
                if (GlobalHelper.meeting?.id == entity.mid) it.runOnUiThread {
                    SimpleRouter.analysisUrl(it, entity.action!!)
                }
            }
        } else SimpleRouter.get(entity.link2Page()).start(
            activity = this,
            bundle = Bundle().apply {
                putString(
                    SimpleRouter.get(entity.link2Page()).path,
                    entity.link2Url()
                )
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // The flag is true only between onResume and onPause. onStop and onDestroy also clear it.
        GlobalHelper.mec2ActivityActive = true
    }

    override fun onPause() {
        super.onPause()
        GlobalHelper.mec2ActivityActive = false
    }

    override fun onStop() {
        super.onStop()
        GlobalHelper.mec2ActivityActive = false
    }

    override fun onDestroyResult(resultCode: Int, data: Intent?) {

    }
}
