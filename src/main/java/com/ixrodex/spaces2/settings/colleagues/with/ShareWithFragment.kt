/*
 * Lets the user manage who their bookings are shared with: everyone at once through a checkbox, or
 * individual colleagues added and removed from a list. The input text picks the list: an empty
 * keyword shows the colleagues already shared with, loaded from Spaces2Api, and any other keyword
 * shows attendee search results from AttendeeApi, paged by pageIndex. Typing only stamps
 * latestRefreshStamp; a 640 ms poller calls onKeywordUpdated, which applies a changed keyword
 * through refresh once the typing has paused. refresh first asks the server whether sharing with
 * everyone is on, then shows a cover or loads the matching list, and uiSharedColleagues redraws
 * the count, cover and adapter from the shared fields.
 */
package com.ixrodex.spaces2.settings.colleagues.with

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixrodex.R
import com.ixrodex.attendees.source.remote.AttendeeApi
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.widget.QuestionDialog
import com.ixrodex.utils.GlobalSetting
import com.ixrodex.utils.ext.changeResourceColor
import com.google.gson.JsonObject
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.color
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.string
import com.melvetix.common.ext.subscribePlus
import com.melvetix.common.ext.visible
import com.melvetix.ext.asString
import com.melvetix.ext.enableClearBtn
import com.melvetix.widget.recycleView.DividerItemDecoration
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.spaces2_colleague_share_with_fragment.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

import me.yokeyword.fragmentation.SupportHelper

import java.util.concurrent.TimeUnit

class ShareWithFragment : BasicFragment() {
    companion object {
        fun instance() = ShareWithFragment()
    }

    /**
     * Time in ms of the last keystroke or applied refresh; onKeywordUpdated waits until more than
     * 500 ms have passed since it before applying a typed keyword.
     */
    private var latestRefreshStamp = 0L
    /**
     * Page sent to the attendee search; refresh resets it to 0 and loadAttendees advances it when
     * the response reports more results.
     */
    private var pageIndex: Int = 0

    /**
     * Row add and remove clicks go straight to putColleaguesSharedWith and
     * delColleaguesSharedWith.
     */
    val adapter: Share2OtherAdapter by lazy {
        object : Share2OtherAdapter(basicActivity) {
            override fun onAddClick(data: ColleagueEntity) {
                putColleaguesSharedWith(data)
            }

            override fun onDelClick(data: ColleagueEntity) {
                delColleaguesSharedWith(data)
            }
        }
    }

