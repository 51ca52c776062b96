// Stand-in for the kotlinx.android.synthetic accessors of layout st_group_item (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.st_group_item.view

import android.view.View
import android.widget.TextView
import com.ixrodex.R

val View.st_group_name: TextView get() = findViewById<TextView>(R.id.st_group_name)!!
val View.tv_star: TextView get() = findViewById<TextView>(R.id.tv_star)!!
