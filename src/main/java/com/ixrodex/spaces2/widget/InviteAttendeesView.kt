/*
 * Builds a popup for picking meeting attendees, with a search field, a flexbox of chips for people
 * already chosen, and a paged, refreshable list of candidates. An empty search shows a cached
 * frequently-invited list; otherwise AttendeeApi results are paged in and appended to attendees. A
 * 640 ms poll and the IME search action both call onKeywordUpdated, which searches only after
 * typing pauses and the text has changed. Each pick lives in selectedAttendees with one tagged
 * chip in selectedAttendeesViews, and BookForAdapter hides anyone already picked. Free/busy
 * lookups change entity busy flags in place and redraw both chips and rows. The chained setters
 * must run before create(), which reads selectedAttendees to draw the first chips.
 */
package com.ixrodex.spaces2.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnAttach
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.api.entity.showLoading
import com.ixrodex.attendees.source.remote.AttendeeApi
import com.ixrodex.basic.fullname
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.AttendeeFreeBusy
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.DividerItemDecoration
import com.ixrodex.widget.bindAvatar
import com.google.android.flexbox.FlexboxLayout
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.ext.closeKeyBoard
import com.melvetix.ext.showKeyBoard
import com.melvetix.widget.SVGImageColorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.SupportHelper
import retrofit2.adapter.rxjava2.toApiEntity
import java.util.concurrent.TimeUnit

/**
 * The four date and time values are read only by getAttendeeFreeBusy, which does nothing unless
 * all of them are non-empty; showAcceptStatus decides whether chips show an accepted or declined
 * icon.
 */
