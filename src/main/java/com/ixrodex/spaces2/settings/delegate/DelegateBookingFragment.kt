/*
 * Shows the user's current delegates and lets them search attendees to add or remove as delegates.
 * On start, loadDelegateForUsers fills myDelegates and shows that list. Each text change or IME
 * "next" action calls resetSearch and then doSearching, which starts the first page of an attendee
 * search. The refresh layout's load-more callback then appends later pages into searchingResult.
 * Tapping an item's button runs updateDelegateList, which adds or removes the delegate, reloads
 * the list and clears the input.
 */
package com.ixrodex.spaces2.settings.delegate

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodex.R
import com.ixrodex.api.entity.showLoading
import com.ixrodex.attendees.source.remote.AttendeeApi
import com.ixrodex.spaces2.sources.Spaces2Api
import com.melvetix.common.Common
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.subscribePlus
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.visible
import com.melvetix.ext.enableClearBtn
import com.melvetix.widget.recycleView.DividerItemDecoration
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.spaces2_delegate_fragment.view.*
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.SupportHelper

class DelegateBookingFragment : BasicFragment()  {

    companion object {

        fun instance() = DelegateBookingFragment().apply {

        }
    }

    /**
     * Zero-based page of the attendee search to request next; resetSearch sets it back to 0 and it
     * goes up by one after each page that is kept.
     */
    private var searchIndex = 0

    /**
     * Holds only the first-page search subscription, so doSearching can dispose a pending one
     * before starting another; load-more subscriptions are not stored here.
     */
    private var searchThread: Disposable? = null

    /**
     * Item button clicks are routed to updateDelegateList, which chooses add or remove from the
     * item's isAdded flag.
     */
    val adapter: DelegateBookingAdapter by lazy {
        object : DelegateBookingAdapter(basicActivity) {
            override fun onClickBtn(data: DelegateVo) {
                updateDelegateList(data)
            }
        }
    }

    private val attendeeApi by lazy {
        AttendeeApi()
    }

    /**
     * Delegates already saved for the user, each built with the flag true; search results are
     * matched against it by attendee id to mark them as selected.
     */
    private var myDelegates = listOf<DelegateVo>()


    /**
     * Accumulates every page of the current search so the adapter always receives all rows loaded
     * so far, not just the latest page.
     */
    private val searchingResult = mutableListOf<DelegateVo>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.spaces2_delegate_fragment, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.delegate_recycler.layoutManager = LinearLayoutManager(basicActivity)
        view.delegate_recycler.addItemDecoration(DividerItemDecoration(context).apply {
        setDividerColor(R.color.inf_divider_1st)
        setSkipAfter(1)
        })
        view.delegate_recycler.adapter = adapter

        val search_input = view.search_input
        // With IME_ACTION_NEXT, the keyboard's action key reaches the editor-action listener
        // below, which runs the search.
        search_input.imeOptions = EditorInfo.IME_ACTION_NEXT
        // Makes sure the field accepts typed text if the layout left it with no input type.
        if (search_input.inputType == android.text.InputType.TYPE_NULL) {
            search_input.inputType = android.text.InputType.TYPE_CLASS_TEXT
        }

