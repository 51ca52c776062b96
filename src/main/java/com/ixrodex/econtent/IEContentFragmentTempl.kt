/*
 * Base page for eContent-style lists. Subclasses supply the title, adapter and load; this class
 * builds a vertical layout with an empty note above a RecyclerView and calls load once the view
 * exists. It pushes the title each time the page becomes visible, and subclasses hand their
 * results to show, which fills the adapter and toggles the note.
 */
package com.ixrodex.econtent

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.econtent.adapter.IEAdapterStrategy
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dip
import com.melvetix.widget.dsl.verticalLayout

/**
 * The page of an eContent-like list (eContent, briefcase): the items and an empty note.
 */
abstract class IEContentFragmentTempl<T : Parcelable> : BasicFragment() {

    abstract val title: String
    abstract val adapter: IEAdapterStrategy<T>
    abstract fun load()

    /**
     * Empty when the arguments carry no agendaId.
     */
    val agendaId: String get() = arguments?.getString("agendaId") ?: ""
    /**
     * Assigned in onCreateView, so calling show before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.context.verticalLayout {
            emptyView = TextView(context).apply {
                text = "Nothing here yet"
                setPadding(dip(16), dip(16), dip(16), dip(16))
                visible(false)
            }
            addView(emptyView)
            // A height of 0 with weight 1 lets the list take all the space left under the note.
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                // The qualified name reaches the fragment's adapter rather than the RecyclerView
                // property being set, and it triggers the subclass's lazy creation.
                adapter = this@IEContentFragmentTempl.adapter
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here, after the views exist, so that show can reach emptyView.
        load()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Sent again on each return to the page, so the shown title follows the visible page.
        notifyReceiveTitle(title)
    }

    fun show(list: List<T>) {
        adapter.setData(list)
        // The note shows only for an empty list, for example after the last briefcase item is
        // removed.
        emptyView.visible(list.isEmpty())
    }
}
