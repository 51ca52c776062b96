/*
 * Adds one tagged row to the activity's content frame and keeps it in step with PodcastPlayer.
 * show reuses the row if the tag finds it, else builds it, and then fills it from the player's
 * title and state. The built row puts a listener on PodcastPlayer.listeners that rebinds it on
 * every player change. That listener removes itself when the row is detached, so hide, which only
 * removes the view, also ends the updates. The close control releases the player before hiding.
 */
package com.ixrodex.podcast.floatwindow

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixrodex.podcast.player.PodcastPlayer
import com.melvetix.common.ext.onClick
import com.melvetix.widget.dsl.dip

/**
 * The floating mini-player: the playing episode's title with play/pause and close, draggable up
 * and down; [droppedX]/[droppedY] keep where it was last dropped.
 */
object PodcastsFloatWindowDelegate {
    var droppedX: Float = 0f
    var droppedY: Float = 0f

    private const val TAG = "podcast_float_window"

    fun show(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        // The tag is the only link between calls, so a second show finds the row already added
        // instead of stacking a new one.
        val view = content.findViewWithTag(TAG) ?: createView(activity).also { content.addView(it) }
        bind(view)
        view.visibility = View.VISIBLE
    }

    fun hide(activity: Activity) {
        activity.findViewById<FrameLayout>(android.R.id.content)?.findViewWithTag<View>(TAG)?.let {
            (it.parent as ViewGroup).removeView(it)
        }
    }

    private fun createView(activity: Activity): LinearLayout {
        // The bottom margin is marginBottom() of the last fragment that is a
        // PodcastsFloatViewHolder. It is 0 when there is none or when the activity is not a
        // FragmentActivity.
        val bottom = ((activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.lastOrNull { it is PodcastsFloatViewHolder } as? PodcastsFloatViewHolder)?.marginBottom() ?: 0f
        return LinearLayout(activity).apply {
            tag = TAG
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(0xEE222222.toInt())
            setPadding(dip(16), dip(8), dip(16), dip(8))
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM).apply { bottomMargin = bottom.toInt() }
            // Child order matters: bind reads index 0 as the title and index 1 as the play/pause
            // label.
            addView(TextView(activity).apply { setTextColor(Color.WHITE) },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(activity).apply {
                setTextColor(Color.WHITE)
                setPadding(dip(12), 0, dip(12), 0)
                onClick { PodcastPlayer.toggle() }
            })
            addView(TextView(activity).apply {
                text = "✕"
                setTextColor(Color.WHITE)
                onClick {
                    // release notifies listeners first, so the row is rebound to an empty title
                    // before it is removed.
                    PodcastPlayer.release()
                    hide(activity)
                }
            })
            setOnTouchListener(StackViewTouchListener(this, dip(4), 0, -activity.resources.displayMetrics.heightPixels.toFloat()))
            val listener = { bind(this) }
            PodcastPlayer.listeners.add(listener)
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    PodcastPlayer.listeners.remove(listener)
                }
            })
        }
    }

    private fun bind(view: View) {
        val row = view as LinearLayout
        (row.getChildAt(0) as TextView).text = PodcastPlayer.title
        (row.getChildAt(1) as TextView).text = if (PodcastPlayer.isPlaying) "Pause" else "Play"
    }
}
