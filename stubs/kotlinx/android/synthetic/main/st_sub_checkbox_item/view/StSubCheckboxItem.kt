// Stand-in for the kotlinx.android.synthetic accessors of layout st_sub_checkbox_item (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.st_sub_checkbox_item.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ixrodex.R

val View.st_checkbox: CheckBox get() = findViewById<CheckBox>(R.id.st_checkbox)!!
val View.st_checkbox_label: TextView get() = findViewById<TextView>(R.id.st_checkbox_label)!!
