/*
 * Shows a centered confirmation popup with a message, an OK button and a Cancel button. The nested
 * Builder gathers the text and dismiss flags, and build() copies them into a new dialog through
 * its setters. showDialog hands the dialog to an XPopup builder set with the two dismiss flags.
 * When the popup library creates the view, onCreate fills in the texts and wires the buttons to
 * the two callbacks.
 */
package com.ixrodex.mec2.ui.widget

import android.content.Context
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.onClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class XPopupCenterDialog(context: Context) : CenterPopupView(context) {


    /**
     * Each callback gets the clicked button and does nothing by default.
     */
    var onOkClickListener: (CButton) -> Unit = {}
    var onCancelClickListener: (CButton) -> Unit = {}

    /**
     * The content and labels have no defaults and must be set before the popup creates its view,
     * because initView reads them and an unset lateinit throws.
     */
    private lateinit var mContent: String
    private lateinit var mOkLabel: String
    private lateinit var mCancelLabel: String
    private lateinit var mContentTextView: TextView
    private lateinit var mButtonOk: CButton
    private lateinit var mButtonCancel: CButton

    /**
     * Both flags default to true and are read only inside showDialog, so changing them after that
     * call does not affect the popup already shown.
     */
    private var mDismissOnBack = true
    private var mDismissOnTouch = true

    fun setContent(content: String) {
        mContent = content
    }

    fun setOkLabel(okLabel: String) {
        mOkLabel = okLabel
    }

    fun setCancelLabel(cancelLabel: String) {
        mCancelLabel = cancelLabel
    }

    fun setDismissOnBack(dismiss: Boolean) {
        mDismissOnBack = dismiss
    }

    fun setDismissOnTouch(dismiss: Boolean) {
        mDismissOnTouch = dismiss
    }

    override fun getImplLayoutId(): Int {
        return R.layout.mec2_layout_center_dialog
    }

    /**
     * initView must run before setListener, because the listeners attach to the buttons that
     * initView looks up.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        setListener()
    }

    private fun initView() {
        mContentTextView = findViewById(R.id.tv_dialog_content)
        mButtonOk = findViewById(R.id.btn_ok)
        mButtonCancel = findViewById(R.id.btn_no)
        mContentTextView.text = mContent
        mButtonOk.text = mOkLabel
        mButtonCancel.text = mCancelLabel
    }

    private fun setListener() {
        // The listener property is read on each click, so reassigning it after creation still
        // takes effect.
        mButtonOk.onClick {
            onOkClickListener.invoke(it)
        }
        mButtonCancel.onClick {
            onCancelClickListener.invoke(it)
        }
    }

    fun showDialog() {
        XPopup.Builder(context)
            .dismissOnBackPressed(mDismissOnBack)
            .dismissOnTouchOutside(mDismissOnTouch)
            .asCustom(this)
            .show()
    }

    /**
     * build() throws if content or either label was never set, since they are lateinit.
     */
    class Builder(context: Context) {
        private lateinit var mContent: String
        private lateinit var mButtonOkLabel: String
        private lateinit var mButtonCancelLabel: String

        private var mContext: Context = context
        private var mDismissOnBack = true
        private var mDismissOnTouch = true

        fun content(content: String): Builder {
            mContent = content
            return this
        }

        fun buttonOkLabel(okLabel: String): Builder {
            mButtonOkLabel = okLabel
            return this
        }

        fun buttonCancelLabel(cancelLabel: String): Builder {
            mButtonCancelLabel = cancelLabel
            return this
        }

        fun dismissOnBackPressed(dismiss: Boolean): Builder {
            mDismissOnBack = dismiss
            return this
        }

        fun dismissOnTouchOutside(dismiss: Boolean): Builder {
            mDismissOnTouch = dismiss
            return this
        }

        /**
         * Returns the dialog without showing it, so the caller can assign click callbacks before
         * calling showDialog.
         */
        fun build(): XPopupCenterDialog {
            val dialog = XPopupCenterDialog(mContext)
            dialog.setContent(mContent)
            dialog.setOkLabel(mButtonOkLabel)
            dialog.setCancelLabel(mButtonCancelLabel)
            dialog.setDismissOnBack(mDismissOnBack)
            dialog.setDismissOnTouch(mDismissOnTouch)
            return dialog
        }
    }
}
