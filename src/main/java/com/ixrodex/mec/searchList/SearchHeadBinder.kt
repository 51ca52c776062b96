/*
 * Sets the search list's header text, choosing the "has result" or "no result" string from the
 * bound item's flag.
 */
package com.ixrodex.mec.searchList

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.string

class SearchHeadBinder : AndroidxViewBinder<SearchHeadBean>() {

    override fun getLayoutId(): Int =
        R.layout.mec_item_search_header

    override fun onBindView(itemView: View, data: SearchHeadBean, index: Int) {
        // Both branches write the same TextView, so only the string resource differs between the
        // two states.
        if(data.hasResult){
            itemView.findViewById<TextView>(R.id.tv_search_info).text = itemView.context.string(R.string.mec_search_has_result)
        }else{
            itemView.findViewById<TextView>(R.id.tv_search_info).text = itemView.context.string(R.string.mec_search_no_result)
        }
    }

}
