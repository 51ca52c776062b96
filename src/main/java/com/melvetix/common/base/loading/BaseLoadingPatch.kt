/*
 * Keeps a list of keyed loading requests behind one overlay view per container: showLoading adds
 * or replaces an entry and shows the overlay, closeLoading removes one and shows the newest
 * remaining entry, and closeAllLoading clears the list and hides the overlay. The overlay is found
 * among the container's direct children or inflated and added once; subclasses supply the
 * container, inflater and strings.
 */
package com.melvetix.common.base.loading

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.melvetix.R
import com.melvetix.common.ext.getMD5
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.replaceAt
import com.melvetix.common.ext.visible
import java.util.Collections

abstract class BaseLoadingPatch {

	private var mExclusiveIndex: Int = 0
	internal var mLoadingArrayList = Collections.synchronizedList(mutableListOf<LoadingEntity>())

	fun generateLoadingKey(): String {
		// The counter makes keys made in the same millisecond differ before getMD5 is applied.
		mExclusiveIndex++
		return "${System.currentTimeMillis()}${mExclusiveIndex}".getMD5()
	}

	fun showLoading(loadingEntity: LoadingEntity) {
		if (loadingEntity.key.isEmpty()) return
		// The overlay becomes visible even for a key already in the list; tag and text are set
		// only for a newly added key.
		val layout = findOrGenerateLoadingView() ?: return
		layout.visible()

		if (!mLoadingArrayList.replaceAt(loadingEntity) { it.key == loadingEntity.key }) {
			mLoadingArrayList.add(loadingEntity)
			layout.tag = loadingEntity

			var loadingText = loadingEntity.desc.ifEmpty {
				getStringResource(R.string.inf_loading)
			}
			layout.findViewById<TextView>(R.id.loading_desc).visible()
			layout.findViewById<TextView>(R.id.loading_desc).text =
				if (showLoadingKey) "$loadingText -> ${loadingEntity.key}" else loadingText
		}
	}

	fun closeLoading(key: String) {
		if (key.isEmpty()) return

		mLoadingArrayList.find { it.key == key }?.let {
			mLoadingArrayList.remove(it)
		}
		val layout = findOrGenerateLoadingView() ?: return

		// The newest remaining entry takes over the overlay, and its desc is shown as is, without
		// the fallback string or key suffix.
		val latest = mLoadingArrayList.lastOrNull()
		if (latest == null) {
			closeAllLoading()
		} else {
			layout.tag = latest
			layout.findViewById<TextView>(R.id.loading_desc).apply {
				this.gone(latest.desc.isEmpty())
			}
			layout.findViewById<TextView>(R.id.loading_desc).text = latest.desc
		}
	}

	/**
	 * 重置所有loading状态时调用
	 */
	fun closeAllLoading() {
		mLoadingArrayList.clear()
		val layout = findOrGenerateLoadingView() ?: return
		layout.tag = null
		layout.gone()
	}


	private fun findOrGenerateLoadingView(): View? {
		// Only a direct child is this patch's own: a page inside the container may hold its own loader.
		val existing = getContainer()?.let { c ->
			(0 until c.childCount).map(c::getChildAt).firstOrNull { it.id == R.id.inf_common_view_loading }
		}
		if (existing == null) {
			// Inflated without attaching so it gets the container's layout params; it is added
			// explicitly below.
			val loadingView = getInflater().inflate(R.layout.inf_common_view_loading, getContainer(), false)
			loadingView.onClick {
				// The tag holds the entry on display; tapping a non-cancelable entry leaves it
				// open.
				val loadingEntity = it.tag as? LoadingEntity ?: mLoadingArrayList.lastOrNull() ?: run {
					closeAllLoading()
					return@onClick
				}
				if (loadingEntity.cancelable) {
					closeLoading(loadingEntity.key)
				}
			}
			getContainer()?.addView(loadingView)
			return loadingView
		}

		return existing
	}

	protected abstract fun getContainer(): FrameLayout?
	protected abstract fun getInflater(): LayoutInflater
	protected abstract fun getStringResource(id: Int): String


	companion object {
		/**
		 * Lives in the companion, so it affects every patch at once.
		 */
		var showLoadingKey = false
	}
}
