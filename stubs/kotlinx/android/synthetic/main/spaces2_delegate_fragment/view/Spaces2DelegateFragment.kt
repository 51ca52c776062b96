// Stand-in for the kotlinx.android.synthetic accessors of layout spaces2_delegate_fragment (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.spaces2_delegate_fragment.view

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val View.delegate_recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.delegate_recycler)!!
val View.search_input: EditText get() = findViewById<EditText>(R.id.search_input)!!
val View.spaces2_delegate_refresh_layout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.spaces2_delegate_refresh_layout)!!
