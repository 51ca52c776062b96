/*
 * Binds one icon-list option as a standalone grid cell. It loads the icon through
 * AppConfig.getImageUrl and picks the text colour, icon tint and background from isSelected. Both
 * branches set all three, so a recycled view never keeps styling from an item it showed before.
 */
package com.ixrodex.ticket.binder

import android.view.View

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.utils.ext.changeResourceColor
import com.ixrodex.utils.ext.load
import com.melvetix.widget.dsl.color
import kotlinx.android.synthetic.main.st_sub_grid_item.view.*

class STSubIconListBinder2  : AndroidxViewBinder<STSubIconListVo>() {
  override fun getLayoutId(): Int {
    return R.layout.st_sub_grid_item
  }

  override fun onBindView(itemView: View, data: STSubIconListVo, index: Int) {
    itemView.apply {
      st_grid_image.load(AppConfig.getImageUrl(data.stOptSubData.icon))
      st_grid_name.text = data.stOptSubData.name
      // Selected items get white text and a white icon on the selected background; the others use
      // font_normal on the normal background.
      if(data.isSelected){
        st_grid_name.setTextColor(st_grid_name.context.color(R.color.white))
        // The safe call skips tinting when the image view has no drawable.
        st_grid_image.drawable?.changeResourceColor(R.color.white)
        setBackgroundResource(R.drawable.st_sub_iconlist_selected_bg)
      }else{
        st_grid_image.drawable?.changeResourceColor(R.color.font_normal)
        st_grid_name.setTextColor(st_grid_name.context.color(R.color.font_normal))
        setBackgroundResource(R.drawable.st_sub_iconlist_nor_bg)
      }
    }
  }
}
