// Stand-in for the kotlinx.android.synthetic accessors of layout st_sub_list_input_item (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.st_sub_list_input_item.view

import android.view.View
import android.widget.EditText
import com.ixrodex.R

val View.st_input_name: EditText get() = findViewById<EditText>(R.id.st_input_name)!!
