// Stand-in for the kotlinx.android.synthetic accessors of layout mec2_layout_step2 (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.mec2_layout_step2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixrodex.R
import com.ixrodex.widget.CButton

val View.all_region_popup: LinearLayoutCompat get() = findViewById<LinearLayoutCompat>(R.id.all_region_popup)!!
val View.mec2_filter_close_icon: ImageView get() = findViewById<ImageView>(R.id.mec2_filter_close_icon)!!
val View.mec2_filter_label: TextView get() = findViewById<TextView>(R.id.mec2_filter_label)!!
val View.step2_btn_next: CButton get() = findViewById<CButton>(R.id.step2_btn_next)!!
