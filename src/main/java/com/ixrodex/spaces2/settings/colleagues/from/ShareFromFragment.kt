/*
 * Shows a paged, searchable list of colleagues who share with the user, and lets the user choose
 * which of them are selected, saving each change to the server. When the view is created, the
 * refresh and load-more gestures are wired to loadShareWithMe. A refresh first reloads the saved
 * selection and resets paging, then any load appends one page, which is filtered locally by
 * keyword. Keystrokes stamp latestRefreshStamp, and a 640 ms poll calls onKeywordUpdated, which
 * reloads only after a pause in typing; the keyboard's search action forces a reload at once.
 * While that reload runs, showSearchingLoading animates the input underline and
 * stopSearchingLoading puts it back.
 */
package com.ixrodex.spaces2.settings.colleagues.from

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.basic.BusinessApp
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.colleagues.api.ColleaguesApi
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.utils.collectLatest
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.ext.enableClearBtn
import com.melvetix.ext.showSnackbar
import com.melvetix.widget.recycleView.DividerItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.SupportHelper
import retrofit2.adapter.rxjava2.toApiEntity
import retrofit2.adapter.rxjava2.toEntity

/**
 * The fragment keeps paging state, the search keyword and the underline animators as mutable
 * fields, which are read and written on the main thread.
 */
class ShareFromFragment : BasicFragment() {
    companion object {

        /**
         * Creates a new instance with no arguments; all state is built in onViewCreated.
         */
        fun instance(): ShareFromFragment {
            return ShareFromFragment()
        }

    }


    /**
     * Created on first use and shared by loading and saving; onClearAllClick builds its own
     * instance instead.
     */
    private val api by lazy { ColleaguesApi() }


    /**
     * Sent as the page size of each request, and also used to decide whether load more stays
     * enabled.
     */
    private val pageSize = 20
    /**
     * Set to false when a load starts and to true when it completes; onKeywordUpdated does nothing
     * while it is false.
     */
    private var loaded = false
    /**
     * The last search term that was submitted; it can differ from the text field until the next
     * search fires.
     */
    private var keyword = ""
    /**
     * Time in milliseconds of the last keystroke or search start, used as the reference point for
     * the 640 ms pause check.
     */
    private var latestRefreshStamp = 0L
    /**
     * Set to true by the show routine and to false by the stop routine; each animator's update
     * listener checks it so that frames from the other phase are ignored.
     */
    var isSearchingLoading = false
    /**
     * The animators are kept in fields so that the next show or stop can pause and cancel
     * whichever ones are still running.
     */
    private var firstShortAnimation: ValueAnimator? = null
    private var scaleShortAnimation: ValueAnimator? = null
    private var firstHorizontalAnimation: ValueAnimator? = null
    var horizontalAnimation: ValueAnimator? = null
    private var endHorizontalAnimation: ValueAnimator? = null
    private var endShortAnimation: ValueAnimator? = null
    /**
     * Zero-based index of the next page to request; a refresh resets it and each completed load
     * increments it.
     */
    private var pageIndex = 0


