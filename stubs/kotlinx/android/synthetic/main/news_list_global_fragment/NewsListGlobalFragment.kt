// Stand-in for the kotlinx.android.synthetic accessors of layout news_list_global_fragment (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.news_list_global_fragment

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * With no view, requireView() throws here, where the synthetic plugin gives null.
 */
val Fragment.global_news_empty_desc: TextView get() = requireView().findViewById<TextView>(R.id.global_news_empty_desc)!!
val Fragment.global_news_empty_view: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.global_news_empty_view)!!
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