class InviteAttendeesView(
    val fragment: BasicFragment,
    //日程开始时间
    val startDate: String?,
    val startTime: String?,
    //日程结束时间
    val endDate: String?,
    val endTime: String?,
    private val showAcceptStatus: Boolean = false,
) {
    private val mApi = AttendeeApi()
    /**
     * Zero-based page number sent to getAttendees. It is reset to 0 on a refresh and goes up by
     * one after each successful page.
     */
    internal var pageIndex = 0
    internal val adapter = BookForAdapter()
    /**
     * All search results loaded so far across pages, handed whole to the adapter after every page.
     */
    internal var attendees = arrayListOf<InviteAttendeeEntity>()
    /**
     * The text of the last search. Empty means the frequently-invited mode, and comparing it with
     * the input stops the same text from being searched twice.
     */
    private var keyword = ""
    /**
     * Set on every text change and every search; onKeywordUpdated waits until more than 640 ms
     * have passed since this stamp.
     */
    private var latestRefreshStamp = 0L
    /**
     * Filled on the first fetch and reused while non-empty, so it is fetched again only if the
     * server returned nothing.
     */
    private val frequentlyInvitedAttendee = arrayListOf<InviteAttendeeEntity>()
    /**
     * The current picks. The done listener receives this same list object, not a copy.
     */
    private val selectedAttendees = arrayListOf<InviteAttendeeEntity>()
    /**
     * When a picked attendee has the same uId as an entry here, that entry is stored in place of
     * the fresh search result, so its existing fields, such as status, are kept.
     */
    private val keepSelectedAttendees = arrayListOf<InviteAttendeeEntity>()
    private var onDoneListener: (List<InviteAttendeeEntity>) -> Unit = {}
    private var onCloseListener: () -> Unit = {}
    /**
     * One chip view per picked attendee, each tagged with its entity under the key
     * R.layout.spaces2_book_people_item; duplicate checks and free/busy updates find chips through
     * these tags.
     */
    internal val selectedAttendeesViews = arrayListOf<View>()

    /**
     * Each setter returns this so calls can be chained before create().
     */
    fun onDoneListener(onDoneListener: (List<InviteAttendeeEntity>) -> Unit): InviteAttendeesView {
        this.onDoneListener = onDoneListener
        return this
    }

    fun onCloseListener(onCloseListener: () -> Unit): InviteAttendeesView {
        this.onCloseListener = onCloseListener
        return this
    }

    /**
     * Replaces the current picks; null or an empty list clears them.
     */
    fun selectedAttendees(selectedAttendees: List<InviteAttendeeEntity>?): InviteAttendeesView {
        this.selectedAttendees.clear()
        if (!selectedAttendees.isNullOrEmpty()) {
            this.selectedAttendees.addAll(selectedAttendees)
        }
        return this
    }

    fun keepSelectedAttendees(selectedAttendees: List<InviteAttendeeEntity>?): InviteAttendeesView {
        this.keepSelectedAttendees.clear()
        if (!selectedAttendees.isNullOrEmpty()) {
            this.keepSelectedAttendees.addAll(selectedAttendees)
        }
        return this
    }

    /**
     * The steps run in this order: wire listeners, start the poll, draw the starting chips,
     * trigger the first load, then handle the keyboard.
     */
    fun create(parent: ViewGroup?): View {
        val view = fragment.requireContext().inflate(R.layout.spaces2_book_people_popup, parent, false)
        val linearLayoutManager = LinearLayoutManager(fragment.requireContext())
        view.findViewById<SVGImageColorView>(R.id.spaces2_book_people_popup_close).onClick {
            onCloseListener.invoke()
        }
        val divider = DividerItemDecoration(fragment.requireContext())
        divider.setDividerColor(R.color.common_divider_1st)
        view.findViewById<RecyclerView>(R.id.spaces2_book_people_popup_container).apply {
            addItemDecoration(divider)
            layoutManager = linearLayoutManager
            adapter = this@InviteAttendeesView.adapter
        }
        // Load-more is turned back on before reloading, since an earlier short page may have
        // turned it off; the callback then sets it to whether another page may exist.
        view.findViewById<SmartRefreshLayout>(R.id.spaces2_book_people_popup_refresh)
            .setOnRefreshListener { refresh ->
                refresh.setEnableLoadMore(true)
                appendAttendeesData(view, true) { enableLoadMore ->
                    refresh.finishRefresh()
                    refresh.setEnableLoadMore(enableLoadMore)
                }
            }
            .setOnLoadMoreListener { refresh ->
                appendAttendeesData(view, false) { enableLoadMore ->
                    refresh.finishLoadMore()
                    refresh.setEnableLoadMore(enableLoadMore)
                }
            }
        val inputEditText = view.findViewById<EditText>(R.id.spaces2_book_people_popup_input)
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Stamping the time on every edit makes the poll wait for 640 ms without typing before
            // it searches.
            override fun afterTextChanged(s: Editable?) {
                latestRefreshStamp = System.currentTimeMillis()
                goneSearchTips(view)
            }
        })
        inputEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Returning false leaves the default handling of the editor action in place.
        inputEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SupportHelper.hideSoftInput(inputEditText)
                    onKeywordUpdated(view)
                    fragment.requireActivity().closeKeyBoard()
                }
                return false
            }
        })

        // Polls every 640 ms on the main thread until the fragment's lifecycle ends. For example,
        // after typing "ann" and pausing, the first tick that comes more than 640 ms after the
        // last keystroke starts the search.
        Observable.interval(640L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
            .subscribe({
                onKeywordUpdated(view)
            }, { it.printStackTrace() })
        // Starting chips are added at their list index, so their order follows selectedAttendees.
        selectedAttendees.forEachIndexed { index, contact ->
            generateSelectedAttendee(view, contact, index)
        }
        // Picking a row adds a chip and clears the input. The clear counts as a text change, so a
        // later poll sees an empty keyword and reloads the frequently-invited list.
        adapter.onItemClickListener = {
            generateSelectedAttendee(view, it, selectedAttendees.size)
            view.findViewById<EditText>(R.id.spaces2_book_people_popup_input)
                .setText("")
        }
        // Passes the live selection list and then closes the keyboard.
        view.findViewById<TextView>(R.id.spaces2_book_people_popup_done).onClick {
            onDoneListener.invoke(selectedAttendees)
            fragment.requireActivity().closeKeyBoard()
        }

        // Starts the refresh listener at once; with keyword still empty, this first load shows the
        // frequently-invited list.
        view.findViewById<SmartRefreshLayout>(R.id.spaces2_book_people_popup_refresh)
            .autoRefresh()

        inputEditText.doOnAttach {
            fragment.requireActivity().showKeyBoard(inputEditText)
        }
        inputEditText.post { focusInputWhenLaidOut(view) }
        return view
    }

    /**
     * Closes the keyboard right away if the input is not attached; otherwise it adds a one-time
     * detach listener that removes itself and closes the keyboard when the popup leaves the
     * window.
     */
    private fun focusInputWhenLaidOut(view: View) {
        view.findViewById<EditText>(R.id.spaces2_book_people_popup_input).let {
            val input = it
            if (!input.isAttachedToWindow) {
                fragment.requireActivity().closeKeyBoard()
            } else {
                input.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    override fun onViewDetachedFromWindow(v: View) {
                        input.removeOnAttachStateChangeListener(this)
                        fragment.requireActivity().closeKeyBoard()
                    }
                })
            }
        }
    }

    /**
     * While the input has text, the search icon is hidden and the hint is set to an empty string;
     * when the text is empty, the hint text comes back.
     */
    private fun goneSearchTips(view: View) {
        val input = view.findViewById<EditText>(R.id.spaces2_book_people_popup_input)
        val text = input.text
        val empty = text.isNullOrEmpty()
        view.findViewById<ImageView>(R.id.spaces2_book_people_popup_input_icon)
            .gone(!empty)
        input.hint = if (empty) {
            view.string(R.string.spaces2_search_colleagues)
        } else {
            ""
        }
    }

    /**
     * Adds one chip at the given flexbox index. A click passes selectedAttendees.size before the
     * attendee is added, which is the current chip count when the list and the chips match.
     */
    private fun generateSelectedAttendee(
        view: View,
        attendee: InviteAttendeeEntity,
        index: Int
    ) {
        val selectedLayout =
            view.findViewById<FlexboxLayout>(R.id.spaces2_book_people_popup_selected_layout)
        val maxCount = selectedLayout.maxLine
        // Stops here if a chip with the same uId already exists, so a second pick of the same
        // person adds nothing.
        if (selectedAttendeesViews.any {
                val contact = it.getTag(R.layout.spaces2_book_people_item)
                return@any (contact as? InviteAttendeeEntity)?.uId == attendee.uId
            }) {
            return
        }
        val keep = keepSelectedAttendees.firstOrNull { it.uId == attendee.uId }
        // Starting chips are already in the list, so this add only happens for new picks, and the
        // keep entry is preferred over the fresh result.
        if (selectedAttendees.none { it.uId == attendee.uId }) {
            selectedAttendees.add(keep ?: attendee)
        }
        // Tells the adapter about the new pick so that row drops out of the candidate list.
        adapter.setSelected(selectedAttendees)
        val selectedView = selectedLayout.inflate(R.layout.spaces2_book_people_item, false)
        selectedView.findViewById<SVGImageColorView>(R.id.spaces2_book_people_popup_item_remove)
            .onClick {
                selectedAttendees.removeIf { it.uId == attendee.uId }
                adapter.setSelected(selectedAttendees)
                selectedAttendeesViews.remove(selectedView)
                selectedLayout.removeView(selectedView)
                goneSearchTips(view)
                updateInputLayoutHeight(selectedLayout, view, false)
            }
        selectedView.findViewById<TextView>(R.id.spaces2_book_people_popup_item_name)
            .setText(attendee.name)
        updateSelectedAttendeeFreeBusy(selectedView, attendee)
        selectedLayout.addView(selectedView, index)
        goneSearchTips(view)
        // The tag is the same object added to selectedAttendees, so busy values that
        // getAttendeeFreeBusy writes to it are seen by both.
        selectedView.setTag(R.layout.spaces2_book_people_item, keep ?: attendee)
        selectedAttendeesViews.add(selectedView)
        updateInputLayoutHeight(selectedLayout, view, true)
    }

    /**
     * Hides the flexbox when it has no chips. After the next layout pass, it limits the scroller
     * to five chip rows.
     */
    private fun updateInputLayoutHeight(
        selectedLayout: FlexboxLayout,
        view: View,
        isAdded: Boolean
    ) {
        selectedLayout.gone(selectedLayout.childCount == 0)
        OneShotPreDrawListener.add(selectedLayout) {
            // With five or more lines, height is one chip's measured height plus its top and
            // bottom margins, times 5. For example, a 40 px chip with 4 px margins gives 48 × 5 =
            // 240 px.
            if (selectedLayout.flexLines.size >= 5) {
                val firstView = selectedLayout.getFlexItemAt(0)
                val height = firstView.measuredHeight +
                        ((firstView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                        ((firstView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                            ?: 0)

                view.findViewById<NestedScrollView>(R.id.spaces2_book_people_popup_input_scroller)
                    .apply {
                        val params = layoutParams
                        params.height = height * 5
                        layoutParams = params
                        // Scrolling to the bottom only after an addition keeps the newest chip in
                        // view, while a removal leaves the scroll where it is.
                        if (isAdded) {
                            fullScroll(View.FOCUS_DOWN)
                        }
                    }
            } else if (selectedLayout.flexLines.size < 5) {
                view.findViewById<NestedScrollView>(R.id.spaces2_book_people_popup_input_scroller)
                    .apply {
                        val params = layoutParams
                        params.height =
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams = params
                        if (isAdded) {
                            fullScroll(View.FOCUS_DOWN)
                        }
                    }
            }
        }
    }

    /**
     * busy is nullable: true gives the busy dot, false the available dot, and null, as before any
     * free/busy reply, the disabled dot.
     */
    internal fun updateSelectedAttendeeFreeBusy(
        selectedView: View,
        attendee: InviteAttendeeEntity
    ) {
        selectedView.findViewById<ImageView>(R.id.spaces2_book_people_popup_selected_available)
            .apply {
                setImageResource(
                    when (attendee.busy) {
                        true -> R.drawable.spaces2_dot_busy
                        false -> R.drawable.spaces2_dot_available
                        else -> R.drawable.spaces2_dot_disable
                    }
                )
            }
        // The status icon is shown only when showAcceptStatus is set and the status is "accepted"
        // or "declined"; any other status hides it.
        if (showAcceptStatus) {
            var res: Int? = null
            when (attendee.status) {
                "accepted" -> {
                    res = R.drawable.spaces2_ic_accepted
                }
                "declined" -> {
                    res = R.drawable.spaces2_ic_declined
                }
                else -> {}
            }
            if (res != null) {
                selectedView.findViewById<ImageView>(R.id.spaces2_book_people_popup_selected_status)
                    .also { it.visible() }
                    .setImageResource(res)
            } else {
                selectedView.findViewById<ImageView>(R.id.spaces2_book_people_popup_selected_status)
                    .gone()
            }

        } else {
            selectedView.findViewById<ImageView>(R.id.spaces2_book_people_popup_selected_status)
                .gone()
        }
    }

    /**
     * Starts a search only when more than 640 ms have passed since the last edit or search and the
     * text differs from keyword. Typing "a" then "an" within 640 ms leads to a single search, for
     * "an".
     */
    internal fun onKeywordUpdated(view: View) {
        val inputText =
            view.findViewById<EditText>(R.id.spaces2_book_people_popup_input).text.toString()
        // The stamp is reset here too, so the next poll tick cannot repeat this search at once.
        if (System.currentTimeMillis() - latestRefreshStamp > 640L && keyword != inputText) {
            latestRefreshStamp = System.currentTimeMillis()
            keyword = inputText
            view.findViewById<SmartRefreshLayout>(R.id.spaces2_book_people_popup_refresh)
                .setEnableLoadMore(true)
            appendAttendeesData(view, true) { enableLoadMore ->
                view.findViewById<SmartRefreshLayout>(R.id.spaces2_book_people_popup_refresh)
                    .finishRefresh()
                view.findViewById<SmartRefreshLayout>(R.id.spaces2_book_people_popup_refresh)
                    .setEnableLoadMore(enableLoadMore)
            }
        }
    }

    /**
     * Returns the cached list if there is one; otherwise fetches it in a coroutine on the main
     * thread, caches it, and starts a free/busy lookup that finishes later on its own.
     */
    private fun getFrequentlyInvited(method: (ArrayList<InviteAttendeeEntity>) -> Unit) {
        if (frequentlyInvitedAttendee.isNotEmpty()) {
            method.invoke(frequentlyInvitedAttendee)
            return
        }
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            Spaces2Api.getFrequentlyInvited()
                .toApiEntity<List<InviteAttendeeEntity>>()
                .also {
                    frequentlyInvitedAttendee.clear()
                    val list = it.toArrayList()
                    frequentlyInvitedAttendee.addAll(list)
                    getAttendeeFreeBusy(list)
                }
            // The callback receives the cache list itself, not a copy.
            method.invoke(frequentlyInvitedAttendee)
        }
    }

    /**
     * Calls method with whether load-more should stay on. The frequently-invited mode always
     * passes false, since it has one page.
     */
    private fun appendAttendeesData(
        view: View,
        refresh: Boolean,
        method: (enableLoadMore: Boolean) -> Unit
    ) {
        if (keyword.isEmpty()) {
            getFrequentlyInvited {
                view.findViewById<TextView>(R.id.spaces2_book_people_popup_container_label)
                    .visible()
                adapter.setAttendees(it)
                method.invoke(false)
            }
        } else {
            view.findViewById<TextView>(R.id.spaces2_book_people_popup_container_label).gone()
            // A refresh starts from page 0 and empties the list and the adapter before the
            // request, so stale rows are not shown.
            if (refresh) {
                pageIndex = 0
                attendees.clear()
                adapter.setAttendees(attendees)
            }
            mApi.getAttendees(
                pageIndex,
                null,
                keyword,
                null
            ).map {
                it.attendees
            }.showLoading(fragment).`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        fragment.lifecycle
                    )
                )
            ).subscribe({
                // A page with fewer than 20 entries is taken as the last one. For example, 20
                // results keep load-more on and move pageIndex to 1, while 7 results turn it off.
                if (it.size < 20) {
                    method.invoke(false)
                } else {
                    method.invoke(true)
                }
                pageIndex += 1
                // Each API attendee becomes an InviteAttendeeEntity built from positional
                // arguments, with the full name first.
                val newAttendees = it.map {
                    InviteAttendeeEntity(
                        it.fullname(),
                        it.image,
                        it.image,
                        it.id,
                        it.id,
                        it.email,
                        it.department
                    )
                }
                attendees.addAll(newAttendees)
                // Free/busy is requested only for this new page; earlier pages keep the values
                // they already have.
                getAttendeeFreeBusy(newAttendees)
                adapter.setAttendees(attendees)
            }, {
                // On failure, load-more is turned off and pageIndex stays the same, so the same
                // page is asked for on the next refresh.
                it.printStackTrace()
                method.invoke(false)
            })
        }
    }

    /**
     * Asks for free/busy of the non-null uIds over the event range. Each reply entry sets busy on
     * the matching list entity; for a matching chip, it copies busy onto the chip's entity, copies
     * the chip's status back to the list entity, and redraws the chip.
     */
    internal fun getAttendeeFreeBusy(attendees: List<InviteAttendeeEntity>) {
        if (!startDate.isNullOrEmpty() && !startTime.isNullOrEmpty() && !endDate.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                Spaces2Api.getAttendeeFreeBusy(
                    attendees.mapNotNull { it.uId },
                    startDate,
                    startTime,
                    endDate,
                    endTime
                ).toApiEntity<List<AttendeeFreeBusy>>().apply {
                    this?.forEach { busy ->
                        attendees.firstOrNull { it.uId == busy.id }?.apply {
                            this.busy = busy.busy
                        }
                        selectedAttendeesViews.forEach {
                            val contact = it.getTag(R.layout.spaces2_book_people_item)
                                .let { contact -> contact as? InviteAttendeeEntity }
                            if (contact != null && contact.uId == busy.id) {
                                contact.busy = busy.busy
                                attendees.firstOrNull { it.uId == busy.id }?.apply {
                                    this.status = contact.status
                                }
                                updateSelectedAttendeeFreeBusy(it, contact)
                            }
                        }
                    }

                }.also {
                    // The list is redrawn only when the reply has entries, which repaints the busy
                    // dots of the changed entities.
                    if (!it.isNullOrEmpty()) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Keeps every candidate in sourceAttendees and shows only those whose uId is not in
     * selAttendees. For example, a source of A, B, C with B selected shows A and C.
     */
    class BookForAdapter : RecyclerView.Adapter<BookForAdapter.AttendeeViewHolder>() {
        var onItemClickListener: (InviteAttendeeEntity) -> Unit = {}
        private val sourceAttendees = arrayListOf<InviteAttendeeEntity>()
        private val attendees = arrayListOf<InviteAttendeeEntity>()
        private val selAttendees = arrayListOf<InviteAttendeeEntity>()

        /**
         * Both setters copy their argument, so later changes to the passed list show up only on
         * the next call; the entity objects themselves are shared.
         */
        fun setAttendees(attendees: List<InviteAttendeeEntity>) {
            sourceAttendees.clear()
            sourceAttendees.addAll(attendees)
            filterAttendees()
        }

        fun setSelected(selAttendees: List<InviteAttendeeEntity>) {
            this.selAttendees.clear()
            this.selAttendees.addAll(selAttendees)
            filterAttendees()
        }

        /**
         * Rebuilds the visible list on each change and redraws all rows.
         */
        private fun filterAttendees() {
            attendees.clear()
            attendees.addAll(sourceAttendees.filter { source -> !selAttendees.any { it.uId == source.uId } })
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendeeViewHolder {
            return AttendeeViewHolder(parent.inflate(R.layout.spaces2_book_people_popup_item, false))
        }

        override fun onBindViewHolder(holder: AttendeeViewHolder, position: Int) {
            holder.onBind(attendees[position])
        }

        override fun getItemCount(): Int {
            return attendees.size
        }

        /**
         * The click listener is set again on every bind, so it always reports the attendee now
         * bound to this row.
         */
        inner class AttendeeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            fun onBind(attendee: InviteAttendeeEntity) {

                view.findViewById<AvatarView>(R.id.spaces2_book_people_popup_item_avatar)
                    .bindAvatar(attendee.name, AppConfig.getImageUrl(attendee.avatar))
                view.findViewById<TextView>(R.id.spaces2_book_people_popup_item_username)
                    .setText(attendee.name)
                view.findViewById<TextView>(R.id.spaces2_book_people_popup_item_email)
                    .setTextOrGone(attendee.email)
                view.findViewById<TextView>(R.id.spaces2_book_people_popup_item_department)
                    .setTextOrGone(attendee.department)


                // Uses the same three-way busy mapping as the chip dots.
                view.findViewById<ImageView>(R.id.spaces2_book_people_popup_item_available)
                    .apply {
                        setImageResource(
                            when (attendee.busy) {
                                true -> R.drawable.spaces2_dot_busy
                                false -> R.drawable.spaces2_dot_available
                                else -> R.drawable.spaces2_dot_disable
                            }
                        )
                    }

                view.onClick {
                    onItemClickListener.invoke(attendee)
                }
            }
        }
    }
}