    private val attendeeApi: AttendeeApi by lazy {
        AttendeeApi()
    }
    private val globalSetting: GlobalSetting by lazy {
        GlobalSetting(basicActivity)
    }
    /**
     * Keyword last applied, compared with the input text to detect a change; empty means the
     * shared-colleague list, anything else means attendee search.
     */
    private var keyword: String = ""
    private val attendees = arrayListOf<ColleagueEntity>()
    /**
     * Also passed to the adapter during a search, alongside the results.
     */
    private val sharedColleagues = arrayListOf<ColleagueEntity>()
    /**
     * Server state written by refresh; the checkbox listener compares against it so that refresh
     * setting the box to the current state opens no dialog.
     */
    private val sharedWithEveryone = MutableStateFlow(false)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.spaces2_colleague_share_with_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.spaces2_colleague_share_with_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The reload itself is left to the interval poller, so fast typing sends one
                // request after the pause rather than one per character.
                latestRefreshStamp = System.currentTimeMillis()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        view.spaces2_colleague_share_with_input.imeOptions = EditorInfo.IME_ACTION_SEARCH
        view.spaces2_colleague_share_with_input.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The search key passes by = true, which skips the 500 ms wait but still needs a
                // changed keyword; returning false keeps the default editor action handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    SupportHelper.hideSoftInput(view.spaces2_colleague_share_with_input);
                    onKeywordUpdated(view, true)

                }
                return false
            }
        })

        // Example: last keystroke at 1000 ms, ticks at 1280 and 1920; the first sees 280 ms
        // elapsed and skips, the second sees 920 ms and a changed keyword, so it refreshes.
        // AutoDispose ends the polling with the view lifecycle.
        Observable.interval(640, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe({
                onKeywordUpdated(view)
            }, { it.printStackTrace() })

        view.spaces2_colleague_share_with_input.enableClearBtn(view.spaces2_colleague_share_with_input_clear)

        // With the no-override switch on, the share-all checkbox is disabled and dimmed to 0.75
        // alpha; otherwise it is enabled at full alpha.
        globalSetting.applyFrom(GlobalSetting.newSpaces()) {
            val shown =
                !isSwitchOn("newSpace_bookingsSharing_universalSharingWithoutOverride")
            view.spaces2_colleague_share_with_all_checkbox.isEnabled = shown
            view.spaces2_colleague_share_with_all_checkbox.alpha = if (shown) 1f else 0.75f
        }

        updateCheckBoxStyle(view)
        view.spaces2_colleague_share_with_all_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {

                // Also fires when refresh sets the box to match the server; this return stops a
                // dialog for a state already in effect.
                if (sharedWithEveryone.value) {
                    return@setOnCheckedChangeListener
                }

                // Cancel unchecks the box again; confirm sends the update, unchecking on failure
                // and auto-refreshing on success so refresh re-reads the server state.
                QuestionDialog(this@ShareWithFragment)
                    .cancelable(false)
                    .message(R.string.spaces2_colleague_share_cover_share_all_tips)
                    .onBack({
                        view.spaces2_colleague_share_with_all_checkbox.isChecked = false
                    }, view.string(R.string.Cancel))
                    .onConfirm({
                        updateSharedWithEveryone(true) {
                            if (!it) {
                                view.spaces2_colleague_share_with_all_checkbox.isChecked = false
                            } else {
                                view.spaces2_colleague_share_with_list_refresh.autoRefresh()
                            }
                        }
                    })
                    .show()
            } else {
                // Same guard for unchecking: nothing to do when sharing with everyone is already
                // off.
                if (!sharedWithEveryone.value) {
                    return@setOnCheckedChangeListener
                }

                QuestionDialog(this@ShareWithFragment)
                    .cancelable(false)
                    .message(R.string.spaces2_colleague_share_cover_share_all_tips_stop)
                    .onBack({
                        view.spaces2_colleague_share_with_all_checkbox.isChecked = true
                    }, view.string(R.string.Cancel))
                    .onConfirm({
                        updateSharedWithEveryone(false) {
                            if (!it) {
                                view.spaces2_colleague_share_with_all_checkbox.isChecked = true
                            } else {
                                view.spaces2_colleague_share_with_list_refresh.autoRefresh()
                            }
                        }
                    })
                    .show()
            }
            // Reached only when a dialog was shown, so the style follows the box as the user left
            // it before the dialog answers.
            updateCheckBoxStyle(view)
        }

        view.spaces2_colleague_share_with_list.layoutManager = LinearLayoutManager(basicActivity)
        view.spaces2_colleague_share_with_list.addItemDecoration(
            DividerItemDecoration(context).apply {
                setDividerColor(R.color.inf_divider_1st)
                setSkipAfter(1)
            }
        )
        view.spaces2_colleague_share_with_list.adapter = adapter


        // Load more is re-enabled before each refresh, then the loader's result decides whether
        // more pages are offered.
        view.spaces2_colleague_share_with_list_refresh.setOnRefreshListener { refreshLayout ->
            refreshLayout.setEnableLoadMore(true)
            refresh {
                refreshLayout.setEnableLoadMore(it)
                refreshLayout.finishRefresh()
            }
        }
            .setOnLoadMoreListener { refreshLayout ->
                if (keyword.isEmpty()) {
                    loadShareWith {
                        refreshLayout.finishLoadMore()
                        refreshLayout.setEnableLoadMore(it)
                    }
                } else {
                    loadAttendees {
                        refreshLayout.finishLoadMore()
                        refreshLayout.setEnableLoadMore(it)
                    }
                }
            }
        // Starts the first load through the refresh listener above.
        view.spaces2_colleague_share_with_list_refresh.autoRefresh()

        observeFlows(view)
    }

    private fun observeFlows(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only hides the count when sharing with everyone turns on; uiSharedColleagues and
            // refresh show it again.
            sharedWithEveryone.collectLatest {
                if (it) {
                    view.spaces2_colleague_share_with_count.gone()
                }
            }
        }
    }

    /**
     * Runs with the view's context as receiver so color resolves against it.
     */
    private fun updateCheckBoxStyle(view: View) = view.context.apply {
        if (view.spaces2_colleague_share_with_all_checkbox.isChecked) {
            view.spaces2_colleague_share_with_all_checkbox_bg.setBackgroundColor(
                color(
                    R.color.spaces2_checkbox_tick
                )
            )
            view.spaces2_colleague_share_with_all_checkbox.background.changeResourceColor(R.color.spaces2_checkbox_selected)
        } else {
            view.spaces2_colleague_share_with_all_checkbox_bg.setBackgroundColor(Color.TRANSPARENT)
            view.spaces2_colleague_share_with_all_checkbox.background.changeResourceColor(R.color.spaces2_checkbox_unselected)
        }
    }

    // load share with
    private fun loadShareWith(method: (result: Boolean) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            val resp = Spaces2Api.colleaguesApi.getColleaguesShareWith()
            // A response with data replaces the whole list; null data keeps the previous entries.
            resp?.data?.let { sharedColleagues.clear(); sharedColleagues.addAll(it) }
            uiSharedColleagues()

            // More pages are reported when data exists and the total is null or zero, or the data
            // is shorter than the total. Example: 20 of 35 gives true; 35 of 35 gives false.
            if (resp?.data != null && (resp.total.isNullOrZone() || resp.data!!.size < resp.total!!)) {
                method(true)
            } else {
                method(false)
            }
        }
    }

    // load attendee by keyword
    private fun loadAttendees(method: (result: Boolean) -> Unit) {
        attendeeApi.getAttendees(
            pageIndex, keyword = keyword
        )
            .subscribePlus {
                // hasMore sets the callback result and advances pageIndex before the clear check
                // below, so that check sees 0 only when page 0 reports no more results.
                val result = it.hasMore()

                if (result) {
                    pageIndex++
                }

                if (pageIndex == 0) {
                    attendees.clear()
                }

                // Attendees are converted to ColleagueEntity so the adapter shows both lists with
                // one row type.
                attendees.addAll(it.attendees.map { ColleagueEntity.formAttendee(it) })
                uiSharedColleagues()
                method(result)
            }
    }

    private fun uiSharedColleagues() {
        // While sharing with everyone, the cover and count set by refresh are left as they are.
        if (sharedWithEveryone.value) {
        } else {
            // No shared colleagues and no search: hide the count and show the empty-state cover
            // instead of the list.
            if (sharedColleagues.isEmpty() && keyword.isEmpty()) {
                view?.spaces2_colleague_share_with_count?.gone()

                view?.spaces2_colleague_share_cover?.visible()
                view?.spaces2_colleague_share_cover_title?.setText(R.string.spaces2_colleague_share_cover_empty_title)
                view?.spaces2_colleague_share_cover_desc?.setText(R.string.spaces2_colleague_share_cover_empty_desc)
            } else {
                view?.spaces2_colleague_share_cover?.gone()

                val size = sharedColleagues.size
                if (size > 0) {
                    view?.spaces2_colleague_share_with_count?.visible()
                    view?.spaces2_colleague_share_with_count?.text =
                        view?.string(R.string.spaces2_colleague_sharing_count, size.toString())
                } else {
                    view?.spaces2_colleague_share_with_count?.gone()
                }
            }
        }

        // During a search the share-all row and the count are hidden; with an empty keyword the
        // share-all row returns.
        if (keyword.length > 0) {
            view?.spaces2_colleague_share_with_count?.gone()
            view?.spaces2_colleague_share_with_all?.gone()
        } else {
            view?.spaces2_colleague_share_with_all?.visible()
        }

        val list = if (keyword.isEmpty()) sharedColleagues else attendees
        // An empty list hides the refresh layout; refresh makes it visible again when sharing with
        // everyone is off.
        if (list.isEmpty()) {
            view?.spaces2_colleague_share_with_list_refresh?.gone()
        }

        adapter.setData(list, sharedColleagues, keyword)
    }

    /**
     * Clears only the list for the current mode, then the result passed to done enables or
     * disables load more. The loading stamp pairs this showLoading with the closeLoading at the
     * end.
     */
    private fun refresh(done: (result: Boolean) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            pageIndex = 0
            if (keyword.isEmpty()) {
                sharedColleagues.clear()
            } else {
                attendees.clear()
            }

            val loadingStamp = System.currentTimeMillis().toString()
            showLoading(loadingStamp)

            val resp = Spaces2Api.colleaguesApi.getSharedWithEveryone()

            // Any value other than the string "true", including a null response or missing field,
            // is handled as not sharing with everyone.
            val result: JsonObject? = (resp?.data as? JsonObject)
            val shareWithEveryOne: String? =
                if (resp == null || result == null) null
                else result["shareWithEveryOne"]?.asString()

            if (shareWithEveryOne == "true") {
                view?.spaces2_colleague_share_with_list_refresh?.gone()

                view?.spaces2_colleague_share_cover?.visible()
                view?.spaces2_colleague_share_cover_title?.setText(R.string.spaces2_colleague_share_cover_share_all_title)
                view?.spaces2_colleague_share_cover_desc?.setText(R.string.spaces2_colleague_share_cover_share_all_desc)

                view?.spaces2_colleague_share_with_input_layout?.gone()

                sharedWithEveryone.value = true
                view?.spaces2_colleague_share_with_all_checkbox?.isChecked = true
                // Everyone mode shows no list, so load more is turned off.
                done(false)

            } else {

                view?.spaces2_colleague_share_with_list_refresh?.visible()
                view?.spaces2_colleague_share_with_input_layout?.visible()

                sharedWithEveryone.value = false
                view?.spaces2_colleague_share_with_all_checkbox?.isChecked = false

                // loadShareWith starts its own coroutine and returns at once, so it finishes its
                // work after this method moves on.
                if (keyword.isEmpty()) {
                    loadShareWith(done)
                } else {
                    loadAttendees(done)
                }

            }

            // A missing or non-numeric totalUsers leaves the count as it was. Example: "12" sets
            // the sharing count text with 12, "0" hides the count.
            val totalUsers: String? = (result?.get("totalUsers"))?.asString()
            val totalNum: Int? = totalUsers?.toIntOrNull()
            when {
                totalNum != null -> {
                    if (totalNum <= 0) {
                        view?.spaces2_colleague_share_with_count?.gone()
                    } else {
                        view?.spaces2_colleague_share_with_count?.text =
                            view?.string(
                                R.string.spaces2_colleague_sharing_count, totalNum.toString()
                            )
                    }
                }
            }
            closeLoading(loadingStamp)
        }
    }

    /**
     * The parameter shadows the field of the same name, and this method does not change that
     * field; callers re-read the server state through autoRefresh after success.
     */
    internal fun updateSharedWithEveryone(
        sharedWithEveryone: Boolean,
        method: (updated: Boolean) -> Unit
    ) {

        lifecycleScope.launch(Dispatchers.Main) {

            val loadingStamp = System.currentTimeMillis().toString()
            showLoading(loadingStamp)

            val resp = Spaces2Api.colleaguesApi.updateSharedWithEveryone(sharedWithEveryone)
            if (resp != null && resp.isSucceeded()) {
                method(true)
            } else {
                // Any null or unsuccessful response reports false, so the caller can put the
                // checkbox back.
                toast("update failed")
                method(false)
            }

            closeLoading(loadingStamp)
        }
    }

    internal fun delColleaguesSharedWith(data: ColleagueEntity) {
        val delId = data.id
        // Entries without an id are ignored and send no request.
        if (delId.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch {
            showLoading("delColleaguesSharedWith")

            val resp = Spaces2Api.colleaguesApi.delColleaguesShareWith(arrayListOf(delId))
            if (resp?.result == "200") {
                // With no search text the list refreshes at once; otherwise clearing the text
                // stamps latestRefreshStamp and the poller applies the empty keyword once the 500
                // ms wait has passed.
                if (view?.spaces2_colleague_share_with_input?.text.isNullOrEmpty()) {
                    refresh {
                        view?.spaces2_colleague_share_with_list_refresh?.setEnableLoadMore(it)
                    }
                } else {
                    view?.spaces2_colleague_share_with_input?.setText("")
                }

            }
            // The fixed key closes the loading shown above, whatever the response.
            closeLoading("delColleaguesSharedWith")
        }
    }

    internal fun putColleaguesSharedWith(data: ColleagueEntity) {
        val putId = data.id
        if (putId.isNullOrEmpty()) {
            return
        }

        lifecycleScope.launch {
            showLoading("putColleaguesSharedWith")

            val resp = Spaces2Api.colleaguesApi.putColleaguesShareWith(arrayListOf(putId))
            if (resp?.result == "200") {
                // Posted to the view, so the UI changes run in a later main-thread pass after this
                // coroutine step.
                view?.post {

                    if (view?.spaces2_colleague_share_with_input?.text.isNullOrEmpty()) {
                        refresh {
                            view?.spaces2_colleague_share_with_list_refresh?.setEnableLoadMore(it)
                        }
                    } else {
                        // The stamp and the keyword are set before the text is cleared and then
                        // applied, so the poller sees no pending change; force makes
                        // onKeywordUpdated refresh even though the keyword now matches.
                        latestRefreshStamp = System.currentTimeMillis()
                        view?.spaces2_colleague_share_with_input?.setText("")
                        keyword = ""

                        onKeywordUpdated(view!!, force = true)
                    }
                }
            }

            closeLoading("putColleaguesSharedWith")
        }
    }

    /**
     * && binds tighter than ||, so the test reads: (by and changed) or force or (more than 500 ms
     * since the stamp and changed). Example: stamp 300 ms ago, changed, by = false, force = false
     * gives no refresh.
     */
    private fun onKeywordUpdated(
        contentView: View,
        by: Boolean = false,
        force: Boolean = false,
    ) {
        val keyword: String =
            contentView.spaces2_colleague_share_with_input.text.toString()

        val keywordUpdated: Boolean =
            this.keyword != keyword

        if (by && keywordUpdated || force || System.currentTimeMillis() - latestRefreshStamp > 500 && keywordUpdated) {

            // Stamping here, then storing the keyword, keeps the next poll tick from refreshing
            // again for the same text.
            latestRefreshStamp = System.currentTimeMillis()
            this@ShareWithFragment.keyword = keyword
            refresh {
                contentView.spaces2_colleague_share_with_list_refresh.setEnableLoadMore(it)
            }
        }
    }
}
