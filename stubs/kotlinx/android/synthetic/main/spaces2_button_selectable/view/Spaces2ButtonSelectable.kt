// Stand-in for the kotlinx.android.synthetic accessors of layout spaces2_button_selectable (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.spaces2_button_selectable.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R

val View.spaces2_button_selectable: FrameLayout get() = findViewById<FrameLayout>(R.id.spaces2_button_selectable)!!
val View.spaces2_button_selectable_icon: ImageView get() = findViewById<ImageView>(R.id.spaces2_button_selectable_icon)!!
val View.spaces2_button_selectable_label: TextView get() = findViewById<TextView>(R.id.spaces2_button_selectable_label)!!
