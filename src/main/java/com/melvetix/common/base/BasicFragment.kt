/*
 * Base for fragment pages. It adds queued callbacks tied to view creation, visibility and view
 * destruction, a pop hook, result callbacks and loading overlays. One-shot actions wait in lists
 * until the matching lifecycle call runs and clears them, while the forever lists run on every
 * show or hide. Loading calls go to the hosting BasicActivity unless onFragment is set and a page
 * container was given to the FragmentLoadingPatch. A result set through setFragmentResult is also
 * stored, so pop can hand it to the activity when the last top-level page leaves.
 */
package com.melvetix.common.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.melvetix.common.base.delegates.AFDelegate
import com.melvetix.common.base.loading.FragmentLoadingPatch
import com.melvetix.common.base.loading.LoadingEntity
import com.melvetix.widget.dialog.CXDialog
import com.melvetix.widget.title.TitleBar
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragment

/**
 * Base of every page: visibility hooks, the loading overlay (on the activity, or on the page once
 * setFragmentLoaderContainer is called), results and the title of the hosting activity.
 */
open class BasicFragment : SupportFragment(), INotifyReceiveTitle {

    /**
     * Passed to the single listener set with setOnVisibleListener.
     */
    enum class Visible { VISIBLE, INVISIBLE }

    open var pageCode: String = ""

    val afDelegates: List<AFDelegate> = mutableListOf()

    /**
     * The getter is renamed so it does not clash with getBasicActivity on the JVM.
     */
    @get:JvmName("basicActivityProp")
    val basicActivity: BasicActivity
        get() = getBasicActivity()

    /**
     * Throws IllegalStateException when the page is not attached, and ClassCastException when the
     * host is not a BasicActivity.
     */
    fun getBasicActivity(): BasicActivity = requireActivity() as BasicActivity

    @get:JvmName("scopeOnDestoryProp")
    val scopeOnDestory: AndroidLifecycleScopeProvider
        get() = getScopeOnDestory()

