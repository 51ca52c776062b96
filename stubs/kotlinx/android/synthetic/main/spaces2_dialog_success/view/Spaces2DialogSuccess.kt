// Stand-in for the kotlinx.android.synthetic accessors of layout spaces2_dialog_success (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.spaces2_dialog_success.view

import android.view.View
import android.widget.TextView
import com.ixrodex.R

val View.spaces2_dialog_success_desc: TextView get() = findViewById<TextView>(R.id.spaces2_dialog_success_desc)!!
val View.spaces2_dialog_success_ok: TextView get() = findViewById<TextView>(R.id.spaces2_dialog_success_ok)!!
