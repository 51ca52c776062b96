/*
 * Shows a bottom sheet with a title and a list of QR code extended actions, each row showing an
 * icon and a label, and caps its height at 80% of the screen. onCreate builds the nested adapter
 * over the given list and adds a divider of thickness 2. It then replaces the adapter's no-op
 * click listener, so a tapped row's action is passed to callBack before the popup dismisses.
 */
package com.ixrodex.qrcode.cxQrcodeScan

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.utils.ext.load
import com.ixrodex.widget.DividerItemDecoration
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.lxj.xpopup.core.BottomPopupView

class MultiWorkFlowQRCodePopup(context: Context,val data: ArrayList<QrcodeExtendActions>,val  title: String,
                     private val callBack:(data: QrcodeExtendActions)->Unit) :
    BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.qrcode_extend_action_popup_bottom

    override fun getMaxHeight(): Int {
        // Caps the sheet at 80% of screen height, with the fraction truncated toward zero; a
        // 2000-pixel screen gives 1600.
        return (DeviceUtils.getScreenHeight() * 0.8f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        rootView.findViewById<TextView>(R.id.qrcode_title)?.text = title
        val popAdapter = MultiWorkFlowQRCodeAdapter(data)
        rootView.findViewById<RecyclerView>(R.id.qrcode_extend_action_list).adapter = popAdapter
        val itemDecoration = DividerItemDecoration(context)
        itemDecoration.setThickness(2)
        rootView.findViewById<RecyclerView>(R.id.qrcode_extend_action_list)
            .addItemDecoration(itemDecoration)
        // Forward the picked action, then close the popup
        popAdapter.onItemClickListen = {
            callBack.invoke(it)
            dismiss()
        }
    }

    class  MultiWorkFlowQRCodeAdapter(val data: ArrayList<QrcodeExtendActions>) : RecyclerView.Adapter<MultiWorkFlowQRCodeAdapter.MultipleQRCodeViewHolder>(){

        /**
         * Starts as a no-op, so a row clicked before a listener is assigned does nothing; the
         * popup replaces it in onCreate.
         */
        var onItemClickListen: (data: QrcodeExtendActions)->Unit = { _ -> }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultipleQRCodeViewHolder {
            val view =parent.context.inflate(R.layout.qrcode_multiple_item, parent, false)
            return  MultipleQRCodeViewHolder(view)
        }

        override fun getItemCount()= data.size

        override fun onBindViewHolder(
            holder: MultipleQRCodeViewHolder,
            position: Int
        ) {
            holder.bind(data[position])
        }

        /**
         * Declared inner so that bind can read the adapter's current onItemClickListen at click
         * time.
         */
        inner class MultipleQRCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(data: QrcodeExtendActions) {
                itemView.findViewById<AppCompatImageView>(R.id.action_item_icon).load(data.actionIcon)
                itemView.findViewById<TextView>(R.id.action_item_name).text = data.actionLabel
                // Each bind sets a new click listener that captures this row's item, so a recycled
                // view reports the item it was last bound to.
                itemView.onClick {
                    onItemClickListen.invoke(data)
                }
            }
        }
    }
}
