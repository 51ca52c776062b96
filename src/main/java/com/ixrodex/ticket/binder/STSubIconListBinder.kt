/*
 * Builds, through the DSL binder, a horizontal RecyclerView that snaps to items, is backed by a
 * GridAdapter, and is returned as the row view. The view and the adapter are created once per
 * UiCreator, and every bind returns that same RecyclerView.
 */
package com.ixrodex.ticket.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.melvetix.widget.dsl.DslViewBinder
import com.melvetix.widget.dsl.UiCreator

class STSubIconListBinder : DslViewBinder<STSubIconListVo>()  {
  override fun ui(ctx: Context): UiCreator<STSubIconListVo> {
    return object :UiCreator<STSubIconListVo>{

      /**
       * Held as a field so that the RecyclerView below and any later setList call share one
       * adapter instance.
       */
      val horizonAdapter = GridAdapter()
      val recyclerView = RecyclerView(ctx).apply {

        layoutManager = LinearLayoutManager(ctx).apply {
          orientation = LinearLayoutManager.HORIZONTAL
        }

        // LinearSnapHelper settles each fling so that an item comes to rest in the centre.
        LinearSnapHelper().attachToRecyclerView(this)

        adapter = horizonAdapter

        // Uses full width and wrap-content height, so the row takes the height of its items inside
        // a FrameLayout parent.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      }

      /**
       * bind does not use data or index; it returns the RecyclerView built above.
       */
      override fun bind(data: STSubIconListVo, index: Int): View {

        return recyclerView

      }

    }
  }
}
