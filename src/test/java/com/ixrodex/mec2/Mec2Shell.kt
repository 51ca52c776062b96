package com.ixrodex.mec2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixrodex.BackendRule
import com.ixrodex.mec2.ui.dashboard.DashboardHomeFragment
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode.Companion.WalkthroughShownOn
import org.robolectric.Robolectric

/** Test helper: starts the shell as the app does and waits for the dashboard page; without [tips], as a user who has seen the first-use tips. */
fun BackendRule.openShell(tips: Boolean = false): Mec2Activity {
    if (!tips) WalkthroughShownOn.values().forEach { WalkthroughSharedViewMode().setShownStatus(it, true) }
    val shell = Robolectric.buildActivity(Mec2Activity::class.java).setup().get()
    await { shell.fragment<DashboardHomeFragment>() != null }
    return shell
}

fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

inline fun <reified T : Fragment> FragmentActivity.fragment(): T? =
    allFragments(supportFragmentManager).filterIsInstance<T>().lastOrNull()

/** Clicks the nearest clickable view holding [text], as a tap on it would. */
fun View.clickText(text: String): Boolean {
    if (this is TextView && this.text.toString() == text) {
        var v: View? = this
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v?.performClick() ?: false
    }
    return this is ViewGroup && (0 until childCount).any { getChildAt(it).clickText(text) }
}

/** Selects the dashboard's inner tab [label] and returns the view of the page it shows. */
inline fun <reified T : Fragment> BackendRule.openDashboardTab(shell: Mec2Activity, label: String): View {
    val tabs = shell.findViewById<com.google.android.material.tabs.TabLayout>(com.ixrodex.R.id.mec2_dashboard_home_tabs)
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.customView?.contentDescription == label }.select()
    await { shell.fragment<T>()?.view != null }
    return shell.fragment<T>()!!.requireView()
}

/** Scrolls the page's main list down to its last section (Discover), as a user does, and waits for [done]. */
fun BackendRule.scrollToDiscover(list: androidx.recyclerview.widget.RecyclerView, done: () -> Boolean) {
    await { (list.adapter?.itemCount ?: 0) > 1 }
    await { list.scrollToPosition(list.adapter!!.itemCount - 1); done() }
}

/** The innermost list row (a RecyclerView child) whose [titleId] view shows [title]. */
fun View.row(titleId: Int, title: String): View? {
    if (this !is ViewGroup) return null
    (0 until childCount).firstNotNullOfOrNull { getChildAt(it).row(titleId, title) }?.let { return it }
    return takeIf { parent is androidx.recyclerview.widget.RecyclerView && findViewById<TextView>(titleId)?.text?.toString() == title }
}
