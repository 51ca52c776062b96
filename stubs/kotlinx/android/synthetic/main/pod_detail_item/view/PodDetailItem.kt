// Stand-in for the kotlinx.android.synthetic accessors of layout pod_detail_item (a compiler plugin Kotlin no longer has).
package kotlinx.android.synthetic.main.pod_detail_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.podcast.download.DownloaderButton

/**
 * A missing id throws here through !!, where the synthetic plugin's accessor gives null.
 */
val View.tv_state: TextView get() = findViewById<TextView>(R.id.tv_state)!!
val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val View.tv_description: TextView get() = findViewById<TextView>(R.id.tv_description)!!
val View.btn_add_list: ImageView get() = findViewById<ImageView>(R.id.btn_add_list)!!
val View.pod_detail_download: DownloaderButton get() = findViewById<DownloaderButton>(R.id.pod_detail_download)!!
val View.tv_play_state: TextView get() = findViewById<TextView>(R.id.tv_play_state)!!
