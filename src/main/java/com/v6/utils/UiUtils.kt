/*
 * Recolors drawables, normalises titles, and scales checkbox size. Titles become "" when null or
 * empty and are upper-cased only when AppConfig.IS_CAPITAL_TITLE is set. Checkbox scale is width
 * in dp / 360 × 0.8, clamped to [0.8, 1.5]. For example, 1080px at density 3 is 360dp, giving 0.8,
 * while 1200dp gives 2.67, clamped to 1.5.
 */
package com.v6.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.ixrodex.AppConfig
import com.v6.IxroDex
import kotlin.math.max
import kotlin.math.min

object UiUtils {
    /**
     * The flag is read once, when the object is first loaded.
     */
    private val capitalTitle = AppConfig.IS_CAPITAL_TITLE
    fun changeDrawableColor(context: Context, icon: Int, newColor: Int): Drawable {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        val mDrawable = ContextCompat.getDrawable(context, icon)!!.mutate()
        mDrawable.setColorFilter(PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN))
        return mDrawable
    }

    fun shouldCapitalTitle(rawTitle: String?): String {
        if (rawTitle == null) return ""
        if (TextUtils.isEmpty(rawTitle)) return ""
        // Upper-casing follows the device's default locale.
        return if (capitalTitle) rawTitle.uppercase(java.util.Locale.getDefault()) else rawTitle
    }

    /**
     * Lets CharSequence titles share the String rules.
     */
    fun shouldCapitalTitle(rawTitle: CharSequence?): String {
        return if (rawTitle == null) "" else shouldCapitalTitle(rawTitle.toString())
    }

    /**
     * @return [0.8,1.5]
     */
    fun autoCheckboxSize(): Float {
        // scales with the screen width in dp, relative to a 360dp baseline
        return min(
            1.5f,
            max(0.8f, (IxroDex.getScreenWidth() / IxroDex.getApplication().resources.displayMetrics.density) / 360f * 0.8f)
        )
    }
}
