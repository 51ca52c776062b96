/*
 * Shows a search field and renders the view model's search results in a list with sticky headers.
 * The list, hint, listeners and result observer are wired up only inside the callback given to
 * spaces2Types. Typed text is written to mUniversalSearchContent while a loader is shown. Each
 * value published on resultData replaces the adapter data and hides the loader. Empty text clears
 * the results instead.
 */
package com.ixrodex.universal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.ixrodex.R
import com.ixrodex.legacy.utls.KeyboardUtil
import com.ixrodex.main.source.meetings.entities.hasNews
import com.ixrodex.main.source.meetings.entities.hasPeople
import com.ixrodex.main.source.meetings.entities.showDeskButton
import com.ixrodex.main.source.meetings.entities.showRoomButton
import com.ixrodex.universal.binder.UniversalSearchAdapter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.addTextChangedListener
import com.melvetix.common.ext.autoTextSize
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.ext.enableClearBtn
import com.melvetix.widget.recycleView.stickyheaders.StickyLayoutManager
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeaderHandler
import kotlinx.android.synthetic.main.universal_search_fragment.view.*

class UniversalSearchFragment : BasicFragment() {

    // Created on first access and bound to this fragment, so every use in this class shares one
    // view model.
    val mUniversalSearchVM: UniversalSearchVM by lazy {
        UniversalSearchVM(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.universal_search_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.universal_search_edit?.run {
            KeyboardUtil.showKeyboard(this)
        }


        // Everything below depends on this callback running; until then the list has no adapter
        // and the field has no listeners.
        mUniversalSearchVM.spaces2Types {
            val adapter = UniversalSearchAdapter(requireContext(), mUniversalSearchVM)
            // The header handler returns the adapter's mEntities, so sticky headers always follow
            // whatever data the adapter currently holds.
            val stickyLayoutManager =
                StickyLayoutManager(
                    context,
                    StickyHeaderHandler { return@StickyHeaderHandler adapter.mEntities })
            view.universal_search_result.layoutManager =
                stickyLayoutManager
            view.universal_search_result.adapter =
                adapter
            view.universal_search_edit.autoTextSize()
            view.universal_search_edit.enableClearBtn(view.btn_clear_text)
            // Each enabled section adds its label followed by ", " and each disabled one adds an
            // empty string. For example, with only people and news enabled, the arguments are
            // "People, ", "", "" and "News, ".
            val hintBuilder = view.string(
                R.string.universal_search_hint,
                if (GlobalHelper.meeting.hasPeople()) view.string(R.string.People) + ", " else "",
                if (GlobalHelper.meeting.showRoomButton()) view.string(R.string.universal_search_hint_room) + ", " else "",
                if (GlobalHelper.meeting.showDeskButton()) view.string(R.string.universal_search_hint_desk) + ", " else "",
                if (GlobalHelper.meeting.hasNews()) view.string(R.string.News) + ", " else ""
            )
            // Drop the last separator comma from the composed hint
            val index = hintBuilder.lastIndexOf(",")
            view.universal_search_edit.hint = if (index == -1) hintBuilder else hintBuilder.replaceRange(index, index + 1, "")


            // Empty text is still written to the content value before the loader is hidden and the
            // results are cleared.
            view.universal_search_edit.addTextChangedListener {
                view.universal_search_loader.visible()
                mUniversalSearchVM.mUniversalSearchContent.value = it.toString()
                if (it.toString().isEmpty()) {
                    view.universal_search_loader.gone()
                    mUniversalSearchVM.clearResults()
                }
            }

            // The search key only hides the keyboard and consumes the event, because results
            // already update as the user types; other actions are left to default handling.
            view.universal_search_edit.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // Bound to viewLifecycleOwner, so updates stop once this view is destroyed.
            mUniversalSearchVM.resultData.observe(viewLifecycleOwner, Observer { value ->
                adapter.setData(value)
                view.universal_search_loader.gone()
            })

            view.btn_clear_text.onClick {
                // Clearing the text goes through the text listener above, which hides the loader
                // and clears the results.
                view.universal_search_edit.text.clear()
            }
        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle.
         */
        fun instance(): UniversalSearchFragment {
            val args = Bundle()
            val f = UniversalSearchFragment()
            f.arguments = args
            return f
        }
    }
}
