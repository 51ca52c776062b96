/*
 * Binds the loading overlay to a fragment whose container comes through setLoader; until then
 * getContainer returns null and the overlay is added nowhere. Strings and the inflater come from
 * the fragment, and getInflater throws if it has no context.
 */
package com.melvetix.common.base.loading

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class FragmentLoadingPatch(private val fragment: Fragment) : BaseLoadingPatch() {
	private var loaderContainer: FrameLayout? = null
	override fun getContainer(): FrameLayout? {
		return loaderContainer
	}

	override fun getStringResource(id: Int): String {
		return fragment.getString(id)
	}

	override fun getInflater(): LayoutInflater {
		return LayoutInflater.from(fragment.requireContext())
	}

	fun setLoader(loader: FrameLayout) {
		loaderContainer = loader
	}

	fun getLoader(): FrameLayout? {
		return loaderContainer
	}
}