    /**
     * The selection saved on the server, replaced on every refresh load.
     */
    private var selectedSharer = ArrayList<ColleagueEntity>()
    /**
     * All pages loaded since the last refresh, in request order.
     */
    private var shareFrom = ArrayList<ColleagueEntity>()
    private val adapter by lazy { Share2MeAdapter(basicActivity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.spaces2_colleague_share_from_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Collected only while at least STARTED; the count bar appears when one or more colleagues
        // are selected, for example 3 selected shows the count string with "3".
        adapter.selected.collectLatest(this@ShareFromFragment, Lifecycle.State.STARTED) {
            view.findViewById<LinearLayout>(R.id.sharedWithMe_count_layout).visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.sharedWithMe_countTextView).text = string(
                BusinessApp.instance(),
                R.string.shared_with_me_count, "${it.size}"
            )
        }




        view.findViewById<TextView>(R.id.sharedWithMe_clearAll).setOnClickListener {
            onClearAllClick()
        }


        view.findViewById<EditText>(R.id.spaces2_colleague_share_from_input)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Every keystroke pushes the pause window forward, so the poller waits for 640
                    // ms with no typing before it searches.
                    latestRefreshStamp = System.currentTimeMillis()
                }

            })
        view.findViewById<EditText>(R.id.spaces2_colleague_share_from_input).run {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // The keyboard's search action forces a reload even if the keyword is unchanged;
            // returning false leaves the event unconsumed.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SupportHelper.hideSoftInput(this)
                    onKeywordUpdated(view, true)
                }
                false
            }
        }


        // Polls the input so a search starts once typing has paused
        Observable.interval(640L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe({
                // Runs on each tick, and AutoDispose stops the ticks when the view lifecycle ends.
                onKeywordUpdated(view, false)
            }, {
                it.printStackTrace()
            })


        view.findViewById<EditText>(R.id.spaces2_colleague_share_from_input).enableClearBtn(view.findViewById<ImageView>(R.id.spaces2_colleague_share_from_input_clear))

        view.findViewById<RecyclerView>(R.id.spaces2_colleague_share_from_list).layoutManager = LinearLayoutManager(basicActivity)

        view.findViewById<RecyclerView>(R.id.spaces2_colleague_share_from_list).run {

            addItemDecoration(DividerItemDecoration(this@ShareFromFragment.context).apply { setSkipAfter(1) })

            adapter = this@ShareFromFragment.adapter
        }


        view.findViewById<CButton>(R.id.btn_goto_see_bookings).onClick {
            SimpleRouter.start(SimpleRouter.P_SPACES2_COLLEAGUE_BOOKINGS, basicActivity)
        }


        // Each item click saves the adapter's whole current selection and keeps a named loading
        // indicator up until the save returns.
        adapter
            .onItemClickListener = {
                showLoading("updateColleaguesSelected")
                updateColleaguesSelected {
                    closeLoading("updateColleaguesSelected")
                }
            }


        view.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_from_list_refresh)
            .setOnRefreshListener {
                // Refresh restarts from the first page, and the callback ends the spinner and sets
                // whether load more is possible.
                loadShareWithMe(true) { enableLoadMore: Boolean ->
                    it.finishRefresh()
                    it.setEnableLoadMore(enableLoadMore)
                }
            }
            .setOnLoadMoreListener {
                // Load more appends the next page using the current keyword.
                loadShareWithMe(false) { enableLoadMore: Boolean ->
                    it.finishLoadMore()
                    it.setEnableLoadMore(enableLoadMore)
                }
            }
        // Initial load; the callback is empty, but completing the load sets loaded, which lets
        // searches start.
        loadShareWithMe(true) {

        }

    }

    private fun onClearAllClick() {
        // runCatching wraps only the launch, so onSuccess clears the adapter selection straight
        // away without waiting for the request to finish.
        runCatching {
            lifecycleScope.launch(Dispatchers.IO) {
                ColleaguesApi().postColleaguesShareFromSelected(listOf())
            }
        }.onSuccess {
            adapter.setSelected(listOf())
        }.onFailure { e ->
            showSnackbar(e.message ?: e.toString())
        }
    }

    /**
     * Returns the launched Job; method receives whether further pages should be loadable.
     */
    private fun loadShareWithMe(refresh: Boolean, method: (enableLoadMore: Boolean) -> Unit): Job {
        return lifecycleScope.launch {
            loaded = false
            if (refresh) {
                pageIndex = 0
                // On refresh, the saved selection is fetched before the list so that the adapter
                // marks it when the rows arrive.
                val selectedResult = api.getColleaguesShareFromSelected().toApiEntity<List<ColleagueEntity>>()

                selectedSharer.clear()
                selectedSharer.addAll(selectedResult.toArrayList())
                adapter.setSelected(selectedSharer)
                shareFrom.clear()
            }
            // Requests the page at pageIndex with the current keyword, so an earlier page and a
            // later page always share the same term unless a refresh happens between them.
            val result = api.getShareFrom(pageIndex, keyword, pageSize)
                .toEntity<ApiListResponse<ColleagueEntity>>()

            shareFrom.addAll(result?.data.toArrayList())

            // Advances paging; after this the adapter gets only entries whose name contains the
            // keyword ignoring case, and entries with a null name are left out.
            pageIndex++

            adapter.setColleagues(shareFrom.filter { it.name?.contains(keyword, ignoreCase = true) ?: false }, keyword)


            loaded = true
            // Load more stays on only when the list holds at least one full page and the total is
            // unknown, zero or not yet reached; with 40 loaded, the result is true for a total of
            // 45 and false for 40, and with 15 loaded it is false.
            method(shareFrom.isNotEmpty() && shareFrom.size >= pageSize && (result?.total.isNullOrZone() || shareFrom.size < result?.total!!.toInt()))
        }
    }

    fun onKeywordUpdated(view: View, force: Boolean) {
        if (!loaded) {
            return
        }
        val textViewKeyword = view.findViewById<EditText>(R.id.spaces2_colleague_share_from_input).text.toString()
        val currentKeyword = keyword
        // Example: with the last keystroke at t=1000, a tick at 1500 skips because 500 is not over
        // 640, and a tick at 2000 searches if the text differs from keyword.
        if (force || (System.currentTimeMillis() - latestRefreshStamp > 640 && currentKeyword != textViewKeyword)) {
            // Restamping stops the next tick from starting the same search again.
            latestRefreshStamp = System.currentTimeMillis()
            keyword = textViewKeyword
            showSearchingLoading(view)
            loadShareWithMe(true) {
                stopSearchingLoading(view)
            }
        }
    }

    private fun updateColleaguesSelected(method: () -> Unit = {}) {
        // Runs in the activity's scope, so the save continues after this view is destroyed as long
        // as the activity lives; ids that are null are dropped.
        basicActivity.lifecycleScope.launch {
            val selected = adapter.selected
            // Uses the current time as a loading id so that overlapping saves each close their own
            // indicator.
            val loadingId = System.currentTimeMillis().toString()
            basicActivity.showLoading(loadingId)
            api.postColleaguesShareFromSelected(selected.value.mapNotNull { it.id })
            basicActivity.closeLoading(loadingId)
            method()
        }
    }

    // Shrinks the input underline and sweeps it back and forth while searching
    fun showSearchingLoading(view: View) {
        // The name matches the one closed in stopSearchingLoading.
        showLoading("showSearchingLoading")
        // Posting runs after layout, so the measured widths used below are already set.
        view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line_bg).post {
            isSearchingLoading = true
            // Pausing and cancelling every earlier animator stops two runs from writing the line
            // width or offset at the same time.
            firstShortAnimation?.pause()
            scaleShortAnimation?.pause()
            firstHorizontalAnimation?.pause()
            horizontalAnimation?.pause()
            endHorizontalAnimation?.pause()
            endShortAnimation?.pause()

            firstShortAnimation?.cancel()
            scaleShortAnimation?.cancel()
            firstHorizontalAnimation?.cancel()
            horizontalAnimation?.cancel()
            endHorizontalAnimation?.cancel()
            endShortAnimation?.cancel()

            val line = view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line)


            // Example: a bgWidth of 500 gives bigger 500f, smaller 200 and smallest 125.
            val bgWidth = view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line_bg).measuredWidth
            val bigger = bgWidth.toFloat()
            val smaller = (bgWidth / 2.5f).toInt()
            val smallest = (bgWidth / 4).toInt()

            // Shrinks the line from its current width to smaller during the first 680 ms.
            firstShortAnimation = ValueAnimator.ofInt(line.measuredWidth, smaller)
            firstShortAnimation?.duration = 680
            firstShortAnimation?.interpolator = AccelerateDecelerateInterpolator()
            firstShortAnimation?.addUpdateListener { animator ->
                line.layoutParams = line.layoutParams.also { it.width = animator.animatedValue as Int }
            }
            firstShortAnimation?.start()


            // Starts when the shrink ends and pulses between smaller and smallest every 1500 ms
            // without stopping.
            scaleShortAnimation = ValueAnimator.ofInt(smaller, smallest, smaller)
            scaleShortAnimation?.duration = 1500
            scaleShortAnimation?.interpolator = AccelerateDecelerateInterpolator()
            scaleShortAnimation?.addUpdateListener { animator ->
                if (!isSearchingLoading) {
                    return@addUpdateListener
                }

                line.layoutParams = line.layoutParams.also { it.width = animator.animatedValue as Int }
            }
            scaleShortAnimation?.repeatMode = ValueAnimator.RESTART
            scaleShortAnimation?.repeatCount = ValueAnimator.INFINITE
            scaleShortAnimation?.startDelay = 680L
            scaleShortAnimation?.start()


            // Slides the line once across the full width, from 0 to bigger.
            firstHorizontalAnimation = ValueAnimator.ofFloat(0f, bigger)
            firstHorizontalAnimation?.duration = 1500
            firstHorizontalAnimation?.interpolator = AccelerateDecelerateInterpolator()
            firstHorizontalAnimation?.addUpdateListener {
                if (!isSearchingLoading) {
                    return@addUpdateListener
                }
                line.translationX = it.animatedValue as Float
            }
            firstHorizontalAnimation?.startDelay = 680L
            firstHorizontalAnimation?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after cancel, so this check keeps a
                    // stopped search from starting the endless sweep; the sweep starts at -smaller
                    // so the line enters past the left edge.
                    if (isSearchingLoading) {
                        horizontalAnimation = ValueAnimator.ofFloat(-1f * smaller, bgWidth.toFloat())
                        horizontalAnimation?.duration = 1500
                        horizontalAnimation?.interpolator = AccelerateDecelerateInterpolator()
                        horizontalAnimation?.addUpdateListener {
                            if (!isSearchingLoading) {
                                return@addUpdateListener
                            }
                            line.translationX = it.animatedValue as Float
                        }
                        horizontalAnimation?.repeatMode = ValueAnimator.RESTART
                        horizontalAnimation?.repeatCount = ValueAnimator.INFINITE
                        horizontalAnimation?.start()
                    }

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            firstHorizontalAnimation?.start()
        }
    }

    fun stopSearchingLoading(view: View) {
        // Closes the indicator that showSearchingLoading opened under the same name.
        closeLoading("showSearchingLoading")
        view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line_bg).post {
            // Clearing the flag makes any search listeners still running ignore their frames,
            // while the end listeners below accept theirs.
            isSearchingLoading = false
            firstShortAnimation?.pause()
            scaleShortAnimation?.pause()
            firstHorizontalAnimation?.pause()
            horizontalAnimation?.pause()
            endHorizontalAnimation?.pause()
            endShortAnimation?.pause()

            firstShortAnimation?.cancel()
            scaleShortAnimation?.cancel()
            firstHorizontalAnimation?.cancel()
            horizontalAnimation?.cancel()
            endHorizontalAnimation?.cancel()
            endShortAnimation?.cancel()

            val line = view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line)
            val bgWidth = view.findViewById<View>(R.id.spaces2_colleague_share_from_input_line_bg).measuredWidth
            // The restore starts from the line's current width, so the line grows from wherever
            // the pulse left it.
            val smaller = line.measuredWidth

            // Slides the line back to an offset of zero over 680 ms; the listener skips frames if
            // a new search has already started.
            endHorizontalAnimation = ValueAnimator.ofFloat(line.translationX, 0f)
            endHorizontalAnimation?.duration = 680
            endHorizontalAnimation?.interpolator = AccelerateDecelerateInterpolator()
            endHorizontalAnimation?.addUpdateListener {
                if (isSearchingLoading) {
                    return@addUpdateListener
                }

                line.translationX = it.animatedValue as Float
            }
            endHorizontalAnimation?.start()

            // Grows the line back to the full background width at the same time as the slide.
            endShortAnimation = ValueAnimator.ofInt(smaller, bgWidth)
            endShortAnimation?.duration = 680
            endShortAnimation?.interpolator = AccelerateDecelerateInterpolator()
            endShortAnimation?.addUpdateListener { animator ->
                if (isSearchingLoading) {
                    return@addUpdateListener
                }

                line.layoutParams = line.layoutParams.also { it.width = animator.animatedValue as Int }
            }
            endShortAnimation?.start()
        }
    }

}
