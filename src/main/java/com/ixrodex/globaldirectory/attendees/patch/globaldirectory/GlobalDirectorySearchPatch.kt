package com.ixrodex.globaldirectory.attendees.patch.globaldirectory

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.melvetix.common.base.BasicFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The directory search bar: typing updates [globalDirectorySearchEntity] (debounced) and tells its
 * observers.
 */
class GlobalDirectorySearchPatch(val fragment: BasicFragment, val view: View) {

    /** A value holder whose observers hear every [notifyChanged]. */
    class Observable<T>(private val value: T) {
        private val observers = arrayListOf<(T) -> Unit>()

        fun get(): T = value

        fun observeForever(observer: (T) -> Unit) {
            observers.add(observer)
            observer(value)
        }

        fun notifyChanged() = observers.toList().forEach { it(value) }
    }

    val globalDirectorySearchEntity = Observable(GlobalDirectorySearchEntity(keyword = "", keywordType = defaultTypes()))

    private var loader: (Boolean) -> Unit = {}
    private var searchJob: Job? = null
    var isFavorites = false
        private set
    var meetingId: String? = null
        private set

    fun setLoader(loader: (Boolean) -> Unit) {
        this.loader = loader
    }

    fun bind(isFavorites: Boolean, meetingId: String?) {
        this.isFavorites = isFavorites
        this.meetingId = meetingId
        view.findViewById<EditText>(R.id.attendees_patch_gd_search_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                search(s?.toString() ?: "")
            }
        })
    }

    private fun search(keyword: String) {
        searchJob?.cancel()
        loader(true)
        searchJob = fragment.lifecycleScope.launch {
            delay(500)
            globalDirectorySearchEntity.get().apply {
                this.keyword = keyword
                keywordType = defaultTypes()
            }
            loader(false)
            globalDirectorySearchEntity.notifyChanged()
        }
    }

    private fun defaultTypes() = arrayListOf(GlobalDirectorySearchType.Name, GlobalDirectorySearchType.Email).apply {
        if (AppConfig.hasGdDepartment) add(GlobalDirectorySearchType.Department)
        if (AppConfig.hasGdUserAttributes) add(GlobalDirectorySearchType.Attributes)
    }
}
