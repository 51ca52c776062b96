/*
 * Builds a popup for picking a delegate. create inflates the layout, sets up a search field, a
 * list with dividers and a cancel button, then starts loading delegates from DelegateApi. The
 * loaded delegates and the current search keyword live in locals that both the text watcher and
 * the load callback capture. Each change to either one re-runs filterDelegate, which pushes a
 * filtered, name-sorted copy into BookForAdapter. The click and cancel listener fields are read
 * only when a tap happens, so the chainable setters work before or after create.
 */
package com.ixrodex.spaces2.book

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.spaces2.sources.api.DelegateApi
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.CButton
import com.ixrodex.widget.DividerItemDecoration
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class DelegateView(val activity: BasicActivity) {

    private val mApi: DelegateApi = DelegateApi()
    /**
     * Both listeners default to no-ops, so a tap before a listener is set does nothing.
     */
    private var onItemClickListener: (DelegateUserEntity) -> Unit = { _ -> }
    private var onItemCancelListener: () -> Unit = {}

    /**
     * Returns this so the two setters can be chained.
     */
    fun onItemClickListener(listener: (DelegateUserEntity) -> Unit): DelegateView {
        this.onItemClickListener = listener
        return this
    }

    fun onItemCancelListener(listener: () -> Unit): DelegateView {
        this.onItemCancelListener = listener
        return this
    }

    /**
     * A null type makes the header fall back to "Space". The view is inflated against parent but
     * not attached, so the caller must add it.
     */
    fun create(type: Spaces2TypesEntity?, parent: ViewGroup?): View {
        val view = activity.inflate(R.layout.spaces2_book_delegate_popup, parent, false)
        val layoutManager = LinearLayoutManager(activity)

        val adapter = BookForAdapter()
            .apply {
                // Forwards to this object's field at tap time, so a listener set after create is
                // still used.
                onItemClickListener = { entity -> this@DelegateView.onItemClickListener(entity) }
            }

        // The watcher and the load callback share these two locals. Typing before the load
        // finishes is therefore applied once results arrive, and results that arrive later are
        // filtered by the latest keyword.
        val delegates = ArrayList<DelegateUserEntity>()
        var keyword = ""
        view.findViewById<TextView>(R.id.spaces2_delegate_book_for_title)
            .text = view.string(
                R.string.spaces2_book_delegate_selector_header,
                type?.name ?: "Space"
            )

        view.findViewById<EditText>(R.id.spaces2_delegate_book_for_search)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    keyword = p0.toString()
                    filterDelegate(adapter, delegates, keyword)
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

            })

        view.findViewById<RecyclerView>(R.id.spaces2_delegate_book_for_popup_container).apply {
            val divider = DividerItemDecoration(activity).apply {
                setDividerColor(R.color.common_divider_1st)
            }
            addItemDecoration(divider)
        }
        view.findViewById<RecyclerView>(R.id.spaces2_delegate_book_for_popup_container)
            .layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.spaces2_delegate_book_for_popup_container)
            .adapter = adapter
        view.findViewById<CButton>(R.id.spaces2_delegate_book_for_popup_cancel)
            .onClick { onItemCancelListener() }

        // Filled in once per create; an error delivers an empty list, which clears the adapter.
        getDelegates { delegateList ->
            delegates.clear()
            delegates.addAll(delegateList)
            filterDelegate(adapter, delegates, keyword)
        }

        return view
    }


    /**
     * The loading popup appears on subscribe and is hidden in doFinally after success, error or
     * disposal. AutoDispose ties the request to the activity lifecycle, so a result arriving after
     * the lifecycle ends is not delivered. The error path still calls onLoaded with an empty list
     * and shows a short toast.
     */
    private fun getDelegates(onLoaded: (delegateList: List<DelegateUserEntity>) -> Unit) {
        mApi.getDelegateForUsers()
            .subscribeIO()
            .observeMain()
            .doOnSubscribe {
                activity.popupLoading()
            }
            .doFinally {
                activity.dismissLoading()
            }
            .toApiEntity()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.lifecycle)))
            .subscribe({ delegates ->
                if (delegates.size > 1) {
                    delegates.sortBy { it.recentlyBookDate }
                }
                onLoaded(delegates)
            }, { error ->
                onLoaded(arrayListOf())
                Toast.makeText(activity, error.message ?: "Failed to load delegates", Toast.LENGTH_SHORT).show()
                error.printStackTrace()
            })
    }

    // An empty keyword keeps every delegate
    private fun filterDelegate(adapter: BookForAdapter, delegates: List<DelegateUserEntity>, keyword: String) {
        // Matching ignores case, so the keyword "an" keeps both "Dana" and "ANNA". Delegates with
        // a null name are kept only when the keyword is empty. sortedBy is stable, so equal names
        // keep their incoming order, and null names sort first.
        adapter.setDelegates(delegates
            .filter { it.name?.contains(keyword, true) == true || keyword.isEmpty() }
            .sortedBy { it.name })
    }

    /**
     * Holds its own copy of the list it was last given, so later edits to the caller's list don't
     * show until setDelegates runs again.
     */
    class BookForAdapter : RecyclerView.Adapter<BookForAdapter.DelegateViewHolder>() {

        var onItemClickListener: (DelegateUserEntity) -> Unit = {}
        private val delegates = ArrayList<DelegateUserEntity>()

        /**
         * Replaces the whole list and rebinds every row, with no item animations.
         */
        fun setDelegates(delegates: List<DelegateUserEntity>) {
            this.delegates.clear()
            this.delegates.addAll(delegates)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder {
            val view = parent.inflate(R.layout.spaces2_delegate_book_for_item, attachToRoot = false)
            return DelegateViewHolder(view)
        }

        override fun onBindViewHolder(holder: DelegateViewHolder, position: Int) {
            holder.onBind(delegates[position])
        }

        override fun getItemCount(): Int {
            return delegates.size
        }

        inner class DelegateViewHolder(val view: View) :
            RecyclerView.ViewHolder(view) {
            fun onBind(entity: DelegateUserEntity) {
                view.findViewById<AvatarView>(R.id.spaces2_delegate_book_for_avatar)
                    .bindAvatar(entity.name, entity.image)
                view.findViewById<TextView>(R.id.spaces2_delegate_book_for_username)
                    .text = entity.name
                view.findViewById<TextView>(R.id.spaces2_delegate_book_for_email)
                    .setTextOrGone(entity.email)
                view.findViewById<TextView>(R.id.spaces2_delegate_book_for_department)
                    .setTextOrGone(entity.department)

                // The click handler is set again on every bind, so a recycled row reports the
                // entity it currently shows.
                view.onClick {
                    onItemClickListener(entity)
                }
            }
        }
    }
}