        search_input.setOnEditorActionListener(object: TextView.OnEditorActionListener { override
            fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        SupportHelper.hideSoftInput(search_input)
                        resetSearch(view)
                        // The return value tells the editor whether the action was consumed; a
                        // one-character keyword returns false.
                        return doSearching(view)
                    }
                }
                return false
            }
        })

        val mClearButton = view.findViewById<ImageView>(R.id.btn_clear_text)
        search_input.enableClearBtn(mClearButton)

        search_input.addTextChangedListener( object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                //do nothing
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
                //do nothing
            }

            // Every edit restarts the search from page 0 with an empty result list, so results
            // from a previous keyword are never mixed in.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {   resetSearch(view)
                doSearching(view)
            }
        } ); // end addTextChangedListener(

        view.spaces2_delegate_refresh_layout.setOnLoadMoreListener {
            searchFromAttendeeLoadMore()
        }

        loadDelegateForUsers()
    }

    /**
     * getDelegateUsers may return null, which is treated as no delegates; the loading indicator is
     * closed before the view is touched.
     */
    private fun loadDelegateForUsers() = lifecycleScope.launch {
        basicActivity.showLoading("getDelegateForUsers")
        val addedUsers = Spaces2Api.delegateApi.getDelegateUsers()
        myDelegates = addedUsers?.map { DelegateVo(it, true) } ?: emptyList()
        basicActivity.closeLoading("getDelegateForUsers")
        // requireView throws if the view is already gone, so the exception is caught and shown as
        // a toast only in debug builds.
        try {
            if (myDelegates.isEmpty()) {
                gone(requireView().spaces2_delegate_refresh_layout)
            } else {
                visible(requireView().spaces2_delegate_refresh_layout)
            }
        }catch (e:Exception){
            if(Common.mCommonConfiguration.isDebug()) {
                val message = e.message
                Handler(Looper.getMainLooper()).post{
                    toast(Common.application, "" + message)
                }
            }
        }
        adapter.setData(myDelegates)
        // The saved-delegate list is not paged, so load-more is switched off here.
        view?.spaces2_delegate_refresh_layout?.setNoMoreData(true)
    }

    /**
     * Loads page searchIndex for kw and marks any attendee already in myDelegates as selected. If
     * fewer rows come back than pageSize, no more pages are offered; for example 7 of 20 ends
     * paging.
     */
    private fun searchFromAttendee(kw: String, onResult: () -> Unit = {}) {
        searchThread = attendeeApi.getAttendees(searchIndex, keyword = kw).showLoading(this).subscribePlus {
           val  searchResult = it.attendees.map{
                val source = DelegateVo.formAttendee(it)

               val selected = myDelegates.any { added-> added.attendee.id == it.id  }
               DelegateVo(source,selected)
            }
            searchingResult.addAll(searchResult)
            adapter.setData(searchingResult)
            requireView().spaces2_delegate_refresh_layout.setNoMoreData(it.attendees.size < it.pageSize)
            // Hides the list when this first page is empty.
            resetView(searchResult)
            searchIndex++
            onResult()
        }
    }

    /**
     * The keyword is read when the request starts and compared again on arrival, so a page for
     * text that has since changed is ignored.
     */
    private fun searchFromAttendeeLoadMore(){
        val kw = requireView().search_input.text.toString()
        attendeeApi.getAttendees(searchIndex, keyword = kw).showLoading(this).subscribePlus {
            // A page for a keyword that is no longer in the input is dropped.
            if (kw != view?.search_input?.text?.toString()) {
                view?.spaces2_delegate_refresh_layout?.finishLoadMore()
                return@subscribePlus
            }
            val  searchResult = it.attendees.map{
                val source = DelegateVo.formAttendee(it)
                val selected = myDelegates.any { added-> added.attendee.id == it.id  }
                DelegateVo(source,selected)
            }
            searchingResult.addAll(searchResult)
            adapter.setData(searchingResult)
            // A short page ends paging without raising searchIndex; a full page raises it so the
            // next load-more asks for the following page.
            if(it.attendees.size < it.pageSize){
                requireView().spaces2_delegate_refresh_layout.finishLoadMoreWithNoMoreData()
            }else{
                searchIndex++
                resetView(searchResult)
                requireView().spaces2_delegate_refresh_layout.finishLoadMore()
            }
        }

    }

    /**
     * Must run before doSearching: it clears paging state and earlier results. The list stays
     * visible if the adapter or myDelegates still has rows.
     */
    fun resetSearch(view: View){
        searchIndex = 0
        searchingResult.clear()
        view.spaces2_delegate_refresh_layout.resetNoMoreData()
        if(adapter.displayList.isEmpty() && myDelegates.isEmpty()){
            gone(view.spaces2_delegate_refresh_layout)
        }else{
            visible(view.spaces2_delegate_refresh_layout)
        }
    }


    /**
     * Posts a toast on the main looper, like loadDelegateForUsers, when requireView fails.
     */
    private fun resetView(searchResult: List<DelegateVo>) {
        try {
            if (searchResult.isEmpty()) {
                gone(requireView().spaces2_delegate_refresh_layout)
            } else {
                visible(requireView().spaces2_delegate_refresh_layout)
            }
        } catch (e: Exception) {
            if (Common.mCommonConfiguration.isDebug()) {
                val message = e.message
                Handler(Looper.getMainLooper()).post {
                    toast(Common.application, "" + message)
                }
            }
        }
    }

    /**
     * Keywords of two or more characters start a search, an empty keyword shows the saved
     * delegates with paging off, and a single character does nothing and returns false.
     */
    fun doSearching(view: View): Boolean{
        searchThread?.apply {
            if(!this.isDisposed){
                this.dispose()
            }
        }

        val kw = view.search_input.text.toString()
        return when{
            kw.length >= 2 -> {
                searchFromAttendee(kw)
                true
            }
            kw.isEmpty() -> {
                view.spaces2_delegate_refresh_layout.setNoMoreData(true)
                adapter.setData(myDelegates)
                true
            }
            else -> false
        }
    }

    /**
     * Does nothing if the attendee has no id. An item not yet added is sent with putDelegateUser,
     * and an added one is removed with delDelegateUser.
     */
    fun updateDelegateList(data: DelegateVo) {
         lifecycleScope.launch {
            val attendeeId = data.attendee.id ?: return@launch
            basicActivity.showLoading("postDelegateUsers")
            val postStatus = if(!data.isAdded){
                Spaces2Api.delegateApi.putDelegateUser(attendeeId)
            }else{
                Spaces2Api.delegateApi.delDelegateUser(attendeeId)
            }

            // Only the result string "200" counts as success; otherwise the loading indicator is
            // closed before returning, so it does not stay open.
            if (postStatus?.result != "200") {
                toast("update failed")
                basicActivity.closeLoading("postDelegateUsers")
                return@launch
            }

            // myDelegates is refreshed before the input is cleared, because clearing fires the
            // text watcher, whose empty-keyword branch shows myDelegates.
            val addedUsers = Spaces2Api.delegateApi.getDelegateUsers()
            myDelegates = addedUsers?.map { DelegateVo(it, true) } ?: emptyList()
            adapter.setData(myDelegates)
            view?.spaces2_delegate_refresh_layout?.setNoMoreData(true)
            requireView().search_input.setText("")
            adapter.notifyDataSetChanged()
            basicActivity.closeLoading("postDelegateUsers")
        }
    }

}