    /**
     * Created on first use. It ends at the fragment's ON_DESTROY, not at the destruction of its
     * view.
     */
    private val scopeProvider by lazy { AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY) }

    fun getScopeOnDestory(): AndroidLifecycleScopeProvider = scopeProvider

    private val loadingPatch by lazy { FragmentLoadingPatch(this) }
    /**
     * Held so that a new spinner or xPopDismiss can close the one already shown.
     */
    private var xPopLoadingView: LoadingPopupView? = null

    /**
     * One-shot view actions, run and cleared in onViewCreated.
     */
    private val onViewCreatedActions = mutableListOf<(View) -> Unit>()
    private val onVisibleActions = mutableListOf<() -> Unit>()
    /**
     * The forever lists are only ever appended to, so their blocks run on every show or hide for
     * the page's whole life.
     */
    private val onVisibleForever = mutableListOf<() -> Unit>()
    private val onInvisibleForever = mutableListOf<() -> Unit>()
    private val onViewDestroyActions = mutableListOf<() -> Unit>()
    private var onVisibleListener: ((Visible) -> Unit)? = null
    /**
     * Set by hackPop and checked by both pop and onBackPressedSupport.
     */
    private var popHack: ((Runnable?) -> Boolean)? = null
    private val fragmentResults = hashMapOf<Int, (Int, Bundle?) -> Unit>()
    /**
     * Stays 0 with no data until setFragmentResult is called.
     */
    private var resultCode = 0
    private var resultData: Bundle? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AFDelegate.onFragmentCreatedView(this)
        // The list is copied and cleared before running, so each queued action fires once. Actions
        // added while the copy runs do not disturb the iteration.
        val actions = onViewCreatedActions.toList()
        onViewCreatedActions.clear()
        actions.forEach { it(view) }
    }

    override fun onDestroyView() {
        // The actions run before super.onDestroyView, while the view still exists.
        val actions = onViewDestroyActions.toList()
        onViewDestroyActions.clear()
        actions.forEach { it() }
        super.onDestroyView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // One-shot actions run first, then the forever blocks, then the listener.
        val actions = onVisibleActions.toList()
        onVisibleActions.clear()
        actions.forEach { it() }
        // Iterating a copy lets a block add more blocks without a ConcurrentModificationException.
        onVisibleForever.toList().forEach { it() }
        onVisibleListener?.invoke(Visible.VISIBLE)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        onInvisibleForever.toList().forEach { it() }
        onVisibleListener?.invoke(Visible.INVISIBLE)
    }

    /**
     * Runs now when the view exists, else once it is created.
     */
    fun runOnViewCreated(block: (View) -> Unit) {
        val view = view
        // A block is queued only when no view exists yet, and then runs at the next onViewCreated.
        if (view != null) block(view) else onViewCreatedActions.add(block)
    }

    /**
     * Runs now when the page is visible, else the next time it shows.
     */
    fun runOnVisible(block: () -> Unit) {
        // Runs at once while visible; otherwise it waits for the next onSupportVisible.
        if (isSupportVisible) block() else onVisibleActions.add(block)
    }

    fun runOnVisibleForever(block: () -> Unit) {
        onVisibleForever.add(block)
    }

    fun runOnInVisibleForever(block: () -> Unit) {
        onInvisibleForever.add(block)
    }

    fun runOnViewDestroy(block: () -> Unit) {
        onViewDestroyActions.add(block)
    }

    /**
     * Only one listener is kept; a new call replaces the old one.
     */
    fun setOnVisibleListener(listener: (Visible) -> Unit) {
        onVisibleListener = listener
    }

    /**
     * [block] takes over pop and back for this page; it returns true when it handled them.
     */
    fun hackPop(block: (Runnable?) -> Boolean) {
        popHack = block
    }

    override fun pop() {
        // A hook that returns true cancels the pop. False, or no hook, lets the pop go on.
        if (popHack?.invoke(null) == true) return
        // Only the last entry of a top-level back stack reports to the activity. For example, a
        // page with no parent on a stack of one, after setFragmentResult(1, bundle), calls
        // onDestroyResult(1, an Intent with the bundle as extras). A child page or a deeper stack
        // skips this.
        if (parentFragment == null && parentFragmentManager.backStackEntryCount <= 1) {
            (activity as? BasicActivity)?.onDestroyResult(resultCode, resultData?.let { Intent().putExtras(it) })
        }
        super.pop()
    }

    /**
     * Pops this page, then runs [afterPop].
     */
    fun pop(afterPop: () -> Unit) {
        // afterPop runs right after pop returns, even when a hook cancelled the pop.
        pop()
        afterPop()
    }

    /**
     * With a hook, its answer alone decides whether back is consumed, and the default handling is
     * skipped. Without a hook, the default runs.
     */
    override fun onBackPressedSupport(): Boolean = popHack?.invoke(null) ?: super.onBackPressedSupport()

    @JvmOverloads
    fun showLoading(
        key: String = loadingPatch.generateLoadingKey(),
        desc: String = "",
        cancelable: Boolean = true,
        onFragment: Boolean = false
    ): String {
        // The overlay goes on the page only when asked and a container was set. Otherwise it goes
        // on the hosting BasicActivity, or nowhere if the host is not one. The key is returned
        // either way.
        if (onFragment && loadingPatch.getLoader() != null) {
            loadingPatch.showLoading(LoadingEntity(key, desc, cancelable))
        } else {
            (activity as? BasicActivity)?.showLoading(key, desc, cancelable)
        }
        return key
    }

    /**
     * These overloads leave onFragment false, so their overlays always go to the activity.
     */
    fun showLoading(key: String, cancelable: Boolean): String = showLoading(key, "", cancelable)

    fun showLoading(cancelable: Boolean): String = showLoading(loadingPatch.generateLoadingKey(), "", cancelable)

    @JvmOverloads
    fun closeLoading(key: String, onFragment: Boolean = false) {
        // Pass the same onFragment value used when showing, or the close reaches the other overlay
        // and this one stays.
        if (onFragment && loadingPatch.getLoader() != null) {
            loadingPatch.closeLoading(key)
        } else {
            (activity as? BasicActivity)?.closeLoading(key)
        }
    }

    fun closeLoading() {
        closeAllLoading()
    }

    fun closeAllLoading() {
        // Both the page overlays and all activity overlays are closed, including any the activity
        // or other pages showed there.
        loadingPatch.closeAllLoading()
        (activity as? BasicActivity)?.closeLoading()
    }

    fun setFragmentLoaderContainer(container: FrameLayout) {
        // Until this is called, getLoader is treated as absent and every request goes to the
        // activity.
        loadingPatch.setLoader(container)
    }

    /**
     * A spinner dialog over the whole screen; one at a time, whatever the key.
     */
    fun xPopLoading(key: String = "") {
        // The earlier spinner is dismissed first, so at most one is open.
        xPopLoadingView?.dismiss()
        // Touching outside does not close it; only xPopDismiss or a later xPopLoading does.
        xPopLoadingView = XPopup.Builder(requireContext()).dismissOnTouchOutside(false).asLoading().apply { show() }
    }

    fun xPopDismiss() {
        xPopLoadingView?.dismiss()
        xPopLoadingView = null
    }

    fun dialog(init: CXDialog.() -> Unit): CXDialog = CXDialog(requireActivity()).apply(init)

    fun toast(message: String?) {
        // A null message shows as empty text.
        Toast.makeText(requireContext(), message ?: "", Toast.LENGTH_SHORT).show()
    }

    fun toast(@StringRes message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * With no args, getString(res) is used, so text with a literal % is not run through
     * formatting.
     */
    fun string(@StringRes res: Int, vararg args: Any?): String =
        if (args.isEmpty()) getString(res) else getString(res, *args)

    /**
     * Called when the page's buttons are put on (or taken off) a title bar it does not own.
     */
    open fun onCreateTitleButton(titleBar: TitleBar?) {
    }

    open fun onDetachTitleButton(titleBar: TitleBar?) {
    }

    fun startForResult(fragment: ISupportFragment, requestCode: Int, onResult: (Int, Bundle?) -> Unit) {
        // The same request-code rule as the activity applies: reusing a code before its result
        // arrives replaces the callback.
        fragmentResults[requestCode] = onResult
        startForResult(fragment, requestCode)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Each callback is removed on arrival, so it runs at most once.
        fragmentResults.remove(requestCode)?.invoke(resultCode, data)
    }

    override fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        super.setFragmentResult(resultCode, bundle)
        // The result is kept so that pop can pass it to the activity when this page empties the
        // top-level stack.
        this.resultCode = resultCode
        this.resultData = bundle
    }
}
