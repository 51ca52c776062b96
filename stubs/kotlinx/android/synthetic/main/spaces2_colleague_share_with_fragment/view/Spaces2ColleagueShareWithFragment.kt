// Stand-in for the kotlinx.android.synthetic accessors of layout spaces2_colleague_share_with_fragment (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.spaces2_colleague_share_with_fragment.view

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Each accessor throws NullPointerException through !! when the id is absent under this view,
 * while the synthetic plugin's accessor returns a platform-typed null that fails only where it is
 * dereferenced.
 */
val View.spaces2_colleague_share_cover: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.spaces2_colleague_share_cover)!!
val View.spaces2_colleague_share_cover_desc: TextView get() = findViewById<TextView>(R.id.spaces2_colleague_share_cover_desc)!!
val View.spaces2_colleague_share_cover_title: TextView get() = findViewById<TextView>(R.id.spaces2_colleague_share_cover_title)!!
val View.spaces2_colleague_share_with_all: LinearLayout get() = findViewById<LinearLayout>(R.id.spaces2_colleague_share_with_all)!!
val View.spaces2_colleague_share_with_all_checkbox: CheckBox get() = findViewById<CheckBox>(R.id.spaces2_colleague_share_with_all_checkbox)!!
val View.spaces2_colleague_share_with_all_checkbox_bg: FrameLayout get() = findViewById<FrameLayout>(R.id.spaces2_colleague_share_with_all_checkbox_bg)!!
val View.spaces2_colleague_share_with_count: TextView get() = findViewById<TextView>(R.id.spaces2_colleague_share_with_count)!!
val View.spaces2_colleague_share_with_input: EditText get() = findViewById<EditText>(R.id.spaces2_colleague_share_with_input)!!
val View.spaces2_colleague_share_with_input_clear: ImageView get() = findViewById<ImageView>(R.id.spaces2_colleague_share_with_input_clear)!!
val View.spaces2_colleague_share_with_input_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.spaces2_colleague_share_with_input_layout)!!
val View.spaces2_colleague_share_with_list: RecyclerView get() = findViewById<RecyclerView>(R.id.spaces2_colleague_share_with_list)!!
val View.spaces2_colleague_share_with_list_refresh: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.spaces2_colleague_share_with_list_refresh)!!
