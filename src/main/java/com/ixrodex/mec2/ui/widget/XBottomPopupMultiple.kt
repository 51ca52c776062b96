/*
 * A bottom-sheet popup that lets the user tick several entries from a list and returns the ticked
 * ones. The Builder or the setters store title, entries and position before the popup is shown.
 * onCreate then binds the views, gives the entries to the adapter and wires the listeners. Item
 * toggles and the select-all label both work on each entry's selected flag. Submit collects the
 * flagged entries, passes them with the stored position to onSubmitClickCallback, and closes the
 * popup.
 */
package com.ixrodex.mec2.ui.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.data.model.PopupMultipleBaseEntity
import com.ixrodex.mec2.ui.widget.adapter.PopupMultipleAdapter
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.onClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/** 弹窗多选-自定义*/
class XBottomPopupMultiple(context: Context) : BottomPopupView(context) {

    /**
     * Must be set before onCreate, because initTitleBar reads it; the Builder always sets it, with
     * an empty string by default.
     */
    private lateinit var mTitle: String
    /**
     * Returned unchanged as the second argument of onSubmitClickCallback and not read anywhere
     * else.
     */
    private var mPosition = 0
    private var mDataSource: ArrayList<out PopupMultipleBaseEntity> = ArrayList()
    private var mSelectedData: ArrayList<String> = ArrayList()

    private lateinit var adapter: PopupMultipleAdapter

    private lateinit var mBackButton: ImageView
    private lateinit var mTitleView: TextView
    private lateinit var mSelectAll: TextView
    /**
     * Recomputed from the entries by notifySelectAllState, so for an empty list it is true,
     * because all on an empty collection returns true.
     */
    private var isSelectAll = false
    private lateinit var mMultipleRecyclerView: RecyclerView
    private lateinit var mBtnSubmit: CButton

    /**
     * Defaults to a no-op; it receives a new list of the selected entries, which may be empty.
     */
    var onSubmitClickCallback: (list: List<PopupMultipleBaseEntity>, position: Int) -> Unit =
        { _, _ -> }

    fun setTitle(title: String) {
        mTitle = title
    }

    fun setPosition(position: Int) {
        mPosition = position
    }

    fun setDataSource(dataSource: ArrayList<out PopupMultipleBaseEntity>) {
        mDataSource = dataSource
    }

    fun setSelectedData(data: ArrayList<String>) {
        mSelectedData = data
    }

    override fun getImplLayoutId(): Int {
        return R.layout.mec2_popup_multiple
    }

    /**
     * Caps the sheet height, e.g. a 1600 px screen gives 0.85 × 1600 = 1360 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * 0.85).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()

        initTitleBar()
        setListener()
    }

    private fun initView() {

        mTitleView = findViewById(R.id.popup_title)
        mBackButton = findViewById(R.id.popup_back_button)

        mSelectAll = findViewById(R.id.tv_select_all)
        mBtnSubmit = findViewById(R.id.btn_submit)

        mMultipleRecyclerView = findViewById(R.id.multiple_list)

        notifySelectAllState()

        adapter = PopupMultipleAdapter()
        adapter.setData(mDataSource)
        mMultipleRecyclerView.adapter = adapter
        notifySubmitButtonState()

    }

    private fun setListener() {
        mBackButton.onClick { dismiss() }

        // Each toggle reported by the adapter refreshes the select-all label from the flags.
        adapter.onItemCheckedListener = { _, _ ->
            notifySelectAllState()
            notifySubmitButtonState()
        }

        mSelectAll.onClick {
            // Flips the flag, writes it into every entry, then recomputes it from the entries. For
            // example, with two entries and one selected, false becomes true, both entries are
            // selected, and the label shows the deselect-all string.
            isSelectAll = !isSelectAll
            mDataSource.forEach {
                it.selected = isSelectAll
            }
            adapter.notifyDataSetChanged()
            notifySelectAllState()
            notifySubmitButtonState()

            // Here it is the select-all view, so the event name is the label text after the update
            // above.
            CxTrackingFirebase.cxTracking(trackingKey).name(it.text.toString()).submit()
        }

        mBtnSubmit.onClick {

            // Keeps the order of mDataSource and reuses the caller's entry objects rather than
            // copying them.
            val list = ArrayList<PopupMultipleBaseEntity>()
            mDataSource.forEach {
                if (it.selected) {
                    list.add(it)
                }
            }

            onSubmitClickCallback.invoke(list, mPosition)
            dismiss()
        }
    }

    private fun notifySelectAllState() {
        // Reads only mDataSource, so it can run in initView before the adapter is attached.
        isSelectAll = mDataSource.all {
            it.selected
        }
        mSelectAll.text =
            resources.getString(if (isSelectAll) R.string.dis_select_all else R.string.select_all)
    }

    fun showBottomPopup() {
        // Shows this already-configured instance; the setters must be called before this.
        XPopup.Builder(context).asCustom(this).show()
    }

    var trackingKey: String = ""

    private fun initTitleBar() {
        mTitleView.text = mTitle
    }

    private fun notifySubmitButtonState() {

    }

    class Builder(context: Context) {
        private var mTitle: String = ""
        private var mPosition: Int = 0
        private var mDataSource: ArrayList<out PopupMultipleBaseEntity> = ArrayList()
        private var mSelectedData: ArrayList<String> = ArrayList()

        private var mContext: Context = context

        fun title(title: String): Builder {
            this.mTitle = title
            return this
        }

        fun position(position: Int): Builder {
            this.mPosition = position
            return this
        }

        fun dataSource(dataSource: ArrayList<out PopupMultipleBaseEntity>): Builder {
            this.mDataSource = dataSource
            return this
        }

        fun selectedData(data: ArrayList<String>): Builder {
            this.mSelectedData = data
            return this
        }

        /**
         * Each call creates a new popup that holds the caller's entries list by reference, so
         * selecting items changes the selected flags on those same objects.
         */
        fun build(): XBottomPopupMultiple {
            val xBottomPopupMultiple = XBottomPopupMultiple(mContext);

            xBottomPopupMultiple.setTitle(mTitle)
            xBottomPopupMultiple.setDataSource(mDataSource)
            xBottomPopupMultiple.setSelectedData(mSelectedData)
            xBottomPopupMultiple.setPosition(mPosition)

            return xBottomPopupMultiple
        }
    }
}
