/*
 * Binds the shared loading overlay to an activity: it sits in the android.R.id.content frame, and
 * strings and the inflater come from the activity.
 */
package com.melvetix.common.base.loading

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.melvetix.common.base.BasicActivity

class ActivityLoadingPatch(private val activity: BasicActivity) : BaseLoadingPatch() {

	override fun getContainer(): FrameLayout {
		return activity.findViewById(android.R.id.content)
	}

	override fun getStringResource(id: Int): String {
		return activity.getString(id)
	}

	override fun getInflater(): LayoutInflater {
		return LayoutInflater.from(activity)
	}

}
