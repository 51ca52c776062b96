/*
 * Runs a colleague picker inside a given view: a search field filters a list of candidates,
 * tapping a candidate adds it to the selection as a removable chip, and Done passes the chosen
 * colleagues to a callback. bind wires up every widget and should run before the setters, because
 * their view lookups go through attachView and are skipped while it is null. Selection changes,
 * keyword changes, new colleague lists and recent-search updates from CBFilterViewModel all end in
 * filterColleagues. That method rebuilds the adapter list, the empty cover and the Done button
 * state from the current fields.
 */
package com.ixrodex.spaces2.colleagues.booking

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.ixrodex.widget.CButton
import com.ixrodex.widget.DividerItemDecoration
import com.google.android.flexbox.FlexboxLayout
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.time.ZonedDateTime

import me.yokeyword.fragmentation.SupportHelper

class CBFilterBinder(val fragment: BasicFragment) {
    /**
     * The ViewModel is scoped to the fragment, so any other code that uses the same fragment's
     * ViewModelProvider reads the same recent-search state.
     */
    private val cbFilterViewModel by lazy {
        ViewModelProvider(fragment).get(CBFilterViewModel::class.java)
    }

    /**
     * Set by bind; every later lookup uses a safe call, so before bind these updates are silently
     * skipped.
     */
    private var attachView: View? = null
    /**
     * Full candidate list, searched only when the keyword is non-empty; an empty keyword shows
     * recent searches instead.
     */
    private var colleagues = arrayListOf<ColleagueEntity>()
    private val adapter: FilterAdapter = FilterAdapter()
    /**
     * Last keyword applied to the list; it is compared with new text so that an unchanged value
     * does not re-filter.
     */
    private var keyword: String = ""

    /**
     * start and end are only used to fill the date on the empty cover; when either is null the
     * cover stays hidden.
     */
    private var start: ZonedDateTime? = null
    private var end: ZonedDateTime? = null
    private val selected: CBSelectedObserver =
        CBSelectedObserver()

    var onCancelListener: () -> Unit = {}
    private var onDoneClickListener: (CBFilterBinder, List<ColleagueEntity>) -> Unit = { _, _ -> }

    /**
     * Returns this so that it can be chained with bind, setColleagues and setDates.
     */
    fun onDoneClickListener(
        onItemClickListener: (CBFilterBinder, List<ColleagueEntity>
        ) -> Unit): CBFilterBinder {
        onDoneClickListener = onItemClickListener
        return this
    }


    fun bind(view: View): CBFilterBinder {
        attachView = view
        val dividerItemDecoration =
            DividerItemDecoration(
                fragment.requireContext(),
            )
        dividerItemDecoration.setDividerColor(R.color.common_divider_1st)
        view.findViewById<RecyclerView>(R.id.spaces2_colleague_booking_filter_container).addItemDecoration(dividerItemDecoration)

        val layoutManager =
            LinearLayoutManager(fragment.requireContext())
        view.findViewById<RecyclerView>(R.id.spaces2_colleague_booking_filter_container).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.spaces2_colleague_booking_filter_container).adapter = adapter
        // Clearing the input after a pick changes the keyword back to empty, so the list returns
        // to recent searches once the chip is added.
        adapter.onItemClickListener = { it ->
            selected.add(it)
            view.findViewById<EditText>(R.id.spaces2_colleague_booking_filter_input).setText("")
        }


        // ADD adds a chip and any other change removes one. Either way the list is filtered again,
        // so a picked colleague leaves the results and a removed one comes back.
        selected.addChangedListener { colleague, change ->
            if (change == CBSelectedObserver.ADD) {
                addSelectedColleaguesView(view, colleague)
            } else {
                removeSelectedColleaguesView(view, colleague)
            }
            filterColleagues()
        }


        //cancel
        view.findViewById<CButton>(R.id.spaces2_colleague_booking_filter_cancel).onClick {
            // Cancel only invokes the callback; it leaves the selection and keyword as they are.
            onCancelListener.invoke()
        }
        //done
        view.findViewById<CButton>(R.id.spaces2_colleague_booking_filter_done).onClick {
            // Done is disabled by filterColleagues while nothing is selected, so this normally
            // receives a non-empty list.
            onDoneClickListener.invoke(this, selected.get())
        }

