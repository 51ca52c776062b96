/*
 * Base for screens that host fragment pages. It registers lifecycle delegates on creation,
 * forwards loading requests to an ActivityLoadingPatch made on first use, and relays page titles
 * to a title bar found by id. Result callbacks live in two maps keyed by request code:
 * startForResult and startActivityForResult store a callback before launching, and
 * onFragmentResult or onActivityResult removes and runs it. popupLoading and dismissLoading share
 * one fixed key, so the popup spinner can be closed without the caller keeping a key.
 */
package com.melvetix.common.base

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.melvetix.R
import com.melvetix.common.base.delegates.AFDelegate
import com.melvetix.common.base.loading.ActivityLoadingPatch
import com.melvetix.common.base.loading.LoadingEntity
import com.melvetix.ext.closeKeyBoard
import com.melvetix.widget.dialog.CXDialog
import com.melvetix.widget.title.TitleBar
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivity

/**
 * Base of every screen: fragment navigation, the loading overlay, the title bar and results.
 */
open class BasicActivity : SupportActivity(), IReceiveTitleListener {

    companion object {
        /**
         * The activity in front; kept by the application's lifecycle callbacks.
         */
        @JvmStatic
        var availableActivity: BasicActivity? = null
    }

    open var pageCode: String = ""

    /**
     * Each entry is added as a lifecycle observer in onCreate, after AFDelegate.attachObserve;
     * entries added after that point are not registered here.
     */
    val afDelegates: List<AFDelegate> = mutableListOf()

    /**
     * The scope ends at this activity's ON_DESTROY and is created only on first use.
     */
    val scopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    private val loadingPatch by lazy { ActivityLoadingPatch(this) }

    /**
     * Callbacks are keyed by request code, and an entry is removed when its result arrives.
     * Reusing a code before then replaces the earlier callback.
     */
    private val fragmentResults = hashMapOf<Int, (Int, Intent?) -> Unit>()

    private val activityResults = hashMapOf<Int, (Int, Intent?) -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attachObserve runs before the loop, so the delegate list is read only after that call.
        AFDelegate.attachObserve(this)
        afDelegates.forEach { lifecycle.addObserver(it) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        AFDelegate.onPostCreateProxy(this)
    }

    /**
     * With no key given, a new one is generated. The key is returned so the caller can later close
     * this overlay alone.
     */
    @JvmOverloads
    fun showLoading(
        key: String = loadingPatch.generateLoadingKey(),
        desc: String = "",
        cancelable: Boolean = true
    ): String {
        loadingPatch.showLoading(LoadingEntity(key, desc, cancelable))
        return key
    }

    /**
     * This and the next overload exist for Java, which cannot skip a middle default argument.
     */
    fun showLoading(key: String, cancelable: Boolean): String = showLoading(key, "", cancelable)

    fun showLoading(cancelable: Boolean): String = showLoading(loadingPatch.generateLoadingKey(), "", cancelable)

    fun closeLoading(key: String) {
        loadingPatch.closeLoading(key)
    }

    fun closeLoading() {
        loadingPatch.closeAllLoading()
    }

    /**
     * A spinner without a key; dismissLoading closes it, and so does the end of [owner].
     */
    fun popupLoading(desc: String = "", cancelable: Boolean = false, owner: LifecycleOwner? = null) {
        // Every popup spinner uses the same constant key, so a second popupLoading reuses it and
        // one dismissLoading closes it.
        showLoading(POPUP_LOADING_KEY, desc, cancelable)
        // Without an owner the spinner stays until dismissLoading is called; with one, the owner's
        // destruction closes it.
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismissLoading()
            }
        })
    }

    fun dismissLoading() {
        closeLoading(POPUP_LOADING_KEY)
    }

    fun dialog(init: CXDialog.() -> Unit): CXDialog = CXDialog(this).apply(init)

    fun hideKeyBoard() {
        closeKeyBoard()
    }

    /**
     * Null when the current layout has no view with this id, so both title setters then do
     * nothing.
     */
    override fun getTitleBar(): TitleBar? = findViewById(R.id.title_bar)

    override fun onReceivedTitle(title: String?) {
        getTitleBar()?.setMMainTitle(title)
    }

    override fun onReceivedMinorTitle(minorTitle: String?) {
        getTitleBar()?.setMMinorTitle(minorTitle)
    }

    /**
     * Called when the root page leaves with a result.
     */
    open fun onDestroyResult(resultCode: Int, data: Intent?) {
    }

    fun startForResult(fragment: ISupportFragment, requestCode: Int, onResult: (Int, Intent?) -> Unit) {
        // The callback is stored before the page starts, so a result is found by its code when it
        // returns.
        fragmentResults[requestCode] = onResult
        startForResult(fragment, requestCode)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Removing before invoking means each callback runs at most once, and codes with no
        // callback are ignored. A result Bundle becomes the extras of a new Intent, so callers get
        // the same shape as activity results.
        fragmentResults.remove(requestCode)?.invoke(resultCode, data?.let { Intent().putExtras(it) })
    }

    fun startActivityForResult(intent: Intent, requestCode: Int, onResult: (Int, Intent?) -> Unit) {
        activityResults[requestCode] = onResult
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Same removal rule as fragment results; the Intent is passed through unchanged.
        activityResults.remove(requestCode)?.invoke(resultCode, data)
    }
}

/**
 * The key is private to this file, so only popupLoading and dismissLoading use it.
 */
private const val POPUP_LOADING_KEY = "popupLoading"
