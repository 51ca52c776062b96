/*
 * Binds one global-directory row with its name, title and icon. The title is un-hidden on every
 * bind, so a recycled row that had hidden it shows it again.
 */
package com.ixrodex.mec.mainList

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.utils.ext.changeResourceColor
import com.melvetix.common.ext.gone

class GlobalDirectoryBinder : AndroidxViewBinder<GlobalDirectoryBean>() {

    override fun getLayoutId() = R.layout.mec_item_global_directory

    override fun onBindView(itemView: View, data: GlobalDirectoryBean, index: Int) {
        itemView.findViewById<TextView>(R.id.mec_name).text = data.name
        itemView.findViewById<TextView>(R.id.mec_title).text = data.title
        itemView.findViewById<TextView>(R.id.mec_title).gone(false)
        itemView.findViewById<ImageView>(R.id.mec_iv_icon).setImageResource(data.icon)
        // Recolours the drawable currently on the view, so this must come after setImageResource.
        itemView.findViewById<ImageView>(R.id.mec_iv_icon).drawable.changeResourceColor(R.color.attendees_patch_gd_theme)
    }
}