        // search input
        view.findViewById<EditText>(R.id.spaces2_colleague_booking_filter_input).apply {
            //把clear按钮的显隐也放进此处，优化体验
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // clear icon visibility
                    val isEmpty = view.findViewById<EditText>(R.id.spaces2_colleague_booking_filter_input).text.isNullOrEmpty()
                    // The icon's visibility follows whether the field holds text; the text is read
                    // from the field rather than from s.
                    view.findViewById<ImageView>(R.id.spaces2_colleague_booking_filter_input_icon).gone(!isEmpty)

                    //更新数据
                    val k =
                        view.findViewById<EditText>(R.id.spaces2_colleague_booking_filter_input).text.toString()
                    // Example: after a pick, setText("") on an already empty field leaves k equal
                    // to keyword, so no extra filter pass runs.
                    if (keyword != k) {
                        keyword = k
                        filterColleagues()
                    }
                }

            })

            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener(object: TextView.OnEditorActionListener{
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Filtering already follows every text change, so the search key only hides
                    // the keyboard and consumes the action; other actions fall through to the
                    // default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // 点击搜索铵钮
                        SupportHelper.hideSoftInput(this@apply)
                        return true
                    }
                    return false
                }

            })

        }

        // 观察selectedRecentlySearch的变化
        val onlyViewLifecycle = ViewTreeLifecycleOwner.get(view)
        (onlyViewLifecycle ?: fragment.viewLifecycleOwner).let { _lifecycle ->
            cbFilterViewModel.selectedRecentlySearch.observe(_lifecycle) { list ->
                filterColleagues()
            }

            // Safe calls allow the layout to omit the progress bar.
            cbFilterViewModel.selectedRecentlyLoading.observe(_lifecycle) {
                if (it) {
                    view.findViewById<ProgressBar>(R.id.spaces2_colleague_booking_filter_recently_loading)?.visible()
                } else {
                    view.findViewById<ProgressBar>(R.id.spaces2_colleague_booking_filter_recently_loading)?.gone()
                }
            }
        }


        // curView holds the visibility seen at the previous layout pass, so a reload is requested
        // only on a hidden-to-visible change and not on every layout.
        view.let {
            var curView = it.visibility == View.VISIBLE
            //一开始显示，不会触发
            it.viewTreeObserver.addOnGlobalLayoutListener {
                //2.新界面显示时，需要请求更新数据
                //表示当前界面是显示的，因此需要刷新
                if (it.visibility == View.VISIBLE && !curView) {
                    // The result returns through selectedRecentlySearch, whose observer above
                    // re-runs filterColleagues.
                    cbFilterViewModel.getSelectedRecentlySearch()
                }
                curView = it.visibility == View.VISIBLE
            }
        }
        return this
    }

    /**
     * Pull-to-refresh is enabled only for the duration of a programmatic refresh; finishRefresh
     * turns it off again.
     */
    fun refreshing() {
        attachView?.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_booking_filter_refresh)?.setEnableRefresh(true)
        attachView?.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_booking_filter_refresh)?.autoRefreshAnimationOnly()
    }

    fun finishRefresh() {
        attachView?.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_booking_filter_refresh)?.finishRefresh(true)
        attachView?.findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_booking_filter_refresh)?.setEnableRefresh(false)
    }

    /**
     * The incoming list is copied into the owned field, so later changes to the caller's list do
     * not affect the results; null and empty both leave the list empty.
     */
    fun setColleagues(list: List<ColleagueEntity>?): CBFilterBinder {
        colleagues.clear()
        if (list.isNullOrEmpty()) {
        } else {
            colleagues.addAll(list)
        }
        filterColleagues()
        return this
    }

    /**
     * Does not redraw; the new dates appear on the cover at the next filterColleagues call.
     */
    fun setDates(start: ZonedDateTime, end: ZonedDateTime): CBFilterBinder {
        this.start = start
        this.end = end
        return this
    }

    /**
     * The selection is replaced, not merged; chips and list updates depend on what
     * CBSelectedObserver reports to the listener registered in bind.
     */
    fun setSelected(list: List<ColleagueEntity>?) {
        selected.clear()
        if (list.isNullOrEmpty()) {
        } else {
            selected.addAll(list)
        }
    }

    /**
     * The cover depends on the full colleague list being empty, not on the filtered results, so a
     * search with no matches shows an empty list without the cover.
     */
    private fun ifShowCover() {
        if (colleagues.isEmpty() && selected.get().isEmpty()) {
            attachView?.findViewById<LinearLayout>(R.id.spaces2_colleague_booking_filter_empty_cover)?.visible()
            // Without both dates there is nothing to show on the cover, so it is hidden again
            // right after being shown.
            if (start == null || end == null) {
                attachView?.findViewById<LinearLayout>(R.id.spaces2_colleague_booking_filter_empty_cover)?.gone()
                return
            }
            val date = attachView?.findViewById<TextView>(R.id.spaces2_colleague_booking_filter_date)
            // start and end are mutable properties, so they cannot be smart-cast and are asserted
            // here after the null check above.
            date?.text = Spaces2Helper.dateShowFormat2(start!!, end!!)
            return
        }
        attachView?.findViewById<LinearLayout>(R.id.spaces2_colleague_booking_filter_empty_cover)?.gone()
    }

    /**
     * Shows recent searches (empty keyword) or colleagues matching the keyword,
     * leaving out the ones already selected.
     */
    internal fun filterColleagues() {
        // An empty keyword falls back to an empty list when recent searches have not loaded yet.
        val value =
            if (keyword.isEmpty()) cbFilterViewModel.selectedRecentlySearch.value
                ?: arrayListOf() else colleagues


        attachView?.findViewById<TextView>(R.id.spaces2_colleague_booking_filter_recently_label)?.gone(keyword.isNotEmpty())
        val filtered = value.filter {
            if (keyword.isEmpty() == true) {
                true
            } else {
                // Matching is a case-insensitive substring of the name; a colleague with a null
                // name never matches. Example: keyword "an" matches "Anna" and "Dan" but not
                // "Bob".
                it.name?.contains(keyword, ignoreCase = true) == true
            }
        }
            .filter {
                // Removes candidates that are already selected. A selected entry with a null or
                // empty id excludes nothing, so it cannot hide every candidate whose id is also
                // missing.
                selected.get().all { input ->
                    input.id.isNullOrEmpty() || it.id != input.id
                }
            }

        // setColleagues already calls notifyDataSetChanged, so the list redraws from this copy.
        adapter.setColleagues(filtered.toArrayList())
        adapter.notifyDataSetChanged()

        ifShowCover()
        attachView?.findViewById<CButton>(R.id.spaces2_colleague_booking_filter_done)?.apply {
            isEnabled = selected.get().isNotEmpty()
        }
        // Alpha mirrors the enabled state: full for a non-empty selection, half otherwise.
        attachView?.findViewById<CButton>(R.id.spaces2_colleague_booking_filter_done)?.alpha = if (selected.get().isNotEmpty()) 1f else 0.5f
    }

    @SuppressLint("SetTextI18n")
    private fun addSelectedColleaguesView(contentView: View, target: ColleagueEntity) {
        // Each chip carries its ColleagueEntity as a tag keyed by the chip layout id; this tag
        // drives both the duplicate check here and the lookup in removeSelectedColleaguesView.
        contentView.findViewById<FlexboxLayout>(R.id.spaces2_colleagues_booking_input_layout).let { layout ->
            //当前layout已经包含了该colleague
            if (layout.children.any {
                    val _tag =
                        it.getTag(R.layout.spaces2_colleague_booking_filter_item_selected)
                    _tag is ColleagueEntity && _tag.id == target.id
                }) return

            //触发更新数据
            cbFilterViewModel.putSelectedRecentlySearch(target)

            val view = layout.inflate(
                R.layout.spaces2_colleague_booking_filter_item_selected,
                false
            ).apply {
                this.setTag(R.layout.spaces2_colleague_booking_filter_item_selected, target)
                this.findViewById<SVGImageColorView>(R.id.spaces2_colleague_booking_filter_item_selected_remove).onClick {
                    // Removing from the selection fires the changed listener, which removes this
                    // chip and re-filters, so the colleague can appear in the results again.
                    selected.remove(target)
                }
                this.findViewById<TextView>(R.id.spaces2_colleague_booking_filter_item_selected_name).text = target.name
            }
            // The index is one less than the selection size. Example: with three colleagues
            // selected, the new chip goes in at index 2, after the two earlier chips and before
            // any children that follow them.
            layout.addView(view, selected.get().size - 1)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun removeSelectedColleaguesView(contentView: View, target: ColleagueEntity) {
        contentView.findViewById<FlexboxLayout>(R.id.spaces2_colleagues_booking_input_layout).let { layout ->
            layout.children.forEach {
                val _tag =
                    it.getTag(R.layout.spaces2_colleague_booking_filter_item_selected) ?: return@forEach
                if (_tag is ColleagueEntity && (_tag.id == target.id)) {
                    layout.removeView(it)
                    // Returning right after the removal stops the loop over children that were
                    // just modified and removes at most one chip per call.
                    return
                }
            }
        }
    }

    class FilterAdapter : RecyclerView.Adapter<FilterAdapter.ColleaguesViewHolder>() {
        var onItemClickListener: (ColleagueEntity) -> Unit = {}

        /**
         * The adapter keeps its own copy, so the binder's lists and the displayed rows change only
         * through setColleagues.
         */
        private val colleagues: MutableList<ColleagueEntity> = mutableListOf()
        fun setColleagues(colleagues: List<ColleagueEntity>) {
            this.colleagues.clear()
            this.colleagues.addAll(colleagues)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColleaguesViewHolder {
            val view = parent.inflate(R.layout.spaces2_colleague_booking_filter_item, false)
            return ColleaguesViewHolder(view)
        }

        override fun onBindViewHolder(holder: ColleaguesViewHolder, position: Int) {
            val item = colleagues[position]
            holder.onBind(item)
        }

        override fun getItemCount(): Int {
            return colleagues.size
        }

        inner class ColleaguesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The click listener is set again on every bind, so a recycled row always reports the
             * entity it currently shows; onItemClickListener is read at click time, so it may be
             * assigned after the adapter is created.
             */
            fun onBind(entity: ColleagueEntity) {
                view.findViewById<AvatarView>(R.id.spaces2_colleague_booking_filter_item_avatar).bindAvatar(
                    entity.name,
                    entity.image
                )

                view.findViewById<TextView>(R.id.spaces2_colleague_booking_filter_item_username).text = entity.name

                // Email and department rows collapse when the value is absent, so row height
                // varies with the data.
                view.findViewById<TextView>(R.id.spaces2_colleague_booking_filter_item_email).setTextOrGone(
                    entity.email
                )
                view.findViewById<TextView>(R.id.spaces2_colleague_booking_filter_item_department).setTextOrGone(entity.department)

                view.onClick {
                    onItemClickListener(entity)
                }
            }
        }
    }

}
