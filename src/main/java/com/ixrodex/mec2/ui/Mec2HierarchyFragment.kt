/*
 * Hosts one bottom-tab page whose action string picks a SimpleRouter route; that route's fragment
 * becomes the root child, or the 404 route's fragment if the route yields none. Each time the root
 * becomes visible it sets up the title bar and its title buttons, and it removes the buttons when
 * it turns invisible. A BrowserFragment root also has its title flow forwarded to the hosting
 * Mec2Activity. Back presses pop stacked children first and fall through to the default only when
 * the root is on top.
 */
package com.ixrodex.mec2.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.browser.BrowserFragment
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.mec2.TabData
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicFragment
import kotlinx.coroutines.flow.collectLatest

class Mec2HierarchyFragment : BasicFragment() {
    /**
     * Missing arguments give an empty action.
     */
    val action get() = arguments?.getString("action").orEmpty()
    var tabPage: TabData? = null
    val bundle get() = arguments

    private var rootFragment: BasicFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.mec2_hierarchy_root_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The routed fragment receives the whole arguments Bundle, including the query parameters
        // copied in by instance().
        rootFragment = SimpleRouter.get(action).getFragment(basicActivity, bundle)
            ?: SimpleRouter.P_404.getFragment(basicActivity)
        rootFragment?.runOnVisibleForever {
            rootFragment?.let {
                // A tab root is the bottom page: no back arrow.
                basicActivity.titleBar?.setIncludeBackButton(false)
                it.notifyReceiveTitle(SimpleRouter.get(action).hardcodeTitle)
            }
        }
        rootFragment?.runOnVisibleForever { rootFragment?.onCreateTitleButton(basicActivity.titleBar) }
        rootFragment?.runOnInVisibleForever { rootFragment?.onDetachTitleButton(basicActivity.titleBar) }
        observeTitle()
        loadRootFragment(
            R.id.mec2_hierarchy_root_container,
            rootFragment
        )
    }

    /**
     * Returning true consumes the back press, so the activity ignores it while any child sits
     * above the root.
     */
    override fun onBackPressedSupport(): Boolean {
        if (topChildFragment != rootFragment) {
            popChild()
            return true
        }
        return super.onBackPressedSupport()
    }

    private fun observeTitle() {
        (rootFragment as? BrowserFragment)?.let { browser ->
            browser.setOnBrowserListener(basicActivity as Mec2Activity)
            // The collection is bound to the view lifecycle, and collectLatest drops handling of
            // an older title once a newer one arrives.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                browser.title.collectLatest {
                    (basicActivity as Mec2Activity).onReceivedTitle(it)
                }
            }
        }
    }

    companion object {
        /**
         * For example, "page?id=7&tab=2" stores action plus id="7" and tab="2"; a repeated key
         * keeps only its first value.
         */
        fun instance(action: String): Mec2HierarchyFragment = Mec2HierarchyFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putString("action", action)
                Uri.parse(action).queryParameterNames.forEach { key ->
                    bundle.putString(key, Uri.parse(action).getQueryParameter(key))
                }
            }
        }
    }
}
